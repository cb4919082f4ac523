/*
 * Lays out a list of hot search words as tappable labels in a GridLayout row. On bind, the
 * ViewHolder empties the grid and then posts one TextView per word onto the grid's queue. It sizes
 * each label from the grid's measured width so five fit in a row. Tapping a label passes its word
 * to mCallback, which is set through setCallback and may be null or swapped at any time.
 */
package com.jalrarix.rent.ui.activity.home.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;

import java.util.List;

public class SearchNewHistoryHotWordHolder extends RecyclerDataHolder<List<String>> {
    private RecycleViewCallBack<String> mCallback;

    public SearchNewHistoryHotWordHolder(List<String> data) {
        super(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View convertView, int type) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder holder, List<String> data) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(data);
    }

    public void setCallback(RecycleViewCallBack<String> callback) {
        mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_search_new_his_hot;
    }

    @Override
    public int getType() {
        // Type 1 is also returned by SearchResultClearDataHolder.
        return 1;
    }

    class ViewHolder extends RecyclerViewHolder {
        @BindView(R.id.grid_hot_word)
        public GridLayout grid_hot_word;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(List<String> data) {
            // A null or empty list leaves the grid's current labels in place.
            if (data != null && data.size() > 0) {
                // Old labels are removed at once, but new ones are added only when the posted
                // block runs.
                grid_hot_word.removeAllViews();
                // addOne reads getMeasuredWidth, so labels are created in the posted block on the
                // UI thread rather than during binding.
                grid_hot_word.post(() -> {
                    for (String msg : data) {
                        addOne(msg);
                    }
                });
            }
        }

        private void addOne(String msg) {
            TextView tv = new TextView(mContext);
            tv.setText(msg);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.shape_search_hot_word_bg);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_common_3));
            // mCallback is read at tap time, so a callback set after binding still receives
            // clicks.
            tv.setOnClickListener(v -> {
                if (mCallback != null) {
                    mCallback.onItemClick(-1, msg);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            int margin = SizeUtils.dp2px(7);
            // Five columns, each with one left margin. With a 1080 px grid and a 21 px margin, the
            // width is (1080 - 105) / 5 = 195 px.
            params.width = (grid_hot_word.getMeasuredWidth() - margin * 5) / 5;
            // The extra 8 is added in raw pixels, unlike the dp-converted margin.
            params.topMargin = margin + 8;
            params.leftMargin = margin;
            params.height = SizeUtils.dp2px(22);
            tv.setLayoutParams(params);
            grid_hot_word.addView(tv);
        }
    }
}
