/*
 * Connects the confirm and reset buttons of a BaseFilterFragment's view to its onConfirmClick and
 * onResetClick, using listeners that drop rapid repeated taps. The constructor looks up both views
 * and fails if either is missing from source; unbind clears the listeners and references and may
 * run only once.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class BaseFilterFragment_ViewBinding implements Unbinder {
  private BaseFilterFragment target;

  private View view2131230803;

  private View view2131230804;

  @UiThread
  public BaseFilterFragment_ViewBinding(final BaseFilterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onConfirmClick'");
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reset, "method 'onResetClick'");
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases their hold on target.
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
