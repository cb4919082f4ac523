package com.jalrarix.rent.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base holder: mContext and the ButterKnife fields are set here, before any subclass field
 * initialiser or constructor body runs.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    protected Context mContext;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }
}
