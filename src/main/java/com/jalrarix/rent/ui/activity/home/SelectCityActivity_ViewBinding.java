/*
 * Binds SelectCityActivity's two location text views and routes taps on ll_choose_location to
 * onChooseLoc; unbind reverses this and throws when repeated.
 */
package com.jalrarix.rent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  /**
   * The choose-location row has no activity field; this reference exists only so unbind can remove
   * its listener.
   */
  private View llChooseLocationView;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    View view;
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_location_hint = Utils.findRequiredViewAsType(source, R.id.tv_location_hint, "field 'tv_location_hint'", TextView.class);
    // If the layout lacks this id, findRequiredView throws and names onChooseLoc in its message,
    // leaving the earlier fields already set.
    view = Utils.findRequiredView(source, R.id.ll_choose_location, "method 'onChooseLoc'");
    llChooseLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseLoc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_location = null;
    target.tv_location_hint = null;

    // Clearing the listener stops later taps from reaching a target whose bindings are gone.
    llChooseLocationView.setOnClickListener(null);
    llChooseLocationView = null;
  }
}
