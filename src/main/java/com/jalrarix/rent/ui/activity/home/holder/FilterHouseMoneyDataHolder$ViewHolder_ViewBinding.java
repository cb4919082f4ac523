/*
 * Wires the ViewHolder's range_money field to the RangeSeekbar found by id in the item view, and
 * clears it again on unbind. The constructor fails fast if the view is missing or has another
 * type. unbind may run only once per binding.
 */
package com.jalrarix.rent.ui.activity.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.view.RangeSeekbar;

public class FilterHouseMoneyDataHolder$ViewHolder_ViewBinding implements Unbinder {
  private FilterHouseMoneyDataHolder.ViewHolder target;

  @UiThread
  public FilterHouseMoneyDataHolder$ViewHolder_ViewBinding(FilterHouseMoneyDataHolder.ViewHolder target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if R.id.range_money is absent from source, so a
    // layout without it fails at holder creation.
    target.range_money = Utils.findRequiredViewAsType(source, R.id.range_money, "field 'range_money'", RangeSeekbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterHouseMoneyDataHolder.ViewHolder target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.range_money = null;
  }
}
