/*
 * Binds a MessageFragment's views to its fields and routes taps on three of them to the fragment,
 * through the ButterKnife Unbinder contract. The constructor looks up ten views from the source
 * view and stores them on the target. It also attaches debouncing click listeners to three views,
 * all of which call target.onClick, and keeps those three views in its own fields. unbind reverses
 * this: it nulls the target's view fields and detaches and forgets the three listeners, and it can
 * succeed only once per binding.
 */
package com.jalrarix.rent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Reference to the bound fragment; unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private MessageFragment target;

  /**
   * Kept only so unbind can remove the click listener from the tv_nav_right view.
   */
  private View view2131231680;

  private View view2131231515;

  private View view2131230763;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // All ids name com.jalrarix.rent.R explicitly. Required lookups throw if the view is absent
    // from the layout.
    target.tv_nav_title = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
    target.ib_nav_left = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
    // tv_nav_right is both a bound field and a click source, so it is fetched once untyped, then
    // cast, and the same View is kept for listener removal.
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_nav_right, "field 'tv_nav_right' and method 'onClick'");
    target.tv_nav_right = Utils.castView(view, com.jalrarix.rent.R.id.tv_nav_right, "field 'tv_nav_right'", TextView.class);
    view2131231680 = view;
    // DebouncingOnClickListener drops rapid repeat taps before doClick; each listener passes the
    // clicked view on, so onClick has to tell the three sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sys_message_time = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.sys_message_time, "field 'sys_message_time'", TextView.class);
    target.sys_message_image_red = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.sys_message_image_red, "field 'sys_message_image_red'", TextView.class);
    target.sys_message_detail = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.sys_message_detail, "field 'sys_message_detail'", TextView.class);
    target.active_message_time = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.active_message_time, "field 'active_message_time'", TextView.class);
    target.active_message_detail = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.active_message_detail, "field 'active_message_detail'", TextView.class);
    target.active_message_image_red = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.active_message_image_red, "field 'active_message_image_red'", TextView.class);
    target.layout_nav_message = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.layout_nav_message, "field 'layout_nav_message'", LinearLayout.class);
    // The two row views below are only click sources; no field on the target receives them.
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.sys_message_rl, "method 'onClick'");
    view2131231515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.active_message_rl, "method 'onClick'");
    view2131230763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nav_title = null;
    target.ib_nav_left = null;
    target.tv_nav_right = null;
    target.sys_message_time = null;
    target.sys_message_image_red = null;
    target.sys_message_detail = null;
    target.active_message_time = null;
    target.active_message_detail = null;
    target.active_message_image_red = null;
    target.layout_nav_message = null;

    // Listeners are removed before the references are dropped, so views that outlive this binding
    // stop calling back into the fragment.
    view2131231680.setOnClickListener(null);
    view2131231680 = null;
    view2131231515.setOnClickListener(null);
    view2131231515 = null;
    view2131230763.setOnClickListener(null);
    view2131230763 = null;
  }
}
