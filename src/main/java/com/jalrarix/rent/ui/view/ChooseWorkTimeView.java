/*
 * A horizontal bar of four equal-width text cells, one per value in TIMES, where the cell whose
 * tag equals mTime is drawn as chosen. A tap passes the cell's tag to setTime, which recolors
 * every cell, and then reports mTime to the listener. A call to setTime from code only recolors
 * the cells and never notifies the listener.
 */
package com.jalrarix.rent.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.jalrarix.rent.R;

/**
 * 通勤时间选择条：15、30、45、60 分钟
 */
public class ChooseWorkTimeView extends LinearLayout {
    private static final int[] TIMES = {15, 30, 45, 60};
    private int mTime = 15;
    private OnTimeChooseListener mListener;

    public ChooseWorkTimeView(Context context) {
        this(context, null);
    }

    public ChooseWorkTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int time : TIMES) {
            TextView tv = new TextView(context);
            tv.setText(time + "分钟");
            // The tag is a boxed Integer that setTime compares by equals with its autoboxed int
            // argument, so 30 matches only the cell tagged 30, and a value outside TIMES leaves no
            // cell chosen.
            tv.setTag(time);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12));
            tv.setOnClickListener(v -> {
                setTime((Integer) v.getTag());
                if (mListener != null) {
                    mListener.onChoose(mTime);
                }
            });
            // A width of 0 with weight 1 splits the bar into four equal parts, whatever the label
            // lengths.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Applies the 15-minute default look without calling the listener, which cannot be set yet
        // anyway.
        setTime(mTime);
    }

    public void setOnTimeChooseListener(OnTimeChooseListener listener) {
        mListener = listener;
    }

    public void setTime(int time) {
        mTime = time;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            boolean chosen = tv.getTag().equals(time);
            tv.setTextColor(ContextCompat.getColor(getContext(), chosen ? R.color.colorAccent : R.color.text_common_3));
            tv.setBackgroundResource(chosen ? R.drawable.shape_filter_house_item_bg_selected : R.drawable.shape_filter_house_item_bg);
        }
    }

    public interface OnTimeChooseListener {
        void onChoose(int minute);
    }
}
