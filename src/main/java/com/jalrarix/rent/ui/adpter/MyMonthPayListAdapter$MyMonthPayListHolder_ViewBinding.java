/*
 * Fills the four TextView fields of MyMonthPayListAdapter.MyMonthPayListHolder from a repayment
 * row's layout, and clears them on unbind. Each view is found by id in source and must exist and
 * be a TextView; otherwise binding throws an error that names the field. unbind works once, and a
 * second call throws.
 */
package com.jalrarix.rent.ui.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class MyMonthPayListAdapter$MyMonthPayListHolder_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run.
   */
  private MyMonthPayListAdapter.MyMonthPayListHolder target;

  @UiThread
  public MyMonthPayListAdapter$MyMonthPayListHolder_ViewBinding(
      MyMonthPayListAdapter.MyMonthPayListHolder target, View source) {
    this.target = target;

    target.monthpay_list_periods = Utils.findRequiredViewAsType(source, R.id.monthpay_list_periods, "field 'monthpay_list_periods'", TextView.class);
    target.monthpay_list_date = Utils.findRequiredViewAsType(source, R.id.monthpay_list_date, "field 'monthpay_list_date'", TextView.class);
    target.monthpay_list_money = Utils.findRequiredViewAsType(source, R.id.monthpay_list_money, "field 'monthpay_list_money'", TextView.class);
    target.monthpay_list_status = Utils.findRequiredViewAsType(source, R.id.monthpay_list_status, "field 'monthpay_list_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMonthPayListAdapter.MyMonthPayListHolder target = this.target;
    // A null target means unbind already ran, so a repeated unbind fails loudly instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthpay_list_periods = null;
    target.monthpay_list_date = null;
    target.monthpay_list_money = null;
    target.monthpay_list_status = null;
  }
}
