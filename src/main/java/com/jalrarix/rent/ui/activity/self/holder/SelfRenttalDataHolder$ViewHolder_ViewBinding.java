/*
 * Looks up the rental row's eight child views by id in the inflated item view and stores them in
 * the ViewHolder's package-private fields, throwing if a required view is missing. No listeners
 * are attached here, because the ViewHolder wires its own delete click. unbind clears every field
 * and may run only once.
 */
package com.jalrarix.rent.ui.activity.self.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.jalrarix.rent.R;

public class SelfRenttalDataHolder$ViewHolder_ViewBinding implements Unbinder {
  private SelfRenttalDataHolder.ViewHolder target;

  @UiThread
  public SelfRenttalDataHolder$ViewHolder_ViewBinding(final SelfRenttalDataHolder.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_rent_type = Utils.findRequiredViewAsType(source, R.id.tv_rent_type, "field 'tv_rent_type'", TextView.class);
    target.tv_rental_time = Utils.findRequiredViewAsType(source, R.id.tv_rental_time, "field 'tv_rental_time'", TextView.class);
    target.tv_rent_name = Utils.findRequiredViewAsType(source, R.id.tv_rent_name, "field 'tv_rent_name'", TextView.class);
    target.tv_rent_phone = Utils.findRequiredViewAsType(source, R.id.tv_rent_phone, "field 'tv_rent_phone'", TextView.class);
    // Bound as a plain View with no type check, since only visibility and clicks are used on it.
    target.ll_subway = Utils.findRequiredView(source, R.id.ll_subway, "field 'll_subway'");
    target.tv_rental_delete = Utils.findRequiredView(source, R.id.tv_rental_delete, "field 'tv_rental_delete'");
    target.tag_layout_area = Utils.findRequiredViewAsType(source, R.id.tag_layout_area, "field 'tag_layout_area'", FlexboxLayout.class);
    target.tag_layout_subway = Utils.findRequiredViewAsType(source, R.id.tag_layout_subway, "field 'tag_layout_subway'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfRenttalDataHolder.ViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rent_type = null;
    target.tv_rental_time = null;
    target.tv_rent_name = null;
    target.tv_rent_phone = null;
    target.ll_subway = null;
    target.tv_rental_delete = null;
    target.tag_layout_area = null;
    target.tag_layout_subway = null;
  }
}
