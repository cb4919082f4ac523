/*
 * Connects HouseInfoBarWork to its layout. It looks up the two commute text views and the inner
 * HouseInfoBar by id, and attaches a debouncing listener to the guide row that calls onGuideClick.
 * unbind nulls the fields, detaches that listener and can succeed only once.
 */
package com.jalrarix.rent.ui.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class HouseInfoBarWork_ViewBinding implements Unbinder {
  private HouseInfoBarWork target;

  /**
   * Holds the guide row so unbind can remove its listener.
   */
  private View view2131231430;

  @UiThread
  public HouseInfoBarWork_ViewBinding(HouseInfoBarWork target) {
    this(target, target);
  }

  @UiThread
  public HouseInfoBarWork_ViewBinding(final HouseInfoBarWork target, View source) {
    this.target = target;

    View view;
    target.tv_work_time = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tv_work_time'", TextView.class);
    target.tv_work_type = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
    target.house_info_bar = Utils.findRequiredViewAsType(source, R.id.house_info_bar, "field 'house_info_bar'", HouseInfoBar.class);
    view = Utils.findRequiredView(source, R.id.rl_work_guide, "method 'onGuideClick'");
    view2131231430 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the route screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGuideClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseInfoBarWork target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_work_time = null;
    target.tv_work_type = null;
    target.house_info_bar = null;

    view2131231430.setOnClickListener(null);
    view2131231430 = null;
  }
}
