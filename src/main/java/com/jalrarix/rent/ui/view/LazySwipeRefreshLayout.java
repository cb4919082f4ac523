/*
 * A SwipyRefreshLayout that only takes over vertical drags. Each move event is compared with the
 * previous one. Once a step is more horizontal than vertical, interception stops for the rest of
 * that gesture, and the children keep receiving the touch. setAcceptEvent(false) or
 * setNestedEnable(false) turns interception off completely.
 */
package com.jalrarix.rent.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class LazySwipeRefreshLayout extends SwipyRefreshLayout {

    public LazySwipeRefreshLayout(Context context) {
        super(context);
    }

    public LazySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int downX;
    private int downY;
    /**
     * Set true on every ACTION_DOWN. Once a horizontal step clears it, it stays false until the
     * next down.
     */
    private boolean isNeedReceive;
    private boolean nestedEnable = true;
    private boolean acceptEvent = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // If either flag is false, this view never intercepts, so all touches go to the children.
        if (!acceptEvent) {
            return false;
        }
        if (!nestedEnable) {
            return false;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                isNeedReceive = true;
                break;

            case MotionEvent.ACTION_MOVE:
                if(!isNeedReceive){
                    break;
                }
                float moveX = ev.getX();
                // downX and downY are updated on every move, so each change is the step since the
                // previous event, not since the finger went down. For example, a step of 10 across
                // and 3 down makes |3| < |10|, so interception stops. Equal steps keep
                // interception on.
                int changeX = (int) (moveX - downX);
                downX = (int)ev.getX();

                float moveY = ev.getY();
                int changeY = (int) (moveY - downY);
                downY = (int)ev.getY();

                // a mostly horizontal move is left to the children
                if (Math.abs(changeY) < Math.abs(changeX)) {
                    isNeedReceive = false;
                }
                break;

            default:
                break;
        }

        if(!isNeedReceive){
            return false;
        }

        // Only a gesture that is still vertical, or one just starting, reaches the base refresh
        // handling.
        return super.onInterceptTouchEvent(ev);
    }

    public void setNestedEnable(boolean bool) {
        nestedEnable = bool;
    }

    public void setAcceptEvent(boolean bool) {
        acceptEvent = bool;
    }
}
