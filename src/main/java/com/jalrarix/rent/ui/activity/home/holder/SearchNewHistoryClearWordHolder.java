/*
 * Provides a data-less list row whose clear button tells the owner to clear the search history.
 * The callback is passed in the constructor and never changes. Each bind sets a fresh click
 * listener on R.id.tv_clear. That listener calls onItemClick with position -1 and null data, and
 * it is bracketed by the NBS click trace calls.
 */
package com.jalrarix.rent.ui.activity.home.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrarix.rent.R;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SearchNewHistoryClearWordHolder extends RecyclerDataHolder {
    private RecycleViewCallBack mCallback;

    public SearchNewHistoryClearWordHolder(RecycleViewCallBack callBack) {
        // The row carries no model, so null is passed as data.
        super(null);
        mCallback = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View convertView, int type) {
        return new RecyclerViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder holder, Object data) {
        // The listener replaces any earlier one on the recycled view. Only the tv_clear child
        // reacts, not the whole row.
        holder.itemView.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit trace calls wrap the callback, so the exit call runs after it
                // returns normally.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mCallback != null) {
                    mCallback.onItemClick(-1, null);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_search_new_his_clear;
    }

    @Override
    public int getType() {
        return 2;
    }
}
