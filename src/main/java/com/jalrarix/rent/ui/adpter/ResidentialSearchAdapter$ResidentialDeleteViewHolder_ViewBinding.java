/*
 * Butter Knife binding for the delete-all row holder. It finds the required text view, stores it
 * on the holder, and unbind nulls it, allowing only one unbind.
 */
package com.jalrarix.rent.ui.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class ResidentialSearchAdapter$ResidentialDeleteViewHolder_ViewBinding implements Unbinder {
  private ResidentialSearchAdapter.ResidentialDeleteViewHolder target;

  @UiThread
  public ResidentialSearchAdapter$ResidentialDeleteViewHolder_ViewBinding(
      ResidentialSearchAdapter.ResidentialDeleteViewHolder target, View source) {
    this.target = target;

    // Throws if tv_deleteall is missing or is not a TextView.
    target.tv_deleteall = Utils.findRequiredViewAsType(source, R.id.tv_deleteall, "field 'tv_deleteall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResidentialSearchAdapter.ResidentialDeleteViewHolder target = this.target;
    // Throws if unbind runs again after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_deleteall = null;
  }
}
