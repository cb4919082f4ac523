/*
 * Supplies a recycler row that shows a HouseInfoModel in a HouseInfoBarDelete and passes on an
 * item callback. The owner sets the callback through setCallBack. Each bind copies the model, the
 * row position and that callback into the bar, so a callback set after binding reaches the bar
 * only on the next bind.
 */
package com.jalrarix.rent.ui.activity.self.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.ui.bar.HouseInfoBarDelete;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;

public class SelfCollectionDeleteDataHolder extends RecyclerDataHolder<HouseInfoModel> {
    /**
     * Null until setCallBack is called; a null is passed on to the bar unchanged.
     */
    private RecycleViewCallBack callBack;

    public SelfCollectionDeleteDataHolder (HouseInfoModel data){
        super(data);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View inflateContentView(ViewGroup parent) {
        HouseInfoBarDelete houseInfoBar= new HouseInfoBarDelete(parent.getContext());
        // The id lets onBindViewHolder find the bar again through findViewById, which also matches
        // the item view itself.
        houseInfoBar.setId(R.id.bar_layout_house_info);
        return houseInfoBar;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder carouselViewHolder, HouseInfoModel mData) {
        HouseInfoBarDelete videoInfoBar = (HouseInfoBarDelete) carouselViewHolder.itemView.findViewById(R.id.bar_layout_house_info);
        videoInfoBar.setData(mData);
        // Position is refreshed on every bind because a recycled bar can be moved to a different
        // row.
        videoInfoBar.setPosition(position);
        videoInfoBar.setCallBack(callBack);
    }

    public void setCallBack(RecycleViewCallBack callBack) {
        this.callBack = callBack;
    }
}
