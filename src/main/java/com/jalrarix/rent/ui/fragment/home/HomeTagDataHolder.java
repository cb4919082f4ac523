/*
 * Places the home page's category tag view in the list and hands it the callback that was set
 * through setCallBack.
 */
package com.jalrarix.rent.ui.fragment.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.IndexResponse;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;

/**
 * 首页分类标签
 * */
public class HomeTagDataHolder extends RecyclerDataHolder<IndexResponse> {
    /**
     * Set by setCallBack and read only when the row binds, so a callback set after binding reaches
     * the view only on the next bind.
     */
    private RecycleViewCallBack<Integer> mCallBack;

    public HomeTagDataHolder(IndexResponse indexResponse) {
        super(indexResponse);
    }

    @Override
    protected boolean isSingleBindView() {
        return true;
    }

    @Override
    public View inflateContentView(ViewGroup parent) {
        // Builds the row in code as a HomeTagView from the parent's context, instead of using the
        // base class's content view.
        return new HomeTagView(parent.getContext());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder viewHolder, IndexResponse data) {
        // The type check guards the cast in case the item view is not the view built above.
        if(viewHolder.itemView instanceof HomeTagView) {
            ((HomeTagView)viewHolder.itemView).setData(mCallBack);
        }
    }

    public void setCallBack(RecycleViewCallBack<Integer> callBack) {
        mCallBack = callBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_home_top_tag;
    }
}
