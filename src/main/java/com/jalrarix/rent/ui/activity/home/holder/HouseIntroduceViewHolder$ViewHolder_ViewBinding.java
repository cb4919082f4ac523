/*
 * Connects the five TextView fields of HouseIntroduceViewHolder.ViewHolder to their views in the
 * item layout, and clears them on unbind. Each field is located by its own R.id and cast to
 * TextView. The constructor runs on the UI thread and fails at once if any of the five ids is
 * missing. unbind drops every reference so the holder no longer holds the views.
 */
package com.jalrarix.rent.ui.activity.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class HouseIntroduceViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private HouseIntroduceViewHolder.ViewHolder target;

  @UiThread
  public HouseIntroduceViewHolder$ViewHolder_ViewBinding(HouseIntroduceViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView. The
    // quoted field name appears in that error message.
    target.tv_house_info_name = Utils.findRequiredViewAsType(source, R.id.tv_house_info_name, "field 'tv_house_info_name'", TextView.class);
    target.tv_house_info_location = Utils.findRequiredViewAsType(source, R.id.tv_house_info_location, "field 'tv_house_info_location'", TextView.class);
    target.tv_house_info_area = Utils.findRequiredViewAsType(source, R.id.tv_house_info_area, "field 'tv_house_info_area'", TextView.class);
    target.tv_house_info_time = Utils.findRequiredViewAsType(source, R.id.tv_house_info_time, "field 'tv_house_info_time'", TextView.class);
    target.tv_house_info_free = Utils.findRequiredViewAsType(source, R.id.tv_house_info_free, "field 'tv_house_info_free'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseIntroduceViewHolder.ViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_house_info_name = null;
    target.tv_house_info_location = null;
    target.tv_house_info_area = null;
    target.tv_house_info_time = null;
    target.tv_house_info_free = null;
  }
}
