/*
 * Binds the introduce fragment's refresh layout, app bar, bottom sheet and shadow views on top of
 * the base list fragment's bindings, and clears them in unbind.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.view.LazySwipeRefreshLayout;

public class HomeHouseIntroduceFragment_ViewBinding extends BaseHouseListFragment_ViewBinding {
  private HomeHouseIntroduceFragment target;

  @UiThread
  public HomeHouseIntroduceFragment_ViewBinding(HomeHouseIntroduceFragment target, View source) {
    // The base binding runs first, so inherited fields are bound before these.
    super(target, source);

    this.target = target;

    target.mLazyRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mLazyRefresh'", LazySwipeRefreshLayout.class);
    // Looked up with the com.jalrarix.aizuna.R id, the same id the field's @BindView uses.
    target.app_bar_layout = Utils.findRequiredView(source, com.jalrarix.aizuna.R.id.app_bar_layout, "field 'app_bar_layout'");
    target.rl_bottom_sheet = Utils.findRequiredView(source, R.id.rl_bottom_sheet, "field 'rl_bottom_sheet'");
    target.fl_shadow = Utils.findRequiredView(source, R.id.fl_shadow, "field 'fl_shadow'");
  }

  @Override
  public void unbind() {
    HomeHouseIntroduceFragment target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLazyRefresh = null;
    target.app_bar_layout = null;
    target.rl_bottom_sheet = null;
    target.fl_shadow = null;

    // This class's fields are cleared before the base binding releases the inherited ones.
    super.unbind();
  }
}
