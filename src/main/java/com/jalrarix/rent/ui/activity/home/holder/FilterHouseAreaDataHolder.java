/*
 * Shows one FilterModel in a FilterAreaSizeBar that is built in code instead of inflated from a
 * layout. The view type comes from the constructor and is returned by getType. The last bar
 * created is kept, so callers can reach it through getBar.
 */
package com.jalrarix.rent.ui.activity.home.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarix.rent.ui.activity.home.bar.FilterAreaSizeBar;
import com.jalrarix.rent.ui.activity.home.bar.FilterModel;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;

public class FilterHouseAreaDataHolder extends RecyclerDataHolder<FilterModel> {
    /**
     * The most recently built bar. It is null before inflateContentView runs, and if the holder
     * builds another view only the latest is kept.
     */
    private FilterAreaSizeBar mBar;
    private int type = 0;

    public FilterHouseAreaDataHolder(FilterModel data, int type) {
        super(data);
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public View inflateContentView(ViewGroup parent) {
        FilterAreaSizeBar bar = new FilterAreaSizeBar(parent.getContext());
        // The bar fills the list's width and wraps its own height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        bar.setLayoutParams(layoutParams);
        mBar = bar;
        return bar;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int type) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, FilterModel data) {
        ((FilterAreaSizeBar) holder.itemView).setFilterData(data);
    }

    public FilterAreaSizeBar getBar() {
        return mBar;
    }

    @Override
    public int getLayoutId() {
        // 0 because the row view comes from inflateContentView rather than from a layout resource.
        return 0;
    }
}
