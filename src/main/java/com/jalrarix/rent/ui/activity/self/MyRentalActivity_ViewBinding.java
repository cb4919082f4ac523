/*
 * Wires MyRentalActivity's title bar and empty-state views into its fields and sends debounced
 * ib_nav_left clicks to the activity's onClick. tv_nav_right is bound as a field only, with no
 * click handler here. Every lookup is required, so the layout must contain each id. unbind
 * reverses the binding once.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class MyRentalActivity_ViewBinding implements Unbinder {
  private MyRentalActivity target;

  private View viewNavLeft;

  @UiThread
  public MyRentalActivity_ViewBinding(MyRentalActivity target) {
    // Delegates to the two-argument constructor, with the window's decor view as the root for
    // every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRentalActivity_ViewBinding(final MyRentalActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves both as the ib_nav_left field, after castView checks it against
    // ImageButton, and as the click source.
    view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
    target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
    viewNavLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
    target.tv_nav_right = Utils.findRequiredViewAsType(source, R.id.tv_nav_right, "field 'tv_nav_right'", TextView.class);
    target.nav_layout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'nav_layout'", RelativeLayout.class);
    // layout_no_myrental is the container that RentalDeleteObserver shows or hides after a delete,
    // so it must be bound before any delete completes.
    target.layout_no_myrental = Utils.findRequiredViewAsType(source, R.id.layout_no_myrental, "field 'layout_no_myrental'", LinearLayout.class);
    target.tv_no_myrental = Utils.findRequiredViewAsType(source, R.id.tv_no_myrental, "field 'tv_no_myrental'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRentalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_nav_left = null;
    target.tv_nav_title = null;
    target.tv_nav_right = null;
    target.nav_layout = null;
    target.layout_no_myrental = null;
    target.tv_no_myrental = null;

    viewNavLeft.setOnClickListener(null);
    viewNavLeft = null;
  }
}
