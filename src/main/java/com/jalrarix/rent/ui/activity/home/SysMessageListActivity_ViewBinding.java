/*
 * Connects the views of the system message list screen to fields of SysMessageListActivity and
 * routes taps on the left navigation button to its onClick. The constructor looks up every view
 * once, and unbind undoes that work, so the activity must not use these fields after unbind.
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

public class SysMessageListActivity_ViewBinding implements Unbinder {
  private SysMessageListActivity target;

  /**
   * Held only so unbind can detach the click listener from the same view it was attached to.
   */
  private View viewIbNavLeft;

  @UiThread
  public SysMessageListActivity_ViewBinding(SysMessageListActivity target) {
    // Searching from the window's decor view covers the whole activity layout, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysMessageListActivity_ViewBinding(final SysMessageListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, so a layout change fails at bind time.
    target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
    target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
    viewIbNavLeft = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap reaches onClick once.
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
    SysMessageListActivity target = this.target;
    // The first call sets target to null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nav_title = null;
    target.ib_nav_left = null;
    target.swipy_messagelist = null;
    target.rv_messagelist = null;
    target.layout_no_mymessage = null;
    target.tx_no_mymessage = null;

    // Removing the listener drops the anonymous class's reference to the activity, so a view that
    // outlives the binding no longer keeps the activity reachable.
    viewIbNavLeft.setOnClickListener(null);
    viewIbNavLeft = null;
  }
}
