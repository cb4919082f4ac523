/*
 * Renders each lock as a row with its address and battery readout, and hands row taps to the
 * owning fragment's goDetail. The list is the fragment's own ArrayList, so the fragment changes it
 * in place and calls notifyDataSetChanged instead of giving the adapter a new list. Battery
 * display has three bands. Above 90 shows the full icon, 20 or below shows the empty icon with red
 * text, and anything between shows the partial icon plus a bar sized to the percentage.
 */
package com.jalrarix.gjlibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.jalrarix.gjlibrary.R;
import com.jalrarix.gjlibrary.bean.LockListResponse;
import com.jalrarix.gjlibrary.fragment.LockListFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

public class LockListAdapter extends RecyclerView.Adapter<LockListAdapter.LockListViewHolder> {

    /**
     * This is the same list instance the fragment fills and refreshes, and the item count and
     * every bind read it directly.
     */
    ArrayList<LockListResponse> beans;
    Context context;
    LockListFragment fragment;

    public LockListAdapter(ArrayList<LockListResponse> beans, Context context, LockListFragment fragment) {
        this.beans=beans;
        this.context=context;
        this.fragment=fragment;
    }

    @Override
    public LockListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.adapter_locklist, parent, false);
        return new LockListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LockListViewHolder holder, final int position) {
        holder.tv_adapter_address.setText(beans.get(position).getAddress());
        holder.layout_adapter_locklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                fragment.goDetail(beans.get(position));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.tv_adapter_power.setText(beans.get(position).getPower()+"%");
        // Each band sets the icon and bar visibility and the text color. Holders are recycled, and
        // a row would otherwise keep the previous row's state.
        if (beans.get(position).getPower()>90) {
            holder.iv_adapter_powerprocess.setVisibility(View.VISIBLE);
            holder.view_adapter_powerprocess.setVisibility(View.GONE);
            holder.iv_adapter_powerprocess.setImageResource(R.mipmap.ic_locklist_full);
            holder.tv_adapter_power.setTextColor(Color.parseColor("#666666"));
        }
        else if (beans.get(position).getPower()<=20) {
            holder.iv_adapter_powerprocess.setVisibility(View.VISIBLE);
            holder.view_adapter_powerprocess.setVisibility(View.GONE);
            holder.iv_adapter_powerprocess.setImageResource(R.mipmap.ic_locklist_empty);
            holder.tv_adapter_power.setTextColor(Color.parseColor("#ff3b30"));
        }
        else {
            holder.iv_adapter_powerprocess.setVisibility(View.VISIBLE);
            holder.view_adapter_powerprocess.setVisibility(View.VISIBLE);
            holder.iv_adapter_powerprocess.setImageResource(R.mipmap.ic_locklist_process);
            // 设置具体值
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) holder.view_adapter_powerprocess.getLayoutParams();
            // The cast assumes the bar sits in a RelativeLayout, and a missing params object is
            // replaced before sizing.
            if (layoutParams==null) {
                layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height= SizeUtils.dp2px(9);
            // The bar is the percentage of a 19dp track. If dp2px(19) gives 38 px, power 50 yields
            // 19 px, and power 21 yields 7 px because the cast truncates 7.98.
            layoutParams.width= (int) (SizeUtils.dp2px(19)*(beans.get(position).getPower()*1.0f/100));
            holder.view_adapter_powerprocess.setLayoutParams(layoutParams);
            holder.view_adapter_powerprocess.requestLayout();
            holder.tv_adapter_power.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Looks up the row's views once, so each bind does not search the hierarchy again.
     */
    public class LockListViewHolder extends RecyclerView.ViewHolder {

        TextView tv_adapter_address;

        LinearLayout layout_adapter_locklist;

        ImageView iv_adapter_powerprocess;
        View view_adapter_powerprocess;
        TextView tv_adapter_power;

        public LockListViewHolder(View itemView) {
            super(itemView);
            tv_adapter_address=itemView.findViewById(R.id.tv_adapter_address);
            layout_adapter_locklist=itemView.findViewById(R.id.layout_adapter_locklist);
            iv_adapter_powerprocess=itemView.findViewById(R.id.iv_adapter_powerprocess);
            view_adapter_powerprocess=itemView.findViewById(R.id.view_adapter_powerprocess);
            tv_adapter_power=itemView.findViewById(R.id.tv_adapter_power);
        }
    }
}
