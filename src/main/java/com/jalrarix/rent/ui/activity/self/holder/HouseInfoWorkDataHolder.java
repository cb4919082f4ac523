/*
 * Supplies a recycler row that shows a HouseInfoModel in a HouseInfoBarWork built in code. Binding
 * casts the holder's item view directly instead of looking it up by id, so the item view must be
 * the bar that inflateContentView returned.
 */
package com.jalrarix.rent.ui.activity.self.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.ui.bar.HouseInfoBarWork;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;

public class HouseInfoWorkDataHolder extends RecyclerDataHolder<HouseInfoModel> {
    public HouseInfoWorkDataHolder (HouseInfoModel data){
        super(data);
    }

    @Override
    public int getLayoutId() {
        // Zero means there is no XML layout; the view comes from inflateContentView.
        return 0;
    }

    @Override
    public View inflateContentView(ViewGroup parent) {
        HouseInfoBarWork houseInfoBar= new HouseInfoBarWork(parent.getContext());
        return houseInfoBar;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder carouselViewHolder, HouseInfoModel mData) {
        // The cast holds only while the item view is the HouseInfoBarWork created in
        // inflateContentView.
        HouseInfoBarWork videoInfoBar = (HouseInfoBarWork) carouselViewHolder.itemView;
        videoInfoBar.setData(mData);
    }
}
