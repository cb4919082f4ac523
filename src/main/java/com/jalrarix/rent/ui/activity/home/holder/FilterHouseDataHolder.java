/*
 * Shows one FilterModel in a FilterBar that is built in code rather than inflated from a layout.
 * The view type passed to the constructor is returned by getType. Binding casts the item view back
 * to FilterBar and hands it the model.
 */
package com.jalrarix.rent.ui.activity.home.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarix.rent.ui.activity.home.bar.FilterBar;
import com.jalrarix.rent.ui.activity.home.bar.FilterModel;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;

public class FilterHouseDataHolder extends RecyclerDataHolder<FilterModel> {
    private int type = 0;

    public FilterHouseDataHolder(FilterModel data, int type) {
        super(data);
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public View inflateContentView(ViewGroup parent) {
        FilterBar bar = new FilterBar(parent.getContext());
        // The bar takes the full width of the list and wraps its height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        bar.setLayoutParams(layoutParams);
        return bar;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int type) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, FilterModel data) {
        ((FilterBar) holder.itemView).setFilterData(data);
    }

    @Override
    public int getLayoutId() {
        // 0 because the row view is created in inflateContentView, not from a layout resource.
        return 0;
    }
}
