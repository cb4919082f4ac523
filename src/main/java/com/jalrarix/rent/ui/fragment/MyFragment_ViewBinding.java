/*
 * Assigns MyFragment's five bound views from the inflated layout and attaches a click listener on
 * layout_self_login that forwards to MyFragment.onClick. findRequiredViewAsType and
 * findRequiredView throw, naming the field or method, if an id is missing or a view has a
 * different type. unbind nulls the fields and detaches the listener. It can run once only: a
 * second call throws IllegalStateException.
 */
package com.jalrarix.rent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrarix.aizuna.R;

/**
 * Binds the fields and the click on layout_self_login. ll_content resolves through
 * com.jalrarix.aizuna.R; the other ids are qualified with com.jalrarix.rent.R.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as already cleared.
   */
  private MyFragment target;

  /**
   * Keeps the clickable view so unbind can remove its listener.
   */
  private View view2131231175;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.iv_self_avatar = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.iv_self_avatar, "field 'iv_self_avatar'", SimpleDraweeView.class);
    target.tv_self_login = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_self_login, "field 'tv_self_login'", TextView.class);
    target.tv_self_phone = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_self_phone, "field 'tv_self_phone'", TextView.class);
    target.iv_self_modify = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.iv_self_modify, "field 'iv_self_modify'", ImageView.class);
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.layout_self_login, "method 'onClick'");
    view2131231175 = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks and passes each remaining
    // click to onClick with the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.iv_self_avatar = null;
    target.tv_self_login = null;
    target.tv_self_phone = null;
    target.iv_self_modify = null;

    // Removing the listener drops its hold on the fragment, which it reaches through the final
    // target parameter.
    view2131231175.setOnClickListener(null);
    view2131231175 = null;
  }
}
