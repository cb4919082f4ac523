/*
 * Binds MyAppointmentActivity's navigation bar, tab layout and view pager into its fields, and
 * wires only the back button, whose debounced taps go to the activity's onClick. The constructor
 * does every lookup at once. unbind may run once; it nulls those fields and removes the click
 * listener.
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

public class MyAppointmentActivity_ViewBinding implements Unbinder {
    private MyAppointmentActivity target;

    /**
     * The back button, held so unbind can clear its click listener after the activity's fields are
     * nulled.
     */
    private View viewSource;

    @UiThread
    public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target) {
        // Searches from the window's decor view, so the content layout has to be in place before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAppointmentActivity_ViewBinding(final MyAppointmentActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not an ImageButton; the description string
        // names the field in that error.
        view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
        target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
        target.nav_layout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'nav_layout'", RelativeLayout.class);
        // The tab layout and pager are only stored. Nothing here connects them to each other.
        target.tl_myreleasehouse = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tl_myreleasehouse, "field 'tl_myreleasehouse'", TabLayout.class);
        target.vp_myreleasehouse = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.vp_myreleasehouse, "field 'vp_myreleasehouse'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAppointmentActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ib_nav_left = null;
        target.tv_nav_title = null;
        target.nav_layout = null;
        target.tl_myreleasehouse = null;
        target.vp_myreleasehouse = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
