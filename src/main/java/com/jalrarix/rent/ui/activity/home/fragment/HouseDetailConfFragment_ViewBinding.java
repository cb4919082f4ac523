/*
 * Binds the facility grid and its title text to the fields of the facility fragment, and sends
 * debounced clicks on the back view to onBackClick. unbind clears those fields and the listener,
 * and throws if the bindings were already cleared.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class HouseDetailConfFragment_ViewBinding implements Unbinder {
  private HouseDetailConfFragment target;

  private View backView;

  @UiThread
  public HouseDetailConfFragment_ViewBinding(final HouseDetailConfFragment target, View source) {
    this.target = target;

    target.grid_house_detail_conf_all = Utils.findRequiredViewAsType(source, R.id.grid_house_detail_conf_all, "field 'grid_house_detail_conf_all'", GridLayout.class);
    target.house_detail_conf_all = Utils.findRequiredViewAsType(source, R.id.house_detail_conf_all, "field 'house_detail_conf_all'", TextView.class);
    // The back view is needed only for its click handler, so it is kept in backView and never
    // assigned to a fragment field.
    View view = Utils.findRequiredView(source, R.id.iv_back_house_detail_conf_rl_all, "method 'onBackClick'");
    backView = view;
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
    // The local copy lets the fragment's fields be cleared after this.target has been nulled.
    HouseDetailConfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid_house_detail_conf_all = null;
    target.house_detail_conf_all = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
