/*
 * Binds SelectCoverActivity's navigation bar layout, left image button, right text view and
 * cover-select button to its fields. All three clickable views route through debounced listeners
 * into the single target.onClick, so that method must tell them apart by the view it receives.
 * Each clicked view is also remembered here so that unbind, which may run only once, can detach
 * its listener after nulling the four activity fields.
 */
package com.jalrarix.rent.ui.activity.release.houses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class SelectCoverActivity_ViewBinding implements Unbinder {
  private SelectCoverActivity target;

  private View viewNavLeft;

  private View viewNavRight;

  private View viewSelectCover;

  @UiThread
  public SelectCoverActivity_ViewBinding(SelectCoverActivity target) {
    // Searches the window's decor view, so the ids may sit anywhere in the activity's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCoverActivity_ViewBinding(final SelectCoverActivity target, View source) {
    this.target = target;

    View view;
    // nav_layout has no listener, so no reference to it is kept here.
    target.nav_layout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'nav_layout'", RelativeLayout.class);
    // The description string names both the field and the onClick method, and it appears in the
    // exception message if the view is missing or has the wrong class.
    view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
    target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
    viewNavLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_nav_right, "field 'tv_nav_right' and method 'onClick'");
    target.tv_nav_right = Utils.castView(view, com.jalrarix.rent.R.id.tv_nav_right, "field 'tv_nav_right'", TextView.class);
    viewNavRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.btn_selectcover, "field 'btn_selectcover' and method 'onClick'");
    target.btn_selectcover = Utils.castView(view, com.jalrarix.rent.R.id.btn_selectcover, "field 'btn_selectcover'", Button.class);
    viewSelectCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.nav_layout = null;
    target.ib_nav_left = null;
    target.tv_nav_right = null;
    target.btn_selectcover = null;

    // Clearing the listeners drops the callbacks that hold the activity.
    viewNavLeft.setOnClickListener(null);
    viewNavLeft = null;
    viewNavRight.setOnClickListener(null);
    viewNavRight = null;
    viewSelectCover.setOnClickListener(null);
    viewSelectCover = null;
  }
}
