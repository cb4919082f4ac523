/*
 * Binds the views of MyMonthPayListActivity's layout into its fields, in the ButterKnife style,
 * and routes clicks on the ib_nav_left button to the activity's onClick. The constructor must run
 * after the layout is set, because every lookup is required. unbind releases the fields and the
 * click listener; a second unbind throws IllegalStateException.
 */
package com.jalrarix.rent.ui.activity.self;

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

public class MyMonthPayListActivity_ViewBinding implements Unbinder {
  private MyMonthPayListActivity target;

  private View viewNavLeft;

  @UiThread
  public MyMonthPayListActivity_ViewBinding(MyMonthPayListActivity target) {
    // With no explicit root, views are looked up from the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMonthPayListActivity_ViewBinding(final MyMonthPayListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and the description
    // string is used in that message.
    view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
    target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
    viewNavLeft = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
    target.ll_monthpay_list = Utils.findRequiredViewAsType(source, R.id.ll_monthpay_list, "field 'll_monthpay_list'", LinearLayout.class);
    target.rv_monthpay_list = Utils.findRequiredViewAsType(source, R.id.rv_monthpay_list, "field 'rv_monthpay_list'", RecyclerView.class);
    target.ll_no_monthpay_list = Utils.findRequiredViewAsType(source, R.id.ll_no_monthpay_list, "field 'll_no_monthpay_list'", LinearLayout.class);
    target.tv_no_monthpay_list = Utils.findRequiredViewAsType(source, R.id.tv_no_monthpay_list, "field 'tv_no_monthpay_list'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMonthPayListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_nav_left = null;
    target.tv_nav_title = null;
    target.ll_monthpay_list = null;
    target.rv_monthpay_list = null;
    target.ll_no_monthpay_list = null;
    target.tv_no_monthpay_list = null;

    viewNavLeft.setOnClickListener(null);
    viewNavLeft = null;
  }
}
