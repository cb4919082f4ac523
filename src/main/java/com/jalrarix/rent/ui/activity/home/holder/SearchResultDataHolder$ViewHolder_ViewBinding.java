/*
 * Connects the four views of a search-result row to the public fields of a
 * SearchResultDataHolder.ViewHolder, and clears them again. The constructor looks up each view by
 * id under the source view and casts it to its field's type. unbind nulls those same fields and
 * works only once, because it clears target first and a second call finds it null.
 */
package com.jalrarix.rent.ui.activity.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class SearchResultDataHolder$ViewHolder_ViewBinding implements Unbinder {
  private SearchResultDataHolder.ViewHolder target;

  @UiThread
  public SearchResultDataHolder$ViewHolder_ViewBinding(SearchResultDataHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has a different
    // type, so the layout must contain all four ids.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.iv_tag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'iv_tag'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultDataHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind throw instead of silently
    // running again.
    this.target = null;

    target.tv_name = null;
    target.tv_location = null;
    target.iv_tag = null;
    target.iv_delete = null;
  }
}
