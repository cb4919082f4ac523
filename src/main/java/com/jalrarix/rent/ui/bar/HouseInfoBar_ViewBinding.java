/*
 * Connects HouseInfoBar to its layout by looking up each of its thirteen bound views by id,
 * casting the typed ones, and assigning them to the bar's fields. unbind sets every one back to
 * null.
 */
package com.jalrarix.rent.ui.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrarix.rent.R;

public class HouseInfoBar_ViewBinding implements Unbinder {
  private HouseInfoBar target;

  @UiThread
  public HouseInfoBar_ViewBinding(HouseInfoBar target) {
    // Uses the bar itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public HouseInfoBar_ViewBinding(HouseInfoBar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type. A layout change that drops or retypes a view therefore fails here, at bind time,
    // rather than later in update.
    target.house_3d = Utils.findRequiredViewAsType(source, R.id.house_3d, "field 'house_3d'", ImageView.class);
    // house_info_type3, tv_online and the two lines are only shown or hidden, so they are looked
    // up as plain Views without a cast.
    target.house_info_type3 = Utils.findRequiredView(source, R.id.house_info_type3, "field 'house_info_type3'");
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", SimpleDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_type = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tv_price_type'", TextView.class);
    target.house_collection_tag_list = Utils.findRequiredViewAsType(source, R.id.house_collection_tag_list, "field 'house_collection_tag_list'", LinearLayout.class);
    target.tv_online = Utils.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseInfoBar target = this.target;
    // A second unbind throws instead of doing nothing, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.house_3d = null;
    target.house_info_type3 = null;
    target.iv_image = null;
    target.tv_title = null;
    target.tv_info = null;
    target.tv_location = null;
    target.tv_price = null;
    target.tv_price_type = null;
    target.house_collection_tag_list = null;
    target.tv_online = null;
    target.line1 = null;
    target.line2 = null;
    target.ll_price = null;
  }
}
