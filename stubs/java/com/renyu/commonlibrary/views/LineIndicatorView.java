// Stand-in for renyu CommonLibrary's LineIndicatorView: a row of dots marking a pager's current page.
package com.renyu.commonlibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class LineIndicatorView extends LinearLayout {
    public enum TYPE {
        CIRCLE
    }

    private TYPE type = TYPE.CIRCLE;
    private int selectRes;
    private int normalRes;

    public LineIndicatorView(Context context) {
        this(context, null);
    }

    public LineIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    /**
     * Drawables of the current dot and of the others.
     */
    public void setColor(int selectRes, int normalRes) {
        this.selectRes = selectRes;
        this.normalRes = normalRes;
    }

    public void setCircleIndicatorNums(int nums) {
        removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < nums; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            dot.setImageResource(normalRes);
            addView(dot, lp);
        }
    }

    public void setCurrentPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position ? selectRes : normalRes);
        }
    }
}
