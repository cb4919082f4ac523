/*
 * Binds the lease-record row's five TextViews from an inflated item view into the ViewHolder's
 * public fields, and routes taps on the pay-state text to its onPayClick through a debouncing
 * listener. The constructor must run before those fields are read; unbind reverses it once,
 * clearing the fields and detaching the listener.
 */
package com.jalrarix.rent.ui.activity.self.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class SelfLeaseRecordDataHolder$ViewHolder_ViewBinding implements Unbinder {
  private SelfLeaseRecordDataHolder.ViewHolder target;

  private View tvPayStateView;

  @UiThread
  public SelfLeaseRecordDataHolder$ViewHolder_ViewBinding(final SelfLeaseRecordDataHolder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_money_1 = Utils.findRequiredViewAsType(source, R.id.tv_money_1, "field 'tv_money_1'", TextView.class);
    target.tv_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tv_time_1'", TextView.class);
    target.tv_money_2 = Utils.findRequiredViewAsType(source, R.id.tv_money_2, "field 'tv_money_2'", TextView.class);
    target.tv_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tv_time_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_state, "field 'tv_pay_state' and method 'onPayClick'");
    target.tv_pay_state = Utils.castView(view, R.id.tv_pay_state, "field 'tv_pay_state'", TextView.class);
    // Kept so unbind can still detach the click listener after the target field has been nulled.
    tvPayStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfLeaseRecordDataHolder.ViewHolder target = this.target;
    // The target reference doubles as the bound flag, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money_1 = null;
    target.tv_time_1 = null;
    target.tv_money_2 = null;
    target.tv_time_2 = null;
    target.tv_pay_state = null;

    tvPayStateView.setOnClickListener(null);
    tvPayStateView = null;
  }
}
