/*
 * Shows one apartment room type as a card with an image, a name, the number of rooms remaining, a
 * details line, a price or price range, and an optional current-room label. The data holder
 * provides the layout and creates the ViewHolder, and onBindViewHolder passes each item to
 * setData. setData stores the item and fills every view from it. Tapping the card builds a
 * HouseDetailData from the stored item and opens the detail screen through AppInit. A tap before
 * any item has been bound is ignored.
 */
package com.jalrarix.rent.ui.activity.home.holder.apartment;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.HouseApartmentTypeModel;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.params.AppInit;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.ui.activity.home.model.HouseDetailData;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;

public class ApartmentFocusRoomHolder extends RecyclerDataHolder<HouseApartmentTypeModel.DataEntity> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, int ViewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, HouseApartmentTypeModel.DataEntity item) {
        ((ViewHolder) holder).setData(item);
    }

    public ApartmentFocusRoomHolder(HouseApartmentTypeModel.DataEntity item) {
        super(item);

    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_house_apartment_focus_room;
    }

    class ViewHolder extends RecyclerViewHolder {

        @BindView(R.id.house_type_iv_image)
        SimpleDraweeView house_type_iv_image;
        @BindView(R.id.house_type_title_tv)
        TextView house_type_title_tv;
        @BindView(R.id.house_type_remain_tv)
        TextView house_type_remain_tv;
        @BindView(R.id.house_type_detail_tv)
        TextView house_type_detail_tv;
        @BindView(R.id.house_type_price_tv)
        TextView house_type_price_tv;
        @BindView(R.id.house_type_current)
        TextView house_type_current;

        private HouseApartmentTypeModel.DataEntity mData;

        /**
         * The global config is fetched once, when each holder is created, and setData uses its
         * orientation list to turn an orientation id into text.
         */
        private RentAllConfigBean mConfig = AppRentFileConfig.getInstance().getGlobalConfig();

        public ViewHolder(View itemView) {
            super(itemView);
            // The l_id string must hold a decimal integer for parseInt here. The card's image view
            // and image URL go along with the request, with need_translate set to true.
            itemView.setOnClickListener((v) -> {
                if (null == mData)
                    return;
                HouseDetailData data = new HouseDetailData();
                data.setL_id(Integer.parseInt(mData.getL_id()));
                data.setPageId("_type_apartment");
                data.view = house_type_iv_image;
                data.need_translate = true;
                data.image_url = mData.getL_list_images();
                AppInit.openDetailActivity(mContext, data);
            });
        }

        public void setData(HouseApartmentTypeModel.DataEntity data) {
            this.mData = data;

            // The image is requested resized to 110 × 83 dp, converted to pixels, so the decode
            // matches the thumbnail size rather than the full source image. Animated images start
            // playing automatically.
            final ResizeOptions resizeOptions = new ResizeOptions(SizeUtils.dp2px(110), SizeUtils.dp2px(83));
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mData.getL_list_images()))
                    .setResizeOptions(resizeOptions)
                    .build();
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setAutoPlayAnimations(true)
                    .build();
            house_type_iv_image.setController(draweeController);
            house_type_title_tv.setText(mData.getL_name());
            // For example, a total of 3 gives "剩余3间".
            house_type_remain_tv.setText("剩余"+mData.getTotal()+"间");
            StringBuilder details = new StringBuilder();
            // For example, room 2, hall 1 and acreage 45 give "2室1厅   |   45m²   |   ", with the
            // orientation text appended after the final separator.
            details.append(mData.getL_room()).append("室").
                    append(mData.getL_hall()).append("厅").append("   |   ").
                    append(mData.getL_acreage()).append("m²").append("   |   ");
            // The orientation id is parsed and used as an index into the config's orientation
            // list. If it is not a number, the exception is caught, the orientation is left out,
            // and the line still ends with the separator.
            if (!TextUtils.isEmpty(mData.getL_orientation_id())) {
                try {
                    details.append((String) mConfig.getOrientation().get(Integer.parseInt(mData.getL_orientation_id())));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            house_type_detail_tv.setText(details);

            // Equal low and high rents show a single value. Otherwise a range is shown, such as
            // "1500-2000".
            if (mData.getL_rent_low().equals(mData.getL_rent_high())) {
                house_type_price_tv.setText(mData.getL_rent_low());
            }else {
                house_type_price_tv.setText(mData.getL_rent_low()+"-"+mData.getL_rent_high());
            }
            // GONE removes the current-room label from the layout for every room other than the
            // current one.
            if (mData.isCurrentRoom){
                house_type_current.setVisibility(View.VISIBLE);
            }else {
                house_type_current.setVisibility(View.GONE);
            }

        }
    }
}
