/*
 * Supplies one recycler row that shows a HouseInfoModel in a HouseInfoBar built in code rather
 * than inflated from XML. inflateContentView creates the bar and tags it with a fixed id, and
 * onBindViewHolder later finds it by that same id and hands it the model and the row position.
 */
package com.jalrarix.rent.ui.activity.self.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.ui.bar.HouseInfoBar;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;

public class HouseInfoDataHolder extends RecyclerDataHolder<HouseInfoModel> {
    public HouseInfoDataHolder (HouseInfoModel data){
        super(data);
    }

    @Override
    public int getLayoutId() {
        // Zero means there is no XML layout; the row view comes from inflateContentView instead.
        return 0;
    }

    @Override
    public int getType() {
        // The layout resource id serves only as the view-type key, so rows of this holder share
        // recycled views among themselves.
        return R.layout.bar_house_info;
    }

    @Override
    public View inflateContentView(ViewGroup parent) {
        HouseInfoBar houseInfoBar= new HouseInfoBar(parent.getContext());
        houseInfoBar.setId(R.id.bar_layout_house_info);
        return houseInfoBar;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder carouselViewHolder, HouseInfoModel mData) {
        // findViewById also matches the item view itself, which is the bar tagged with this id in
        // inflateContentView.
        HouseInfoBar videoInfoBar = (HouseInfoBar) carouselViewHolder.itemView.findViewById(R.id.bar_layout_house_info);
        videoInfoBar.setData(mData, position);
    }
}
