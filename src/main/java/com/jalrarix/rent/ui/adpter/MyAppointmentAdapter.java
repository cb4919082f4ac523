/*
 * Lists a user's house-viewing appointments in a RecyclerView. Each row shows the planned and
 * confirmed times, a cover image, rent, room layout, address and a status label. The constructor
 * reads the global rent configuration once, and onBindViewHolder uses it to turn time-slot and
 * orientation ids into text. A pending appointment shows a delete button that asks the owning
 * MyAppointmentFragment to cancel it, unless the adapter was built with state 2. Tapping a row
 * opens the house detail screen through AppInit. The appointment list is held by reference and
 * read live.
 */
package com.jalrarix.rent.ui.adpter;

import android.content.Context;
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
import com.jalrarix.rent.bean.MyAppointmentListResponse;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.params.AppInit;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.ui.activity.home.model.HouseDetailData;
import com.jalrarix.rent.ui.fragment.MyAppointmentFragment;

import java.util.ArrayList;

public class MyAppointmentAdapter extends RecyclerView.Adapter<MyAppointmentAdapter.MyAppointmentViewHolder> {
    ArrayList<MyAppointmentListResponse> beans;
    Context context;
    MyAppointmentFragment fragment;
    /**
     * A mode chosen by the owner. Only the value 2 is checked, and it hides the delete button on
     * pending rows.
     */
    int state;
    /**
     * Fetched once in the constructor and reused for every bind.
     */
    RentAllConfigBean configBean;

    public MyAppointmentAdapter(Context context, ArrayList<MyAppointmentListResponse> beans, MyAppointmentFragment fragment, int state) {
        this.context = context;
        this.beans = beans;
        this.fragment = fragment;
        this.state = state;
        configBean = AppRentFileConfig.getInstance().getGlobalConfig();
    }


    @Override
    public MyAppointmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_myappointment, parent, false);
        return new MyAppointmentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyAppointmentViewHolder holder, int position) {
        // Joins the planned date with the slot text looked up in look_house_time by
        // plan_look_time. The result is the "appointment time" prefix, then the date, a space and
        // the slot label.
        holder.tv_myappointment_starttime.setText("预约时间：" + beans.get(position).getPlan_look_date() + " " + configBean.getLook_house_time().get(beans.get(position).getPlan_look_time()));
        // A confirmed time of "0" means none is set yet and is shown as not yet confirmed. Any
        // other value is shown as given.
        if (beans.get(position).getSure_look_time().equals("0")) {
            holder.tv_myappointment_endtime.setText("实际时间：暂未确认");
        } else {
            holder.tv_myappointment_endtime.setText("实际时间：" + beans.get(position).getSure_look_time());
        }
        holder.tv_myappointment_title.setText(beans.get(position).getHouse_title());
        ImageRequest imageRequest;
        // Lease mode 1 takes the cover image and rent from the plain fields. Every other mode uses
        // the r_ prefixed fields. Both covers are decoded at 90 by 65 dp.
        if (beans.get(position).getLease_mode() == 1) {
            imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(beans.get(position).getList_images()))
                    .setResizeOptions(new ResizeOptions(SizeUtils.dp2px(90f), SizeUtils.dp2px(65f)))
                    .build();
            holder.tv_myappointment_money.setText(beans.get(position).getRent());
        } else {
            imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(beans.get(position).getR_list_images()))
                    .setResizeOptions(new ResizeOptions(SizeUtils.dp2px(90f), SizeUtils.dp2px(65f)))
                    .build();
            holder.tv_myappointment_money.setText(beans.get(position).getR_rent());
        }
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setAutoPlayAnimations(true)
                .build();
        holder.iv_myappointment_cover.setController(draweeController);
        // With room 2, hall 1 and acreage 80, this builds "2室1厅 | 80㎡ | " followed by the
        // orientation text looked up by orientation_id.
        holder.tv_myappointment_desp.setText(beans.get(position).getRoom() + "室" + beans.get(position).getHall() + "厅 | " + beans.get(position).getR_acreage() + "㎡ | " + configBean.getOrientation().get(beans.get(position).getOrientation_id()));
        // District and street names from getXiaoqu_info, joined by a hyphen.
        holder.tv_myappointment_address.setText(beans.get(position).getXiaoqu_info().getXdistrict_name() + "-" + beans.get(position).getXiaoqu_info().getXstreet_name());
        // Status 0 is pending, 1 succeeded, 2 failed and 3 cancelled. Each of these sets the label
        // and the delete button's visibility, so a recycled row does not keep the previous row's
        // button.
        if (beans.get(position).getStatus() == 0) {
            holder.tv_myappointment_state.setText("待确认");
            if (state == 2) {
                holder.tv_myappointment_delete.setVisibility(View.GONE);
            } else {
                holder.tv_myappointment_delete.setVisibility(View.VISIBLE);
                // The id is turned into a string by concatenating it with an empty string before
                // it is handed to the fragment.
                holder.tv_myappointment_delete.setOnClickListener(v -> fragment.cancelAppointment(beans.get(position).getId() + ""));
            }
        } else if (beans.get(position).getStatus() == 1) {
            holder.tv_myappointment_state.setText("预约成功");
            holder.tv_myappointment_delete.setVisibility(View.GONE);
        } else if (beans.get(position).getStatus() == 2) {
            holder.tv_myappointment_state.setText("预约失败");
            holder.tv_myappointment_delete.setVisibility(View.GONE);
        } else if (beans.get(position).getStatus() == 3) {
            holder.tv_myappointment_state.setText("已取消");
            holder.tv_myappointment_delete.setVisibility(View.GONE);
        }
        // Builds the detail request from the row's comefrom value, house id and room id. l_id is
        // parsed to an int only when present. The fixed page id names this adapter.
        holder.layout_myappointment.setOnClickListener(v -> {
            HouseDetailData houseDetailData = new HouseDetailData();
            houseDetailData.setHouse_comefrom(beans.get(position).getHouse_comefrom());
            houseDetailData.setHouse_id(beans.get(position).getH_id());
            houseDetailData.setRoom_id(beans.get(position).getR_id());
            if (!StringUtils.isEmpty(beans.get(position).getL_id())) {
                houseDetailData.setL_id(Integer.parseInt(beans.get(position).getL_id()));
            }

            houseDetailData.setPageId("_myAppointmentAdapter");
            AppInit.openDetailActivity(context, houseDetailData);
        });
    }


    @Override
    public int getItemCount() {
        // Follows the live size of the shared list.
        return beans.size();
    }

    /**
     * Inner holder whose annotated fields ButterKnife fills in the constructor. The adapter
     * overwrites them on every bind.
     */
    public class MyAppointmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_myappointment_starttime)
        TextView tv_myappointment_starttime;
        @BindView(R.id.tv_myappointment_endtime)
        TextView tv_myappointment_endtime;
        @BindView(R.id.tv_myappointment_state)
        TextView tv_myappointment_state;
        @BindView(R.id.iv_myappointment_cover)
        SimpleDraweeView iv_myappointment_cover;
        @BindView(R.id.tv_myappointment_money)
        TextView tv_myappointment_money;
        @BindView(R.id.tv_myappointment_title)
        TextView tv_myappointment_title;
        @BindView(R.id.tv_myappointment_desp)
        TextView tv_myappointment_desp;
        @BindView(R.id.tv_myappointment_address)
        TextView tv_myappointment_address;
        @BindView(R.id.tv_myappointment_delete)
        TextView tv_myappointment_delete;
        @BindView(R.id.layout_myappointment)
        LinearLayout layout_myappointment;


        public MyAppointmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
