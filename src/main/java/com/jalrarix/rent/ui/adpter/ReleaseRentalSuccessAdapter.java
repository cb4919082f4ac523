/*
 * Recycler adapter that lists rental listings. Each row gets a Fresco thumbnail, a title, a
 * district-street address and a price whose last characters are drawn small, and a tap opens the
 * house detail screen. The context and list are kept by reference, so the caller must notify the
 * adapter after changing the list. onBindViewHolder reads every field from the bean at the bound
 * position, and the click lambda captures that same position.
 */
package com.jalrarix.rent.ui.adpter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.ReleaseRentalSucessBean;
import com.jalrarix.rent.params.AppInit;
import com.jalrarix.rent.ui.activity.home.model.HouseDetailData;

import java.util.ArrayList;

public class ReleaseRentalSuccessAdapter extends RecyclerView.Adapter<ReleaseRentalSuccessAdapter.ReleaseRentalSuccessHolder> {

    Context context;
    ArrayList<ReleaseRentalSucessBean.DataBean> arrayList;
    public ReleaseRentalSuccessAdapter(Context context, ArrayList<ReleaseRentalSucessBean.DataBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ReleaseRentalSuccessHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_releaserentalsuccess,parent,false);
        return new ReleaseRentalSuccessHolder(view);
    }

    @Override
    public void onBindViewHolder(ReleaseRentalSuccessHolder holder, int position) {
        //整租的模式就是 1 ，合租的就不一样 那么需要的图片也就不一样
        ImageRequest imageRequest =arrayList.get(position).getLease_mode().equals("1")? ImageRequestBuilder.newBuilderWithSource(Uri.parse(arrayList.get(position).getList_images()))
                .setResizeOptions(new ResizeOptions(SizeUtils.dp2px(170),SizeUtils.dp2px(110))).build(): ImageRequestBuilder.newBuilderWithSource(Uri.parse(arrayList.get(position).getR_list_images()))
                .setResizeOptions(new ResizeOptions(SizeUtils.dp2px(170),SizeUtils.dp2px(110))).build();
        // The request above uses getList_images when lease mode is "1" and getR_list_images
        // otherwise, decoded down to 170x110 dp. Lease mode must not be null, since equals is
        // called on it.
        AbstractDraweeController draweeController= Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setAutoPlayAnimations(true).build();
        // A new controller replaces whatever image request a recycled holder still had.
        holder.iv_releaserentalsuccess.setController(draweeController);
        //标题
        holder.tv_releaserentalsuccess_title.setText(arrayList.get(position).getHouse_title());
        //地址
        if(arrayList.get(position).getXiaoqu_info()==null){
            // With no community info the address is blanked, which also wipes text left over on a
            // recycled row.
            holder.tv_releaserentalsuccess_address.setText("");
        }
        else if(TextUtils.isEmpty(arrayList.get(position).getXiaoqu_info().getXdistrict_name())||TextUtils.isEmpty(arrayList.get(position).getXiaoqu_info().getXstreet_name())){
            holder.tv_releaserentalsuccess_address.setText("");
        }
        else {
            // Shown only when both names are non-empty; district A and street B display as "A-B".
            holder.tv_releaserentalsuccess_address.setText(arrayList.get(position).getXiaoqu_info().getXdistrict_name()+"-"+arrayList.get(position).getXiaoqu_info().getXstreet_name());
        }
        //价格
        SpannableString spannableString=new SpannableString(arrayList.get(position).getRent()+arrayList.get(position).getRent_intro());
        // With dip set to true the size is 8 dp, so it scales with screen density.
        AbsoluteSizeSpan absoluteSizeSpan=new AbsoluteSizeSpan(8,true);
        // The span covers the last three characters of rent plus rent_intro: rent "2500" with
        // intro "abc" gives length 7, so span 4..7 shrinks "abc". A combined text shorter than
        // three characters gives a negative start and setSpan throws.
        spannableString.setSpan(absoluteSizeSpan,spannableString.toString().length()-3,spannableString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_releaserentalsuccess_price.setText(spannableString);
        /****************item点击事件*****************/
        holder.layout_releaserentalsuccess_.setOnClickListener(v -> {
            //设定参数
            HouseDetailData houseDetailData=new HouseDetailData();
            // Each id goes through Integer.parseInt when the row is tapped, so a null or
            // non-numeric string throws NumberFormatException. The bean is read at the position
            // captured when the row was bound.
            houseDetailData.setHouse_comefrom(Integer.parseInt(arrayList.get(position).getHouse_comefrom()));
            houseDetailData.setHouse_id(Integer.parseInt(arrayList.get(position).getH_id()));
            houseDetailData.setRoom_id(Integer.parseInt(arrayList.get(position).getR_id()));
            // A fixed page id string is sent along with the three ids.
            houseDetailData.setPageId("_releaseRentalSuccessAdapter");
            // The adapter's own context starts the detail screen.
            AppInit.openDetailActivity(ReleaseRentalSuccessAdapter.this.context,houseDetailData);
        });

    }

    @Override
    public int getItemCount() {
        // Reads the live list handed to the constructor.
        return arrayList.size();
    }

    public  class ReleaseRentalSuccessHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_releaserentalsuccess_)
        LinearLayout layout_releaserentalsuccess_;

        @BindView(R.id.iv_releaserentalsuccess)
        SimpleDraweeView iv_releaserentalsuccess;

        @BindView(R.id.tv_releaserentalsuccess_title)
        TextView tv_releaserentalsuccess_title;

        @BindView(R.id.tv_releaserentalsuccess_address)
        TextView tv_releaserentalsuccess_address;

        @BindView(R.id.tv_releaserentalsuccess_price)
        TextView tv_releaserentalsuccess_price;
        public ReleaseRentalSuccessHolder(View itemView) {
            super(itemView);
            // Binding goes through the generated _ViewBinding class, which throws if an annotated
            // id is absent from the row layout.
            ButterKnife.bind(this,itemView);
        }
    }
}
