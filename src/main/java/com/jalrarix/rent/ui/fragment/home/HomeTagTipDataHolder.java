/*
 * Shows the title row above the home page's house list; tapping its More text opens the house list
 * with a fresh query and posts a Homepage-New-More event.
 */
package com.jalrarix.rent.ui.fragment.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.activity.home.HouseListActivity;
import com.jalrarix.rent.ui.activity.home.model.HouseQueryData;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;

/**
 * 首页房源列表标题行（更多）
 * */
public class HomeTagTipDataHolder extends RecyclerDataHolder<Object> {
    /**
     * Accepts any object as data; binding never reads it.
     */
    public HomeTagTipDataHolder(Object o) {
        super(o);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder viewHolder, Object data) {
        viewHolder.itemView.findViewById(R.id.tv_index_house_more).setOnClickListener(view -> {
            // A new HouseQueryData is passed on each tap, so the list opens with that class's
            // defaults rather than any earlier filter.
            HouseListActivity.open(mContext, new HouseQueryData());
            HomeActionEventBean.sendEvent("Homepage-New-More");
        });
    }

    @Override
    protected boolean isSingleBindView() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_home_top_tag_tip;
    }
}
