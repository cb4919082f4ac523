/*
 * Connects HouseDetailsApartmentActivity's btn_all button to its field and to its onAllClick
 * handler, and undoes both on unbind. Construction must run on the UI thread after the layout is
 * set, because the lookup starts from the window's decor view.
 */
package com.jalrarix.rent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class HouseDetailsApartmentActivity_ViewBinding implements Unbinder {
  private HouseDetailsApartmentActivity target;

  /**
   * Kept so unbind can detach the click listener, which holds the activity.
   */
  private View btnAllView;

  @UiThread
  public HouseDetailsApartmentActivity_ViewBinding(HouseDetailsApartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDetailsApartmentActivity_ViewBinding(HouseDetailsApartmentActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btn_all' and method 'onAllClick'");
    target.btn_all = Utils.castView(view, R.id.btn_all, "field 'btn_all'", Button.class);
    btnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDetailsApartmentActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_all = null;

    btnAllView.setOnClickListener(null);
    btnAllView = null;
  }
}
