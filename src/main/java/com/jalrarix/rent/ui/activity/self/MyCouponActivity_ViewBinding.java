/*
 * Binds MyCouponActivity's navigation bar, tab layout and view pager into its fields and routes
 * debounced back-button taps to the activity's onClick. The constructor does all lookups at once.
 * unbind is valid only once; it nulls the fields and removes the single click listener.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
    private MyCouponActivity target;

    /**
     * Back button, kept so unbind can detach its listener after the activity's fields are cleared.
     */
    private View viewSource;

    @UiThread
    public MyCouponActivity_ViewBinding(MyCouponActivity target) {
        // Uses the decor view as the root, so the layout must be set before this constructor runs,
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
        this.target = target;

        View view;
        // The order of lookups has no effect. Each required lookup throws on a missing id or a
        // view of the wrong type.
        target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
        target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
        viewSource = view;
        // Ignores clicks on any debounced view until the main thread has run again, then passes
        // the clicked view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.nav_layout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'nav_layout'", RelativeLayout.class);
        target.tl_mycoupon = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tl_mycoupon, "field 'tl_mycoupon'", TabLayout.class);
        target.vp_mycoupon = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.vp_mycoupon, "field 'vp_mycoupon'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponActivity target = this.target;
        // Clearing the target first makes a repeated unbind throw instead of touching views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_nav_title = null;
        target.ib_nav_left = null;
        target.nav_layout = null;
        target.tl_mycoupon = null;
        target.vp_mycoupon = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
