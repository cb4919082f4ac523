/*
 * Feeds a RecyclerView with the houses a user has published, one row per MyReleaseHouseResponse,
 * and every row shares a single listing state chosen when the adapter is built. Each bind formats
 * the edit time, loads a cover through Fresco, and builds a layout summary and an area-plate
 * address from the global config read in the constructor. It then sets up the four action buttons
 * for that state. Buttons hand work back to MyReleaseHouseFragment with the item id or list
 * position, and the row itself can open the detail screen.
 */
package com.jalrarix.rent.ui.adpter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.MyReleaseHouseResponse;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.params.AppInit;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.ui.activity.home.model.HouseDetailData;
import com.jalrarix.rent.ui.fragment.MyReleaseHouseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyReleaseHouseAdapter extends RecyclerView.Adapter<MyReleaseHouseAdapter.MyReleaseHouseHolder> {
    Context context;
    /**
     * Held by reference, not copied, so once the adapter is notified, getItemCount and
     * onBindViewHolder see the caller's later edits to this list.
     */
    ArrayList<MyReleaseHouseResponse> beans;
    MyReleaseHouseFragment fragment;
    /**
     * Listing state shared by every row: 1 to 4 pick the label and buttons; any other value leaves
     * status and buttons as the layout or an earlier bind left them.
     */
    int state;
    RentAllConfigBean configBeans;

    public MyReleaseHouseAdapter(Context context, ArrayList<MyReleaseHouseResponse> beans, MyReleaseHouseFragment fragment, int state) {
        this.context = context;
        this.beans = beans;
        this.fragment = fragment;
        this.state = state;
        // Fetched once here, so every bind uses this snapshot for orientation names and the street
        // tree.
        configBeans = AppRentFileConfig.getInstance().getGlobalConfig();
    }

    @Override
    public MyReleaseHouseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_myreleasehouse, parent, false);
        return new MyReleaseHouseHolder(view);
    }

    @Override
    public void onBindViewHolder(MyReleaseHouseHolder holder, final int position) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date addTime = new Date();
        // The edit time is in seconds, and appending the text "000" multiplies it by 1000, so
        // 1500000000 becomes 1500000000000 ms. Text that is not all digits makes parseLong throw
        // NumberFormatException.
        addTime.setTime(Long.parseLong(beans.get(position).getEdit_time() + "000"));
        holder.tv_releasehouse_time.setText("发布时间：" + format.format(addTime));

        ImageRequest request = null;
        // Lease mode 1 takes the cover image and orientation from the house-level fields; every
        // other mode uses the room-level r_ fields.
        if (beans.get(position).getLease_mode() == 1) {//整套
            // ResizeOptions asks Fresco to decode the picture at about 200dp square, so large
            // uploads are downsampled before they reach memory.
            request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(beans.get(position).getList_images()))
                    .setResizeOptions(new ResizeOptions(SizeUtils.dp2px(200), SizeUtils.dp2px(200)))
                    .build();
            // With room 2, hall 1 and acreage 80 this reads "2室1厅 | 80㎡ | ", followed by the
            // orientation name the config holds under orientation_id.
            holder.tv_releasehouse_desp.setText(beans.get(position).getRoom() + "室" + beans.get(position).getHall() + "厅 | "
                    + beans.get(position).getAll_acreage() + "㎡ | " + configBeans.getOrientation().get(beans.get(position).getOrientation_id()));
        } else {//合租
            request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(beans.get(position).getR_list_images()))
                    .setResizeOptions(new ResizeOptions(SizeUtils.dp2px(200), SizeUtils.dp2px(200)))
                    .build();
            holder.tv_releasehouse_desp.setText(beans.get(position).getRoom() + "室" + beans.get(position).getHall() + "厅 | "
                    + beans.get(position).getAll_acreage() + "㎡ | " + configBeans.getOrientation().get(beans.get(position).getR_orientation_id()));
        }
        AbstractDraweeController adc = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request).setAutoPlayAnimations(true).build();
        holder.iv_releasehouse_cover.setController(adc);

        // Builds "area-plate". The first street whose aid equals area_id adds its title and a
        // dash, then the first child matching plate_id adds its title. No matching area leaves the
        // text empty, and a matching area without a matching plate leaves a trailing dash.
        String tempName = "";
        for (RentAllConfigBean.StreetBean streetBean : configBeans.getStreet()) {
            if (("" + beans.get(position).getArea_id()).equals(streetBean.getAid())) {
                tempName += streetBean.getTitle() + "-";
                for (RentAllConfigBean.StreetBean.ChildBean _childBean : streetBean.get_child()) {
                    if (("" + beans.get(position).getPlate_id()).equals(_childBean.getAid())) {
                        tempName += _childBean.getTitle();
                        break;
                    }
                }
                break;
            }
        }
        holder.tv_releasehouse_address.setText(tempName);
        holder.tv_releasehouse_title.setText(beans.get(position).getHouse_title());
        holder.tv_releasehouse_money.setText(beans.get(position).getAll_rent() + "");

        // Because state is the same for every row, the views a branch hides stay hidden
        // consistently when holders are recycled within this adapter.
        if (state == 1) {
            holder.tv_releasehouse_state.setText("审核通过");
            // A zero refresh count greys the refresh button with lighter text and background; the
            // click handler below checks the count again, so pressing it at zero does nothing.
            if (beans.get(position).getLeftFreshNum() == 0) {
                holder.tv_releasehouse_oper1.setTextColor(Color.parseColor("#999999"));
                holder.tv_releasehouse_oper1.setBackgroundResource(R.drawable.shape_corner_light_gray);
            } else {
                holder.tv_releasehouse_oper1.setTextColor(Color.parseColor("#666666"));
                holder.tv_releasehouse_oper1.setBackgroundResource(R.drawable.shape_corner_gray);
            }
            holder.tv_releasehouse_oper1.setText("刷新(" + beans.get(position).getLeftFreshNum() + ")");
            holder.tv_releasehouse_oper2.setText("修改");
            holder.tv_releasehouse_oper3.setText("下架");
            holder.tv_releasehouse_oper4.setText("删除");
            // Listeners read beans at the position captured during this bind, so the list must be
            // rebound after items are added or removed for them to act on the right item.
            holder.tv_releasehouse_oper1.setOnClickListener(v -> {
                if (beans.get(position).getLeftFreshNum() > 0) {
                    fragment.refreshPublish(beans.get(position).getId());
                }
            });
            holder.tv_releasehouse_oper2.setOnClickListener(v -> fragment.edit(position));
            holder.tv_releasehouse_oper3.setOnClickListener(v -> fragment.offLinePublish(beans.get(position).getId()));
            holder.tv_releasehouse_oper4.setOnClickListener(v -> fragment.delPublish(beans.get(position).getId()));
        } else if (state == 2) {
            holder.tv_releasehouse_state.setText("待审核");
            holder.tv_releasehouse_oper1.setVisibility(View.GONE);
            holder.tv_releasehouse_oper2.setVisibility(View.GONE);
            holder.tv_releasehouse_oper3.setVisibility(View.GONE);
            holder.tv_releasehouse_oper4.setVisibility(View.GONE);
        } else if (state == 3) {
            holder.tv_releasehouse_state.setText("已下架");
            holder.tv_releasehouse_oper1.setText("再发布");
            holder.tv_releasehouse_oper2.setText("修改");
            holder.tv_releasehouse_oper3.setText("下架");
            holder.tv_releasehouse_oper3.setVisibility(View.GONE);
            holder.tv_releasehouse_oper4.setText("删除");
            holder.tv_releasehouse_oper1.setOnClickListener(v -> fragment.rePublish(beans.get(position).getId()));
            holder.tv_releasehouse_oper2.setOnClickListener(v -> fragment.edit(position));
            holder.tv_releasehouse_oper4.setOnClickListener(v -> fragment.delPublish(beans.get(position).getId()));
        } else if (state == 4) {
            holder.tv_releasehouse_state.setText("审核未通过");
            holder.tv_releasehouse_oper1.setVisibility(View.GONE);
            holder.tv_releasehouse_oper2.setVisibility(View.GONE);
            holder.tv_releasehouse_oper3.setText("查看原因");
            holder.tv_releasehouse_oper4.setText("删除");
            holder.tv_releasehouse_oper3.setOnClickListener(v -> fragment.showReason());
            holder.tv_releasehouse_oper4.setOnClickListener(v -> fragment.delPublish(beans.get(position).getId()));
        }
        // The listener is set for every state but only acts for state 1, where it copies ids into
        // HouseDetailData and opens the detail screen tagged with this adapter's page id.
        holder.layout_releasehouse.setOnClickListener(v -> {
            if (state == 1) {
                HouseDetailData houseDetailData = new HouseDetailData();
                houseDetailData.setHouse_comefrom(beans.get(position).getHouse_comefrom());
                houseDetailData.setHouse_id(beans.get(position).getH_id());
                houseDetailData.setRoom_id(beans.get(position).getR_id());
                // l_id is text: it is parsed only when non-empty, and non-numeric text makes
                // parseInt throw.
                if (!StringUtils.isEmpty(beans.get(position).getL_id()))
                    houseDetailData.setL_id(Integer.parseInt(beans.get(position).getL_id()));
                houseDetailData.setPageId("_myReleaseHouseAdapter");
                AppInit.openDetailActivity(context, houseDetailData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class MyReleaseHouseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_releasehouse_time)
        TextView tv_releasehouse_time;
        @BindView(R.id.tv_releasehouse_state)
        TextView tv_releasehouse_state;
        @BindView(R.id.iv_releasehouse_cover)
        SimpleDraweeView iv_releasehouse_cover;
        @BindView(R.id.tv_releasehouse_money)
        TextView tv_releasehouse_money;
        @BindView(R.id.tv_releasehouse_title)
        TextView tv_releasehouse_title;
        @BindView(R.id.tv_releasehouse_desp)
        TextView tv_releasehouse_desp;
        @BindView(R.id.tv_releasehouse_address)
        TextView tv_releasehouse_address;
        @BindView(R.id.tv_releasehouse_oper1)
        TextView tv_releasehouse_oper1;
        @BindView(R.id.tv_releasehouse_oper2)
        TextView tv_releasehouse_oper2;
        @BindView(R.id.tv_releasehouse_oper3)
        TextView tv_releasehouse_oper3;
        @BindView(R.id.tv_releasehouse_oper4)
        TextView tv_releasehouse_oper4;
        @BindView(R.id.layout_releasehouse)
        LinearLayout layout_releasehouse;

        public MyReleaseHouseHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through
            // MyReleaseHouseAdapter$MyReleaseHouseHolder_ViewBinding, so they are set as soon as
            // the holder is built; that class assigns them directly, which is why they are not
            // private.
            ButterKnife.bind(this, itemView);
        }
    }


}
