/*
 * Connects the six views of an apartment room-type card to the fields of an
 * ApartmentFocusRoomHolder.ViewHolder. The constructor looks up each id under the source view and
 * casts it: one image view loaded through Fresco, and five text views for the title, remaining
 * count, details, price and current-room label. unbind nulls the same six fields and works once
 * only; a second call throws because target has already been cleared.
 */
package com.jalrarix.rent.ui.activity.home.holder.apartment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrarix.rent.R;

public class ApartmentFocusRoomHolder$ViewHolder_ViewBinding implements Unbinder {
  private ApartmentFocusRoomHolder.ViewHolder target;

  @UiThread
  public ApartmentFocusRoomHolder$ViewHolder_ViewBinding(ApartmentFocusRoomHolder.ViewHolder target,
      View source) {
    this.target = target;

    // The image field has the SimpleDraweeView type so that the holder can later attach a Fresco
    // controller to it. A plain ImageView in the layout would fail this typed lookup.
    target.house_type_iv_image = Utils.findRequiredViewAsType(source, R.id.house_type_iv_image, "field 'house_type_iv_image'", SimpleDraweeView.class);
    target.house_type_title_tv = Utils.findRequiredViewAsType(source, R.id.house_type_title_tv, "field 'house_type_title_tv'", TextView.class);
    target.house_type_remain_tv = Utils.findRequiredViewAsType(source, R.id.house_type_remain_tv, "field 'house_type_remain_tv'", TextView.class);
    target.house_type_detail_tv = Utils.findRequiredViewAsType(source, R.id.house_type_detail_tv, "field 'house_type_detail_tv'", TextView.class);
    target.house_type_price_tv = Utils.findRequiredViewAsType(source, R.id.house_type_price_tv, "field 'house_type_price_tv'", TextView.class);
    target.house_type_current = Utils.findRequiredViewAsType(source, R.id.house_type_current, "field 'house_type_current'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApartmentFocusRoomHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means that any later unbind call reaches the IllegalStateException.
    this.target = null;

    target.house_type_iv_image = null;
    target.house_type_title_tv = null;
    target.house_type_remain_tv = null;
    target.house_type_detail_tv = null;
    target.house_type_price_tv = null;
    target.house_type_current = null;
  }
}
