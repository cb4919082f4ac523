/*
 * Binds RouteActivity's fifteen view fields (title, navigation button and bar, route-mode radio
 * group and four buttons, a Baidu MapView, a route view, a pager with a circle indicator, a list
 * and the root layout) from a view tree, and nulls them in unbind. Only the left navigation button
 * gets a click listener, which forwards to target.onClick and is kept in ibNavLeftView so unbind
 * can detach it. Binding happens in the constructor; unbind may run once, after which target is
 * null and a repeat call throws.
 */
package com.jalrarix.rent.ui.activity.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.jalrarix.rent.view.BaiduRouteView;

import me.relex.circleindicator.CircleIndicator;

public class RouteActivity_ViewBinding implements Unbinder {
  private RouteActivity target;

  private View ibNavLeftView;

  @UiThread
  public RouteActivity_ViewBinding(RouteActivity target) {
    // With the decor view as root, lookups search the whole window rather than a single container.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteActivity_ViewBinding(final RouteActivity target, View source) {
    this.target = target;

    View view;
    // All ids are written out as com.jalrarix.rent.R.
    target.tv_nav_title = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
    // Found once as a plain View so the same instance can be cast into ib_nav_left and also stored
    // for listener removal.
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
    target.ib_nav_left = Utils.castView(view, com.jalrarix.rent.R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
    ibNavLeftView = view;
    // onClick receives the button itself, so the activity can branch on the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each lookup throws if the id is missing or the view has a different class; the quoted text
    // names the field in that error.
    target.layout_route_nav = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.layout_route_nav, "field 'layout_route_nav'", LinearLayout.class);
    target.rg_route = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.rg_route, "field 'rg_route'", RadioGroup.class);
    target.tv_route = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_route, "field 'tv_route'", TextView.class);
    // The four mode buttons are bound separately from rg_route, so the activity can reach each
    // button directly as well as through the group.
    target.rb_route_bus = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.rb_route_bus, "field 'rb_route_bus'", RadioButton.class);
    target.rb_route_ride = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.rb_route_ride, "field 'rb_route_ride'", RadioButton.class);
    target.rb_route_walk = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.rb_route_walk, "field 'rb_route_walk'", RadioButton.class);
    target.rb_route_car = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.rb_route_car, "field 'rb_route_car'", RadioButton.class);
    target.map_route = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.map_route, "field 'map_route'", MapView.class);
    target.view_route = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.view_route, "field 'view_route'", BaiduRouteView.class);
    target.vp_route = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.vp_route, "field 'vp_route'", ViewPager.class);
    target.indicator_route = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.indicator_route, "field 'indicator_route'", CircleIndicator.class);
    target.rv_route = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.rv_route, "field 'rv_route'", RecyclerView.class);
    // A failed lookup stops binding at that point, so fields after it stay unset and no
    // listener-related state is left half built beyond ib_nav_left.
    target.layout_route_root = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.layout_route_root, "field 'layout_route_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the activity no longer holds references into this view tree.
    target.tv_nav_title = null;
    target.ib_nav_left = null;
    target.layout_route_nav = null;
    target.rg_route = null;
    target.tv_route = null;
    target.rb_route_bus = null;
    target.rb_route_ride = null;
    target.rb_route_walk = null;
    target.rb_route_car = null;
    target.map_route = null;
    target.view_route = null;
    target.vp_route = null;
    target.indicator_route = null;
    target.rv_route = null;
    target.layout_route_root = null;

    // ib_nav_left on target is already null, so the listener is removed through this private
    // reference to the same button.
    ibNavLeftView.setOnClickListener(null);
    ibNavLeftView = null;
  }
}
