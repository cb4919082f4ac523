/*
 * Binds a SelfLeaseDataHolder.ViewHolder. Eight TextViews are looked up from the root into the
 * holder's fields. Two views that have no field of their own get debouncing click listeners that
 * call onContractClick and onRecordClick. unbind nulls the fields, removes both listeners and
 * refuses a second call.
 */
package com.jalrarix.rent.ui.activity.self.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.aizuna.R;

public class SelfLeaseDataHolder$ViewHolder_ViewBinding implements Unbinder {
  private SelfLeaseDataHolder.ViewHolder target;

  /**
   * Kept only so unbind can remove its listener, because the holder has no field for this view.
   */
  private View tvRentHtView;

  private View tvRentRecordView;

  @UiThread
  public SelfLeaseDataHolder$ViewHolder_ViewBinding(final SelfLeaseDataHolder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Resolved through the imported com.jalrarix.aizuna.R, while the rest name
    // com.jalrarix.rent.R. The ids must match those declared in SelfLeaseDataHolder.
    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.tv_house_room = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_house_room, "field 'tv_house_room'", TextView.class);
    target.tv_info_rent_money = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_info_rent_money, "field 'tv_info_rent_money'", TextView.class);
    target.tv_info_rent_name = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_info_rent_name, "field 'tv_info_rent_name'", TextView.class);
    target.tv_info_rent_type = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_info_rent_type, "field 'tv_info_rent_type'", TextView.class);
    target.tv_info_pay_type = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_info_pay_type, "field 'tv_info_pay_type'", TextView.class);
    target.tv_info_start = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_info_start, "field 'tv_info_start'", TextView.class);
    target.tv_info_end = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_info_end, "field 'tv_info_end'", TextView.class);
    // The description names only the method, since no field receives this view; a missing id still
    // throws.
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_rent_ht, "method 'onContractClick'");
    tvRentHtView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click is handled,
    // so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onContractClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_rent_record, "method 'onRecordClick'");
    tvRentRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRecordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfLeaseDataHolder.ViewHolder target = this.target;
    // A second unbind throws rather than clearing a holder that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_house_name = null;
    target.tv_house_room = null;
    target.tv_info_rent_money = null;
    target.tv_info_rent_name = null;
    target.tv_info_rent_type = null;
    target.tv_info_pay_type = null;
    target.tv_info_start = null;
    target.tv_info_end = null;

    // Removing the listener releases the anonymous class's reference to the holder.
    tvRentHtView.setOnClickListener(null);
    tvRentHtView = null;
    tvRentRecordView.setOnClickListener(null);
    tvRentRecordView = null;
  }
}
