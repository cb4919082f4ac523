/*
 * Finds the four views that MyCouponFragment declares with @BindView in the inflated layout and
 * assigns them to its fields, then clears them in unbind. findRequiredViewAsType throws, naming
 * the field, if an id is missing or the view has a different type. unbind can run once only: a
 * second call finds target already null and throws IllegalStateException.
 */
package com.jalrarix.rent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MyCouponFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be nulled; a null value marks the binding as already
   * cleared.
   */
  private MyCouponFragment target;

  @UiThread
  public MyCouponFragment_ViewBinding(MyCouponFragment target, View source) {
    this.target = target;

    target.swipy_mycoupon = Utils.findRequiredViewAsType(source, R.id.swipy_mycoupon, "field 'swipy_mycoupon'", SwipyRefreshLayout.class);
    target.rv_coupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rv_coupon'", RecyclerView.class);
    target.iv_image_null = Utils.findRequiredViewAsType(source, R.id.iv_image_null, "field 'iv_image_null'", ImageView.class);
    target.tv_text_null = Utils.findRequiredViewAsType(source, R.id.tv_text_null, "field 'tv_text_null'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipy_mycoupon = null;
    target.rv_coupon = null;
    target.iv_image_null = null;
    target.tv_text_null = null;
  }
}
