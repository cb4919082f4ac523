/*
 * Shows a list of houses in a RecyclerView, where each row is a HouseInfoBar that draws itself
 * from one HouseInfoModel. onCreateViewHolder inflates the row, and ButterKnife binds the bar into
 * ScrollRVViewHolder. onBindViewHolder then hands the model and its index to the bar. The list is
 * held by reference, so the item count follows the caller's list.
 */
package com.jalrarix.rent.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.ui.bar.HouseInfoBar;

import java.util.ArrayList;

public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.ScrollRVViewHolder> {
    ArrayList<HouseInfoModel> beans;
    Context context;

    public IndexAdapter(Context context, ArrayList<HouseInfoModel> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public ScrollRVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_index_item,parent,false);

        return new ScrollRVViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ScrollRVViewHolder holder, int position) {
        // All rendering is left to the bar. The row index is passed along with the model.
        holder.view_index_item.setData(beans.get(position),position);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ScrollRVViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_index_item)
        HouseInfoBar view_index_item;

        public ScrollRVViewHolder(View itemView) {
            super(itemView);
            // Fills view_index_item from the inflated row. It must run before the adapter's first
            // bind touches the field.
            ButterKnife.bind(this, itemView);
        }
    }
}
