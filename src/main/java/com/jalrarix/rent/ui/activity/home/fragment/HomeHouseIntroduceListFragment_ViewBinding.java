/*
 * Binds this list fragment's views on top of the bindings the parent binding class makes. The
 * constructor looks up the swipe-refresh layout, app bar, filter container, search text, house
 * name and input row by id and stores them in the fragment's fields. It also sends debounced
 * clicks on the input row to onSearchClick. unbind may run once: it nulls those fields, detaches
 * the row's listener and then runs the parent's unbind.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.view.LazySwipeRefreshLayout;

public class HomeHouseIntroduceListFragment_ViewBinding extends BaseHouseIntroduceFragment_ViewBinding {
  private HomeHouseIntroduceListFragment target;

  private View llInputView;

  @UiThread
  public HomeHouseIntroduceListFragment_ViewBinding(final HomeHouseIntroduceListFragment target,
      View source) {
    // The parent binds its own fields first; unbind reverses this order by clearing this class's
    // bindings before calling super.unbind.
    super(target, source);

    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mLayout'", LazySwipeRefreshLayout.class);
    // Several ids come from the com.jalrarix.aizuna R class rather than this package's R, and the
    // layout must contain a view of the right type for each, or the lookup throws.
    target.app_bar_layout = Utils.findRequiredViewAsType(source, com.jalrarix.aizuna.R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.fl_filter_content = Utils.findRequiredViewAsType(source, R.id.fl_filter_content, "field 'fl_filter_content'", FrameLayout.class);
    target.edit_search_query = Utils.findRequiredViewAsType(source, com.jalrarix.aizuna.R.id.edit_search_query, "field 'edit_search_query'", TextView.class);
    target.tv_house_name = Utils.findRequiredViewAsType(source, com.jalrarix.aizuna.R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_input, "field 'll_input' and method 'onSearchClick'");
    target.ll_input = Utils.castView(view, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    // The row is kept only so that unbind can remove its click listener, which holds a reference
    // to the fragment.
    llInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeHouseIntroduceListFragment target = this.target;
    // Because the target is nulled right after this check, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.app_bar_layout = null;
    target.fl_filter_content = null;
    target.edit_search_query = null;
    target.tv_house_name = null;
    target.ll_input = null;

    llInputView.setOnClickListener(null);
    llInputView = null;

    super.unbind();
  }
}
