/*
 * Binds a BaseHouseIntroduceFragment to its inflated layout. The constructor looks up the back
 * arrow, the four filter tabs and the order view, and stores them in the fragment's fields. It
 * also wires the two clickable views to the fragment's handlers through debouncing listeners.
 * unbind reverses this once, clearing those fields and listeners so the fragment no longer holds
 * the views. The constructor must run on the UI thread after the layout exists.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.view.MultiRadioButton;

public class BaseHouseIntroduceFragment_ViewBinding implements Unbinder {
  private BaseHouseIntroduceFragment target;

  /**
   * Kept only so unbind can detach the click listener from the back view; the fragment's own field
   * is cleared separately.
   */
  private View backView;

  private View orderView;

  @UiThread
  public BaseHouseIntroduceFragment_ViewBinding(final BaseHouseIntroduceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.pub_title_back, "field 'pub_title_back' and method 'onBackClick'");
    target.pub_title_back = Utils.castView(view, R.id.pub_title_back, "field 'pub_title_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // The tab fields take the mb_filter_N ids, so tab 1 maps to mb_filter_1 and so on; a missing
    // id or a view of another type fails here.
    target.mb_tab_1 = Utils.findRequiredViewAsType(source, R.id.mb_filter_1, "field 'mb_tab_1'", MultiRadioButton.class);
    target.mb_tab_2 = Utils.findRequiredViewAsType(source, R.id.mb_filter_2, "field 'mb_tab_2'", MultiRadioButton.class);
    target.mb_tab_3 = Utils.findRequiredViewAsType(source, R.id.mb_filter_3, "field 'mb_tab_3'", MultiRadioButton.class);
    target.mb_tab_4 = Utils.findRequiredViewAsType(source, R.id.mb_filter_4, "field 'mb_tab_4'", MultiRadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'iv_order' and method 'onOrderClick'");
    target.iv_order = view;
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHouseIntroduceFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pub_title_back = null;
    target.mb_tab_1 = null;
    target.mb_tab_2 = null;
    target.mb_tab_3 = null;
    target.mb_tab_4 = null;
    target.iv_order = null;

    backView.setOnClickListener(null);
    backView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
