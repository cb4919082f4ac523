/*
 * Shows one block of text details about a residential area (name, district and street, address,
 * year, property fee) from an AreaInfoModel. The outer holder supplies the layout and type 2 and
 * creates the ViewHolder. On each bind it hands the model to ViewHolder.setData, which fills the
 * five TextViews bound by Butterknife.
 */
package com.jalrarix.rent.ui.activity.home.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.AreaInfoModel;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;

/**
 * 小区信息
 */
public class HouseIntroduceViewHolder extends RecyclerDataHolder<AreaInfoModel> {

    public HouseIntroduceViewHolder(AreaInfoModel data) {
        super(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, int position) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, AreaInfoModel data) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_house_introduce_info;
    }

    @Override
    public int getType() {
        // Type 2 is also returned by SearchNewHistoryClearWordHolder.
        return 2;
    }

    public class ViewHolder extends RecyclerViewHolder {
        @BindView(R.id.tv_house_info_name)
        public TextView tv_house_info_name;
        @BindView(R.id.tv_house_info_location)
        public TextView tv_house_info_location;
        @BindView(R.id.tv_house_info_area)
        public TextView tv_house_info_area;
        @BindView(R.id.tv_house_info_time)
        public TextView tv_house_info_time;
        @BindView(R.id.tv_house_info_free)
        public TextView tv_house_info_free;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * A null model leaves the TextViews as they were, which for a recycled view means the last
         * bound row's text.
         */
        public void setData(AreaInfoModel data) {
            if (data != null) {
                tv_house_info_name.setText(data.getXiaoqu_name());
                // District and street are joined with " . ". Java string concatenation prints a
                // null part as "null".
                tv_house_info_area.setText(data.getXdistrictname() + " . " + data.getXstreetname());
                // The address, year and fee lines each get a fixed label prefix before the value.
                tv_house_info_location.setText("地址：" + data.getXiaoqu_address());
                tv_house_info_time.setText("年代：" + data.getTurn_time());
                tv_house_info_free.setText("物业费：" + data.getB_property_frees());
            }
        }
    }
}
