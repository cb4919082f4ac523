/*
 * Connects RouteFragment to its inflated layout. The constructor looks up the two text views and
 * the navigator icon by id, stores them in the fragment's fields and sends icon clicks to onClick
 * through a debouncing listener. unbind undoes all of this and can run only once.
 */
package com.jalrarix.rent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class RouteFragment_ViewBinding implements Unbinder {
  private RouteFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view2131231114;

  @UiThread
  public RouteFragment_ViewBinding(final RouteFragment target, View source) {
    this.target = target;

    View view;
    target.tv_route_name = Utils.findRequiredViewAsType(source, R.id.tv_route_name, "field 'tv_route_name'", TextView.class);
    target.tv_route_info = Utils.findRequiredViewAsType(source, R.id.tv_route_info, "field 'tv_route_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_route_navigator, "field 'iv_route_navigator' and method 'onClick'");
    target.iv_route_navigator = Utils.castView(view, R.id.iv_route_navigator, "field 'iv_route_navigator'", ImageView.class);
    view2131231114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_route_name = null;
    target.tv_route_info = null;
    target.iv_route_navigator = null;

    view2131231114.setOnClickListener(null);
    view2131231114 = null;
  }
}
