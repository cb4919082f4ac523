/*
 * Shows one search result: an optional group header, a name, an address, and for one kind of
 * result a tag icon and number field. The model and click callback are fixed at construction. Each
 * bind hands the model to ViewHolder.setData. The ViewHolder stores the model in mData and is the
 * click listener for the content area. A click sends mData to the callback with position 0.
 */
package com.jalrarix.rent.ui.activity.home.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.SearchNewModel;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class SearchNewResultDataHolder extends RecyclerDataHolder<SearchNewModel> {
    private RecycleViewCallBack<SearchNewModel> callBack;

    public SearchNewResultDataHolder(SearchNewModel data, RecycleViewCallBack<SearchNewModel> callBack) {
        super(data);
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View convertView, int viewtype) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder holder, SearchNewModel data) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_search_new_result;
    }


    /**
     * The NBS annotation goes with the trace enter and exit calls in onClick.
     */
    @NBSInstrumented
    class ViewHolder extends RecyclerViewHolder implements View.OnClickListener {
        @BindView(R.id.ll_view_type)
        public View ll_view_type;
        @BindView(com.jalrarix.aizuna.R.id.ll_content)
        public View ll_content;
        @BindView(R.id.iv_tag)
        public View iv_tag;
        @BindView(R.id.tv_type_name)
        public TextView tv_type_name;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_location)
        public TextView tv_location;
        @BindView(R.id.tv_numb)
        public TextView tv_numb;

        SearchNewModel mData;

        public ViewHolder(View itemView) {
            super(itemView);
            // The listener is attached once per holder. It reads mData at click time, so it always
            // reports the model bound last.
            ll_content.setOnClickListener(this);
        }

        /**
         * data must not be null, because typeTitle is read without a check.
         */
        public void setData(SearchNewModel data) {
            mData = data;
            // An empty or null typeTitle hides the header. A non-empty one shows it with that
            // text.
            if (TextUtils.isEmpty(mData.typeTitle)) {
                ll_view_type.setVisibility(View.GONE);
            } else {
                tv_type_name.setText(mData.typeTitle);
                ll_view_type.setVisibility(View.VISIBLE);
            }
            // viewType 0 shows the tag and number, and 1 hides them. Any other value keeps the
            // visibility left by the previously bound row.
            if (data.viewType == 0) {
                iv_tag.setVisibility(View.VISIBLE);
                tv_numb.setVisibility(View.VISIBLE);
            } else if (data.viewType == 1) {
                iv_tag.setVisibility(View.GONE);
                tv_numb.setVisibility(View.GONE);
            }
            // The number text is always cleared, even when it is visible.
            tv_numb.setText("");
            tv_name.setText(data.getName());
            tv_location.setText(data.getAddress());
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (mData != null && callBack != null) {
                callBack.onItemClick(0, mData);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
