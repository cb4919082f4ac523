/*
 * Connects the six views of an apartment room row to the fields of an
 * ApartmentRoomHolder.ViewHolder. The constructor looks up each id under the source view, casting
 * the four text views and the image view. unbind nulls all six fields and may run only once; a
 * second call throws because target is already null.
 */
package com.jalrarix.rent.ui.activity.home.holder.apartment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class ApartmentRoomHolder$ViewHolder_ViewBinding implements Unbinder {
  private ApartmentRoomHolder.ViewHolder target;

  @UiThread
  public ApartmentRoomHolder$ViewHolder_ViewBinding(ApartmentRoomHolder.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_h_name = Utils.findRequiredViewAsType(source, R.id.tv_h_name, "field 'tv_h_name'", TextView.class);
    target.tv_h_state = Utils.findRequiredViewAsType(source, R.id.tv_h_state, "field 'tv_h_state'", TextView.class);
    target.tv_h_info = Utils.findRequiredViewAsType(source, R.id.tv_h_info, "field 'tv_h_info'", TextView.class);
    target.tv_h_price = Utils.findRequiredViewAsType(source, R.id.tv_h_price, "field 'tv_h_price'", TextView.class);
    target.iv_look = Utils.findRequiredViewAsType(source, R.id.iv_look, "field 'iv_look'", ImageView.class);
    // line is bound as a plain View through findRequiredView, so only its presence is checked and
    // no type cast is made.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ApartmentRoomHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any repeated unbind into an IllegalStateException.
    this.target = null;

    target.tv_h_name = null;
    target.tv_h_state = null;
    target.tv_h_info = null;
    target.tv_h_price = null;
    target.iv_look = null;
    target.line = null;
  }
}
