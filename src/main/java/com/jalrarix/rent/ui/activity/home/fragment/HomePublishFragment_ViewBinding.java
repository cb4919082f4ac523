/*
 * Wires the back, rental and soliciting views of the publish layout to the fragment's onBackClick,
 * onRentClick and onSolicitClick through debouncing listeners, which drop rapid repeat taps. Each
 * view is kept so unbind can detach its listener. unbind may run only once.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class HomePublishFragment_ViewBinding implements Unbinder {
  private HomePublishFragment target;

  private View ivBackView;
  private View tvRentalView;
  private View tvSolicitingView;

  @UiThread
  public HomePublishFragment_ViewBinding(final HomePublishFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the message names the handler that
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rental, "method 'onRentClick'");
    tvRentalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_soliciting, "method 'onSolicitClick'");
    tvSolicitingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSolicitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled right after this check, so a repeated unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRentalView.setOnClickListener(null);
    tvRentalView = null;
    tvSolicitingView.setOnClickListener(null);
    tvSolicitingView = null;
  }
}
