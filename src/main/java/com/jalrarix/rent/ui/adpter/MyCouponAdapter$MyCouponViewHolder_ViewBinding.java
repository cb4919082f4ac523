/*
 * Fills the nine view fields of MyCouponAdapter.MyCouponViewHolder from a coupon row's inflated
 * layout, and later sets them back to null. The constructor looks up each view by its id inside
 * source and casts it to the field's declared type, so the holder can use its fields as soon as
 * ButterKnife.bind returns. unbind clears the same fields and works once per binding; a second
 * call throws because target is already null.
 */
package com.jalrarix.rent.ui.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class MyCouponAdapter$MyCouponViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, which marks the binding as cleared.
   */
  private MyCouponAdapter.MyCouponViewHolder target;

  @UiThread
  public MyCouponAdapter$MyCouponViewHolder_ViewBinding(MyCouponAdapter.MyCouponViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that error. A layout change that drops
    // or retypes one of these views therefore fails here, at bind time.
    target.adapter_house_coupon_rl = Utils.findRequiredViewAsType(source, R.id.adapter_house_coupon_rl, "field 'adapter_house_coupon_rl'", RelativeLayout.class);
    target.house_coupon_title = Utils.findRequiredViewAsType(source, R.id.house_coupon_title, "field 'house_coupon_title'", TextView.class);
    target.house_coupon_validatetime = Utils.findRequiredViewAsType(source, R.id.house_coupon_validatetime, "field 'house_coupon_validatetime'", TextView.class);
    target.house_coupon_userules_ll = Utils.findRequiredViewAsType(source, R.id.house_coupon_userules_ll, "field 'house_coupon_userules_ll'", LinearLayout.class);
    // Bound as an ImageButton, so the layout's view with this id must be one or binding fails.
    target.house_coupon_userules_img = Utils.findRequiredViewAsType(source, R.id.house_coupon_userules_img, "field 'house_coupon_userules_img'", ImageButton.class);
    target.house_coupon_userules_detail = Utils.findRequiredViewAsType(source, R.id.house_coupon_userules_detail, "field 'house_coupon_userules_detail'", TextView.class);
    target.house_coupon_img = Utils.findRequiredViewAsType(source, R.id.house_coupon_img, "field 'house_coupon_img'", ImageView.class);
    target.verification_code = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verification_code'", TextView.class);
    target.verification_code_num = Utils.findRequiredViewAsType(source, R.id.verification_code_num, "field 'verification_code_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponAdapter.MyCouponViewHolder target = this.target;
    // Copied to a local first so the fields below can still be nulled after this.target is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapter_house_coupon_rl = null;
    target.house_coupon_title = null;
    target.house_coupon_validatetime = null;
    target.house_coupon_userules_ll = null;
    target.house_coupon_userules_img = null;
    target.house_coupon_userules_detail = null;
    target.house_coupon_img = null;
    target.verification_code = null;
    target.verification_code_num = null;
  }
}
