/*
 * Binds the frame layout background view to the area list fragment's field and clears it again on
 * `unbind`. `unbind` may be called only once; a second call throws, because the target reference
 * has already been cleared.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class HouseFilterLocationChildFragment_ViewBinding implements Unbinder {
    private HouseFilterLocationChildFragment target;

    @UiThread
    public HouseFilterLocationChildFragment_ViewBinding(HouseFilterLocationChildFragment target, View source) {
        this.target = target;

        // Fails immediately if the layout has no view with this id or if it is not a
        // `FrameLayout`.
        target.fl_bg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'fl_bg'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseFilterLocationChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_bg = null;
    }
}
