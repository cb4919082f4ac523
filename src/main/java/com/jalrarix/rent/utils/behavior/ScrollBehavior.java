/*
 * BottomSheetBehavior whose touch interception can be switched off: while acceptEvent is false,
 * onInterceptTouchEvent returns false without asking the superclass, so the sheet does not take
 * over the gesture.
 */
package com.jalrarix.rent.utils.behavior;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 能控制bottomSheet拦截是否拦截的scrollBehavior
 * @param <V>
 */

public class ScrollBehavior <V extends View> extends BottomSheetBehavior<V> {
    private boolean acceptEvent=true;

    public ScrollBehavior() {
        super();
    }

    public ScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true为可触发，false为不触发
     * @param b
     */
    public void setAcceptEvent(boolean b) {
        this.acceptEvent = b;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Starts true, so this acts as a plain BottomSheetBehavior until setAcceptEvent(false);
        // only interception is gated, and onTouchEvent still reaches the superclass.
        if (!acceptEvent) {
            return false;
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }
}
