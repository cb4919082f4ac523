/*
 * Resolves five views from the given root and wires two of them to a shared onClick; unbind clears
 * the fields and listeners and fails if run twice. Lookups run in order, and the first missing id
 * stops binding with an exception that names that field.
 */
package com.jalrarix.rent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.baidu.mapapi.map.MapView;

/**
 * Binds the map screen: title, back button, MapView, address text and the navigation text view.
 * The ids resolve through com.jalrarix.rent.R.
 */
public class MapHouseActivity_ViewBinding implements Unbinder {
  private MapHouseActivity target;

  /**
   * Back button and navigation view are stored separately so unbind can clear each listener.
   */
  private View navLeftView;

  private View houseMapDaohangView;

  @UiThread
  public MapHouseActivity_ViewBinding(MapHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapHouseActivity_ViewBinding(MapHouseActivity target, View source) {
    this.target = target;

    View view;
    target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
    target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
    navLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, which is how the shared onClick learns which of the
        // two views fired.
        target.onClick(p0);
      }
    });
    // The MapView is only bound here; this binder makes none of its lifecycle calls.
    target.house_map_map = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.house_map_map, "field 'house_map_map'", MapView.class);
    target.house_map_address = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.house_map_address, "field 'house_map_address'", TextView.class);
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.house_map_daohang, "field 'house_map_daohang' and method 'onClick'");
    // castView throws if this view is not a TextView, with the field name in the message.
    target.house_map_daohang = Utils.castView(view, com.jalrarix.rent.R.id.house_map_daohang, "field 'house_map_daohang'", TextView.class);
    houseMapDaohangView = view;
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
    MapHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nav_title = null;
    target.ib_nav_left = null;
    // Only the field reference is cleared; nothing here tells the map to release its resources.
    target.house_map_map = null;
    target.house_map_address = null;
    target.house_map_daohang = null;

    navLeftView.setOnClickListener(null);
    navLeftView = null;
    houseMapDaohangView.setOnClickListener(null);
    houseMapDaohangView = null;
  }
}
