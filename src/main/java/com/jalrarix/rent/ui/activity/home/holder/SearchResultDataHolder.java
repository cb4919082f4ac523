/*
 * Shows a SearchResultModel as a row with its name and address, plus an icon and a delete button
 * chosen by whether the entry is a history item. The data holder supplies the layout id and
 * creates the inner ViewHolder for an inflated view. It then hands each bound item to setData,
 * which keeps the item for later clicks. Clicks on the row or on the delete icon go to the
 * callback given to setCallBack, with a code that tells the two apart. When no callback is set,
 * clicks do nothing.
 */
package com.jalrarix.rent.ui.activity.home.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.SearchResultModel;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class SearchResultDataHolder extends RecyclerDataHolder<SearchResultModel> {

    public SearchResultDataHolder(SearchResultModel item) {
        super(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, int ViewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, SearchResultModel item) {
        ((ViewHolder) holder).setData(item);
    }

    /**
     * Every ViewHolder built by this data holder reads this field, because ViewHolder is an inner
     * class. It is read at click time, so a callback set after the rows are created still takes
     * effect.
     */
    private RecycleViewCallBack callBack;

    public void setCallBack(RecycleViewCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_search_result;
    }

    @NBSInstrumented
    public class ViewHolder extends RecyclerViewHolder implements View.OnClickListener {

        private SearchResultModel mData;

        @BindView(R.id.tv_name)
        public TextView tv_name;

        @BindView(R.id.tv_location)
        public TextView tv_location;

        @BindView(R.id.iv_tag)
        public ImageView iv_tag;

        @BindView(R.id.iv_delete)
        public ImageView iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row and the delete icon share this one listener, and onClick tells them
            // apart by view id.
            itemView.setOnClickListener(this);
            iv_delete.setOnClickListener(this);
        }

        public void setData(SearchResultModel mData) {
            this.mData = mData;
            tv_name.setText(mData.getXiaoqu_name());
            tv_location.setText(mData.getXiaoqu_address());
            // History entries get the history icon and a visible delete button. Other results get
            // the address icon, and the delete button is GONE, so it takes no space and cannot be
            // tapped.
            if (mData.isHistory()) {
                iv_tag.setImageResource(R.mipmap.img_search_history);
                iv_delete.setVisibility(View.VISIBLE);
            } else {
                iv_tag.setImageResource(R.mipmap.img_search_address);
                iv_delete.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // The tracing engine's enter and exit calls bracket the handler body, and both
            // branches run through to the exit call.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // -1 marks a delete request, 0 a normal item click
            if (v.getId() == R.id.iv_delete) {
                // For example, tapping the delete icon on a history row calls onItemClick(-1,
                // item), and tapping anywhere else on that row calls onItemClick(0, item).
                if (null != callBack) {
                    callBack.onItemClick(-1, mData);
                }
            } else {
                if (null != callBack) {
                    callBack.onItemClick(0, mData);
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
