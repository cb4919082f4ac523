/*
 * Shows a repayment schedule in a RecyclerView, one row per MonthPayListModel, with period, due
 * date, amount and status. onCreateViewHolder inflates a row whose holder binds its four text
 * views once. onBindViewHolder then writes the item at each position into those views. The status
 * text also sets its own colour: grey for a normal repayment and red for any other status.
 */
package com.jalrarix.rent.ui.adpter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.MonthPayListModel;

import java.util.List;

public class MyMonthPayListAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Held by reference, so getItemCount and each bind read this list as it is at that moment.
     */
    List<MonthPayListModel> beans;

    public MyMonthPayListAdapter(Context context, List<MonthPayListModel> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false, so the RecyclerView, not the inflater, adds the row to parent.
        return new MyMonthPayListHolder(LayoutInflater.from(context).inflate(R.layout.adapter_monthpay_list,parent,false));
    }

    /**
     * Each field is written when its value is non-empty, otherwise the view is cleared. The period
     * number gets the suffix "期", e.g. "3" shows as "3期".
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        //期数
        if(!StringUtils.isEmpty(beans.get(position).getPeriods_th())){
            ((MyMonthPayListHolder)holder).monthpay_list_periods.setText(beans.get(position).getPeriods_th() + "期");
        }else{
            ((MyMonthPayListHolder)holder).monthpay_list_periods.setText("");
        }

        //还款日期
        if(!StringUtils.isEmpty(beans.get(position).getRepay_time())){
            ((MyMonthPayListHolder)holder).monthpay_list_date.setText(beans.get(position).getRepay_time());
        }else{
            ((MyMonthPayListHolder)holder).monthpay_list_date.setText("");
        }

        //还款金额
        if(!StringUtils.isEmpty(beans.get(position).getRepay_money())){
            ((MyMonthPayListHolder)holder).monthpay_list_money.setText(beans.get(position).getRepay_money());
        }else{
            ((MyMonthPayListHolder)holder).monthpay_list_money.setText("");
        }

        //还款状态
        if(!StringUtils.isEmpty(beans.get(position).getRepay_status())){

            ((MyMonthPayListHolder)holder).monthpay_list_status.setText(beans.get(position).getRepay_status());
            // Only the exact text 正常还款 gets grey #666666, and any other non-empty status gets red
            // #ff3b30. An empty status clears the text but sets no colour, so the row keeps the
            // colour from its holder's previous item.
            if(beans.get(position).getRepay_status().equals("正常还款")){
                ((MyMonthPayListHolder)holder).monthpay_list_status.setTextColor(Color.parseColor("#666666"));
            }else{
                ((MyMonthPayListHolder)holder).monthpay_list_status.setTextColor(Color.parseColor("#ff3b30"));
            }
        }else{
            ((MyMonthPayListHolder)holder).monthpay_list_status.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return beans.size();
    }

    /**
     * Holder for one row. Its four fields are bound once, when it is created, and rewritten on
     * each bind.
     */
    public class MyMonthPayListHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.monthpay_list_periods)
        TextView monthpay_list_periods;
        @BindView(R.id.monthpay_list_date)
        TextView monthpay_list_date;
        @BindView(R.id.monthpay_list_money)
        TextView monthpay_list_money;
        @BindView(R.id.monthpay_list_status)
        TextView monthpay_list_status;

        public MyMonthPayListHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. The Unbinder it returns is not kept.
            ButterKnife.bind(this,itemView);
        }
    }
}
