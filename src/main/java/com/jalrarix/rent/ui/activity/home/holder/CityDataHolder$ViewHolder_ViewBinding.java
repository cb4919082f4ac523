/*
 * Fills the two view fields of a CityDataHolder.ViewHolder from its item view, and clears them
 * again on unbind.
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

public class CityDataHolder$ViewHolder_ViewBinding implements Unbinder {
  private CityDataHolder.ViewHolder target;

  @UiThread
  public CityDataHolder$ViewHolder_ViewBinding(CityDataHolder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks that id or the view is not of the given type; the text
    // names the field for the error message.
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    target.iv_city_state = Utils.findRequiredViewAsType(source, R.id.iv_city_state, "field 'iv_city_state'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityDataHolder.ViewHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.tv_city_name = null;
    target.iv_city_state = null;
  }
}
