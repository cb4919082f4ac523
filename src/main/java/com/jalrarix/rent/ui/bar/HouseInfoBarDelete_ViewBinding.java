/*
 * Connects HouseInfoBarDelete to its layout by looking up the delete icon and the inner
 * HouseInfoBar by id and assigning them to the target's fields. unbind clears both fields and can
 * succeed only once.
 */
package com.jalrarix.rent.ui.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class HouseInfoBarDelete_ViewBinding implements Unbinder {
  private HouseInfoBarDelete target;

  @UiThread
  public HouseInfoBarDelete_ViewBinding(HouseInfoBarDelete target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public HouseInfoBarDelete_ViewBinding(HouseInfoBarDelete target, View source) {
    this.target = target;

    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_parent_delete, "field 'iv_delete'", ImageView.class);
    target.house_info_bar = Utils.findRequiredViewAsType(source, R.id.house_info_bar_parent, "field 'house_info_bar'", HouseInfoBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseInfoBarDelete target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_delete = null;
    target.house_info_bar = null;
  }
}
