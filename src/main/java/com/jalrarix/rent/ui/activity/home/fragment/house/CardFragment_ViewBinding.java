/*
 * Connects the back-button click in a CardFragment's view to its onBackClick method and removes
 * that connection again on unbind.
 */
package com.jalrarix.rent.ui.activity.home.fragment.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class CardFragment_ViewBinding implements Unbinder {
  private CardFragment target;

  /**
   * Kept so that unbind can detach the listener that was set on this view.
   */
  private View view2131231074;

  @UiThread
  public CardFragment_ViewBinding(final CardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no iv_back view; the text names the bound method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131231074 = view;
    // The debouncing listener filters rapid repeated clicks, so one press pops only one fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231074.setOnClickListener(null);
    view2131231074 = null;
  }
}
