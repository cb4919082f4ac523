/*
 * Binds the money picker's seekbar field and wires the reset and confirm buttons to the fragment's
 * click methods, then undoes all of it in unbind.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.view.RangeSeekbar;

public class HomeChooseMoneyFragment_ViewBinding implements Unbinder {
  private HomeChooseMoneyFragment target;

  private View view2131230804;

  private View view2131230803;

  @UiThread
  public HomeChooseMoneyFragment_ViewBinding(final HomeChooseMoneyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is absent from source, with the quoted description in the
    // message.
    target.range_money = Utils.findRequiredViewAsType(source, R.id.range_money, "field 'range_money'", RangeSeekbar.class);
    view = Utils.findRequiredView(source, R.id.bt_reset, "method 'onResetClick'");
    // The button view is kept so unbind can remove its listener.
    view2131230804 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not reset or
    // confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onConfirmClick'");
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChooseMoneyFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.range_money = null;

    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}
