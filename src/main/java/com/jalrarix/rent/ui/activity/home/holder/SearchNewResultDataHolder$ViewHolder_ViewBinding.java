/*
 * Binds the seven views of a search-result row to SearchNewResultDataHolder.ViewHolder and clears
 * them on unbind. Three are kept as plain Views through findRequiredView. Four are cast to
 * TextView. Any missing id makes the constructor throw. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.jalrarix.rent.ui.activity.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class SearchNewResultDataHolder$ViewHolder_ViewBinding implements Unbinder {
  private SearchNewResultDataHolder.ViewHolder target;

  @UiThread
  public SearchNewResultDataHolder$ViewHolder_ViewBinding(
      SearchNewResultDataHolder.ViewHolder target, View source) {
    this.target = target;

    target.ll_view_type = Utils.findRequiredView(source, R.id.ll_view_type, "field 'll_view_type'");
    // This id comes from com.jalrarix.aizuna.R, not the com.jalrarix.rent.R used for every other
    // field, and it must exist in the inflated layout.
    target.ll_content = Utils.findRequiredView(source, com.jalrarix.aizuna.R.id.ll_content, "field 'll_content'");
    // iv_tag stays a plain View because setData only toggles its visibility.
    target.iv_tag = Utils.findRequiredView(source, R.id.iv_tag, "field 'iv_tag'");
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_numb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'tv_numb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewResultDataHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_view_type = null;
    target.ll_content = null;
    target.iv_tag = null;
    target.tv_type_name = null;
    target.tv_name = null;
    target.tv_location = null;
    target.tv_numb = null;
  }
}
