/*
 * Looks up the views of MyReleaseHouseActivity's layout, including the TabLayout and the
 * ViewPager, and stores them in the activity's fields. A debounced click on ib_nav_left is
 * forwarded to onClick. The activity's layout must be in place first, because each lookup is
 * required. unbind clears the fields and detaches the listener, and can be called only once.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class MyReleaseHouseActivity_ViewBinding implements Unbinder {
  private MyReleaseHouseActivity target;

  private View viewNavLeft;

  @UiThread
  public MyReleaseHouseActivity_ViewBinding(MyReleaseHouseActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReleaseHouseActivity_ViewBinding(final MyReleaseHouseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
    target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
    // The button is also kept here so that unbind can remove its listener after the target fields
    // are cleared.
    viewNavLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
    target.nav_layout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'nav_layout'", RelativeLayout.class);
    target.tl_myreleasehouse = Utils.findRequiredViewAsType(source, R.id.tl_myreleasehouse, "field 'tl_myreleasehouse'", TabLayout.class);
    target.vp_myreleasehouse = Utils.findRequiredViewAsType(source, R.id.vp_myreleasehouse, "field 'vp_myreleasehouse'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReleaseHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.ib_nav_left = null;
    target.tv_nav_title = null;
    target.nav_layout = null;
    target.tl_myreleasehouse = null;
    target.vp_myreleasehouse = null;

    viewNavLeft.setOnClickListener(null);
    viewNavLeft = null;
  }
}
