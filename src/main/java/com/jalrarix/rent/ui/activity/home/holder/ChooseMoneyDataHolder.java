/*
 * Binds one StateModel as a single text row in a money choice list. The vh_choose_money layout's
 * root is the TextView itself, which shows the model's show name. Its color is the accent color
 * when the model is chosen and the common text color otherwise. A tap sends the adapter position
 * and the bound model to the callback supplied to the constructor, if there is one.
 */
package com.jalrarix.rent.ui.activity.home.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.activity.home.model.StateModel;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class ChooseMoneyDataHolder extends RecyclerDataHolder<StateModel> {
    /**
     * Optional listener; a null value makes taps do nothing.
     */
    private RecycleViewCallBack callBack;

    public ChooseMoneyDataHolder(StateModel data, RecycleViewCallBack callback) {
        super(data);
        callBack = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int type) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, StateModel data) {
        ((ViewHolder) holder).setData(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_choose_money;
    }

    @NBSInstrumented
    class ViewHolder extends RecyclerViewHolder implements View.OnClickListener {
        private TextView money;
        private StateModel mData;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast requires the root of vh_choose_money to be a TextView.
            money = (TextView) itemView;
            money.setOnClickListener(this);
        }

        public void setData(StateModel data) {
            // Remembered so the click handler reports this row's current model rather than one
            // from an earlier binding.
            mData = data;
            // Each branch sets a color, because a recycled view would otherwise keep the chosen
            // color of the row it showed before.
            if (data.isChosen) {
                money.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            } else {
                money.setTextColor(ContextCompat.getColor(mContext, R.color.text_common_3));
            }
            money.setText(data.getShowName());
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (callBack != null) {
                // The position may be RecyclerView.NO_POSITION if the row is being removed or not
                // yet laid out.
                callBack.onItemClick(getAdapterPosition(), mData);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
