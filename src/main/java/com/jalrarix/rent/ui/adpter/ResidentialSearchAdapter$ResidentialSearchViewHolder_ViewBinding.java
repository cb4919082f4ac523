/*
 * Butter Knife binding for the search result row holder. The constructor finds five required views
 * (a layout, two images and two text views), casts each to its declared class and stores it on the
 * holder. Unbind clears all five and can run only once.
 */
package com.jalrarix.rent.ui.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class ResidentialSearchAdapter$ResidentialSearchViewHolder_ViewBinding implements Unbinder {
  private ResidentialSearchAdapter.ResidentialSearchViewHolder target;

  @UiThread
  public ResidentialSearchAdapter$ResidentialSearchViewHolder_ViewBinding(
      ResidentialSearchAdapter.ResidentialSearchViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another class, naming
    // the field in the message.
    target.vh_search_layout_search = Utils.findRequiredViewAsType(source, R.id.vh_search_layout_search, "field 'vh_search_layout_search'", RelativeLayout.class);
    target.iv_tag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'iv_tag'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResidentialSearchAdapter.ResidentialSearchViewHolder target = this.target;
    // Clearing this.target first makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vh_search_layout_search = null;
    target.iv_tag = null;
    target.tv_name = null;
    target.tv_location = null;
    target.iv_delete = null;
  }
}
