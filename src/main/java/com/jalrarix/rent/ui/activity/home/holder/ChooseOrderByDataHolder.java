/*
 * Binds one RentAllConfigBean.OrderBean as a sort-order choice row. Unlike the other choice
 * holders, the TextView is looked up by tv_name inside the vh_choose_order_by layout rather than
 * being the root. It shows the bean's name in the accent color when the bean is chosen, and in the
 * common text color otherwise. A tap on that text forwards the adapter position and the bound bean
 * to the callback given at construction.
 */
package com.jalrarix.rent.ui.activity.home.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class ChooseOrderByDataHolder extends RecyclerDataHolder<RentAllConfigBean.OrderBean> {
    /**
     * Optional listener; when it is null, taps do nothing.
     */
    private RecycleViewCallBack callBack;

    public ChooseOrderByDataHolder(RentAllConfigBean.OrderBean data, RecycleViewCallBack callback) {
        super(data);
        callBack = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int type) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, RentAllConfigBean.OrderBean data) {
        ((ViewHolder) holder).setData(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_choose_order_by;
    }

    @NBSInstrumented
    class ViewHolder extends RecyclerViewHolder implements View.OnClickListener {
        private TextView money;
        private RentAllConfigBean.OrderBean mData;

        public ViewHolder(View itemView) {
            super(itemView);
            // The listener sits on this inner text view only, so a tap elsewhere in the row's
            // layout does not reach the callback.
            money = (TextView) itemView.findViewById(R.id.tv_name);
            money.setOnClickListener(this);
        }

        public void setData(RentAllConfigBean.OrderBean data) {
            // Remembered so the click reports the bean currently bound to this recycled view.
            mData = data;
            // Both branches set the color, so a reused view drops the highlight of its previous
            // row.
            if (data.isChosen) {
                money.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            } else {
                money.setTextColor(ContextCompat.getColor(mContext, R.color.text_common_3));
            }
            money.setText(data.getName());
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (callBack != null) {
                // The position may be RecyclerView.NO_POSITION while the row is being removed or
                // is not yet laid out.
                callBack.onItemClick(getAdapterPosition(), mData);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
