/*
 * Binds ActiveMessageListActivity's view fields by resource id and sends clicks on the left nav
 * button to target.onClick; unbind undoes both. The one-argument constructor uses the window's
 * decor view as root, so it only works once the content view is set. Each required lookup throws
 * naming the field when an id is missing from the layout.
 */
package com.jalrarix.rent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ActiveMessageListActivity_ViewBinding implements Unbinder {
    private ActiveMessageListActivity target;

    /**
     * Keeps the nav button so unbind can remove its listener after the target's fields are
     * cleared.
     */
    private View view2131231038;

    @UiThread
    public ActiveMessageListActivity_ViewBinding(ActiveMessageListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiveMessageListActivity_ViewBinding(final ActiveMessageListActivity target,
                                                 View source) {
        this.target = target;

        View view;
        target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
        // One lookup serves both the field cast and the click binding.
        view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
        target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
        view2131231038 = view;
        // The debouncing listener drops repeat clicks that come in before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.swipy_messagelist = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.swipy_messagelist, "field 'swipy_messagelist'", SwipyRefreshLayout.class);
        target.rv_messagelist = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.rv_messagelist, "field 'rv_messagelist'", RecyclerView.class);
        target.layout_no_mymessage = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.layout_no_mymessage, "field 'layout_no_mymessage'", LinearLayout.class);
        target.tx_no_mymessage = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tx_no_mymessage, "field 'tx_no_mymessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveMessageListActivity target = this.target;
        // Unbinding twice throws; the target reference is cleared first so a second call is
        // caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_nav_title = null;
        target.ib_nav_left = null;
        target.swipy_messagelist = null;
        target.rv_messagelist = null;
        target.layout_no_mymessage = null;
        target.tx_no_mymessage = null;

        // Removing the listener stops the view keeping the activity alive through the anonymous
        // class that captures target.
        view2131231038.setOnClickListener(null);
        view2131231038 = null;
    }
}
