/*
 * Looks up the fragment's four title-bar views and its top layout by id when bound, and nulls them
 * again on unbind. Each lookup throws when the view is missing or of the wrong type, so the layout
 * must contain all five ids.
 */
package com.jalrarix.rent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class SelfCollectionFragment_ViewBinding implements Unbinder {
  private SelfCollectionFragment target;

  @UiThread
  public SelfCollectionFragment_ViewBinding(SelfCollectionFragment target, View source) {
    this.target = target;

    target.pub_title_text = Utils.findRequiredViewAsType(source, R.id.pub_title_text, "field 'pub_title_text'", TextView.class);
    target.pub_title_right = Utils.findRequiredViewAsType(source, R.id.pub_title_right, "field 'pub_title_right'", TextView.class);
    target.pub_title_back = Utils.findRequiredViewAsType(source, R.id.pub_title_back, "field 'pub_title_back'", ImageView.class);
    target.title_line = Utils.findRequiredView(source, R.id.title_line, "field 'title_line'");
    target.layout_nav_base_swipe_refresh = Utils.findRequiredViewAsType(source, R.id.layout_nav_base_swipe_refresh, "field 'layout_nav_base_swipe_refresh'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfCollectionFragment target = this.target;
    // target is cleared below, so calling unbind a second time throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pub_title_text = null;
    target.pub_title_right = null;
    target.pub_title_back = null;
    target.title_line = null;
    target.layout_nav_base_swipe_refresh = null;
  }
}
