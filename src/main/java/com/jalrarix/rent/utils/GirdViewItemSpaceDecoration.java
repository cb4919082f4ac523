/*
 * Adds gaps between RecyclerView items without putting them on the outer edges. When there is a
 * single span, each item gets a trailing gap, to the right if the list scrolls horizontally and
 * below otherwise, and the last item gets none. With several spans, an item gets a left gap unless
 * it starts a row, and a bottom gap unless it is in the last row.
 */
package com.jalrarix.rent.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

public class GirdViewItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public GirdViewItemSpaceDecoration() {
        // 6dp converted to pixels for the device's screen density.
        mSpace = SizeUtils.dp2px(6);

    }

    public GirdViewItemSpaceDecoration(int space) {
        this.mSpace = space;
    }

    /**
     * Any layout manager that is not a GridLayoutManager counts as one span, so linear lists take
     * the single-span branch.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //--------- 竖向GridLayoutManager 左右间距 -------------
        int itemCount = parent.getAdapter().getItemCount();
        int itemPosition = parent.getChildAdapterPosition(view);

        int spanCount = getSpanCount(parent);
        if (spanCount == 1) {
            if (parent.getLayoutManager().canScrollHorizontally()) {
                outRect.set(0, 0, mSpace, 0);
            } else {
                outRect.set(0, 0, 0, mSpace);
            }
            if (itemPosition == itemCount - 1) {
                outRect.set(0, 0, 0, 0);

            }
            return;
        }

        int leftSpace = mSpace;
        int bottomSpace = mSpace;
        //第一列左边距不给间距
        int startOffset = mSpace;
        // Treats positions that are multiples of spanCount as the first column, which holds only
        // while every item takes one span.
        if (itemPosition % spanCount == 0) {
            startOffset = 0;
        } else {
            startOffset = leftSpace;
        }

        //最后一行 底边距不给间距
        int twoLine = itemCount % spanCount;

        int endOffset = mSpace;
        // The last row starts at itemCount minus its size: 10 items in 3 spans gives remainder 1,
        // so positions 0–8 get a bottom gap and 9 does not; with 9 items the remainder is 0, so
        // the cutoff is 6.
        if (itemPosition < itemCount - ((twoLine == 0) ? spanCount : twoLine)) {
            endOffset = bottomSpace;
        } else {
            endOffset = 0;
        }
        outRect.set(startOffset, 0, 0, endOffset);

    }

}
