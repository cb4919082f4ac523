/*
 * Binds the two range input fields of FilterAreaSizeBar on top of the views bound by
 * FilterBar_ViewBinding, searching within the bar itself.
 */
package com.jalrarix.rent.ui.activity.home.bar;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class FilterAreaSizeBar_ViewBinding extends FilterBar_ViewBinding {
  private FilterAreaSizeBar target;

  @UiThread
  public FilterAreaSizeBar_ViewBinding(FilterAreaSizeBar target) {
    this(target, target);
  }

  @UiThread
  public FilterAreaSizeBar_ViewBinding(FilterAreaSizeBar target, View source) {
    // The parent binds the title, divider and list first.
    super(target, source);

    this.target = target;

    target.ed_input_1 = Utils.findRequiredViewAsType(source, R.id.ed_input_1, "field 'ed_input_1'", EditText.class);
    target.ed_input_2 = Utils.findRequiredViewAsType(source, R.id.ed_input_2, "field 'ed_input_2'", EditText.class);
  }

  @Override
  public void unbind() {
    FilterAreaSizeBar target = this.target;
    // Keeping its own target copy lets this level detect a repeated unbind before the parent does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_input_1 = null;
    target.ed_input_2 = null;

    // Called last, after this level's fields are cleared, as the parent's CallSuper requires.
    super.unbind();
  }
}
