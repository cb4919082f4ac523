/*
 * Shows a row that, when tapped anywhere, asks the owner to clear the search results. The callback
 * is not a constructor argument: it is set later through setCallBack and may stay null, in which
 * case taps do nothing. Each bind puts a new click listener on the whole item view. That listener
 * reports position -2 with null data inside NBS click tracing.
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

public class SearchResultClearDataHolder extends RecyclerDataHolder {
    private RecycleViewCallBack callBack;

    public SearchResultClearDataHolder(Object data) {
        super(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View convertView, int type) {
        return new RecyclerViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder holder, Object data) {
        // The listener reads callBack at tap time, so setCallBack after binding still takes
        // effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (callBack != null) {
                    // Position -2 marks this clear action, unlike the -1 used by the history clear
                    // row.
                    callBack.onItemClick(-2, null);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_search_delete;
    }

    public void setCallBack(RecycleViewCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getType() {
        return 1;
    }
}
