/*
 * Binds the title, divider and option list views of a FilterBar, searching inside the bar itself,
 * and clears them again on unbind.
 */
package com.jalrarix.rent.ui.activity.home.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class FilterBar_ViewBinding implements Unbinder {
  private FilterBar target;

  @UiThread
  public FilterBar_ViewBinding(FilterBar target) {
    // The bar is its own view root, so it is passed as both target and source.
    this(target, target);
  }

  @UiThread
  public FilterBar_ViewBinding(FilterBar target, View source) {
    this.target = target;

    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Subclass bindings must call this after clearing their own fields; a second call throws because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FilterBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.mTitle = null;
    target.mRecyclerView = null;
  }
}
