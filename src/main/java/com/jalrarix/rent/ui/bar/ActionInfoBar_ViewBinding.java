/*
 * Binds the five @BindView fields of ActionInfoBar to views inside a given root and clears them
 * again on unbind.
 */
package com.jalrarix.rent.ui.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class ActionInfoBar_ViewBinding implements Unbinder {
  private ActionInfoBar target;

  @UiThread
  public ActionInfoBar_ViewBinding(ActionInfoBar target) {
    // The bar is its own root view, so it serves both as the holder of the fields and as the place
    // to search.
    this(target, target);
  }

  @UiThread
  public ActionInfoBar_ViewBinding(ActionInfoBar target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    // The divider is looked up as a plain View, so no type check or cast is applied.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionInfoBar target = this.target;
    // Unbinding twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_title = null;
    target.tv_hint = null;
    target.iv_arrow = null;
    target.line = null;
  }
}
