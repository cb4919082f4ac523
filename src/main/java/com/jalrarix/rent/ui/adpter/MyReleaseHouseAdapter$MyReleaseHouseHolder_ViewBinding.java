/*
 * Looks up each view of one published-house list row by its resource id and writes it into the
 * matching field of a MyReleaseHouseHolder, then clears those fields again on unbind. The
 * constructor must run with the row's root view before the holder's fields are read, and unbind
 * may run only once per binding.
 */
package com.jalrarix.rent.ui.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrarix.rent.R;

public class MyReleaseHouseAdapter$MyReleaseHouseHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private MyReleaseHouseAdapter.MyReleaseHouseHolder target;

  @UiThread
  public MyReleaseHouseAdapter$MyReleaseHouseHolder_ViewBinding(
      MyReleaseHouseAdapter.MyReleaseHouseHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class; if the view is
    // missing or of another type it throws, and the quoted field text names the field in that
    // error message.
    target.tv_releasehouse_time = Utils.findRequiredViewAsType(source, R.id.tv_releasehouse_time, "field 'tv_releasehouse_time'", TextView.class);
    target.tv_releasehouse_state = Utils.findRequiredViewAsType(source, R.id.tv_releasehouse_state, "field 'tv_releasehouse_state'", TextView.class);
    target.iv_releasehouse_cover = Utils.findRequiredViewAsType(source, R.id.iv_releasehouse_cover, "field 'iv_releasehouse_cover'", SimpleDraweeView.class);
    target.tv_releasehouse_money = Utils.findRequiredViewAsType(source, R.id.tv_releasehouse_money, "field 'tv_releasehouse_money'", TextView.class);
    target.tv_releasehouse_title = Utils.findRequiredViewAsType(source, R.id.tv_releasehouse_title, "field 'tv_releasehouse_title'", TextView.class);
    target.tv_releasehouse_desp = Utils.findRequiredViewAsType(source, R.id.tv_releasehouse_desp, "field 'tv_releasehouse_desp'", TextView.class);
    target.tv_releasehouse_address = Utils.findRequiredViewAsType(source, R.id.tv_releasehouse_address, "field 'tv_releasehouse_address'", TextView.class);
    target.tv_releasehouse_oper1 = Utils.findRequiredViewAsType(source, R.id.tv_releasehouse_oper1, "field 'tv_releasehouse_oper1'", TextView.class);
    target.tv_releasehouse_oper2 = Utils.findRequiredViewAsType(source, R.id.tv_releasehouse_oper2, "field 'tv_releasehouse_oper2'", TextView.class);
    target.tv_releasehouse_oper3 = Utils.findRequiredViewAsType(source, R.id.tv_releasehouse_oper3, "field 'tv_releasehouse_oper3'", TextView.class);
    target.tv_releasehouse_oper4 = Utils.findRequiredViewAsType(source, R.id.tv_releasehouse_oper4, "field 'tv_releasehouse_oper4'", TextView.class);
    target.layout_releasehouse = Utils.findRequiredViewAsType(source, R.id.layout_releasehouse, "field 'layout_releasehouse'", LinearLayout.class);
  }

  /**
   * Marked CallSuper so that a subclass overriding unbind still has to run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyReleaseHouseAdapter.MyReleaseHouseHolder target = this.target;
    // Calling unbind twice reaches this line with target already null, and it fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the holder stop referencing the row's views once it is
    // unbound.
    target.tv_releasehouse_time = null;
    target.tv_releasehouse_state = null;
    target.iv_releasehouse_cover = null;
    target.tv_releasehouse_money = null;
    target.tv_releasehouse_title = null;
    target.tv_releasehouse_desp = null;
    target.tv_releasehouse_address = null;
    target.tv_releasehouse_oper1 = null;
    target.tv_releasehouse_oper2 = null;
    target.tv_releasehouse_oper3 = null;
    target.tv_releasehouse_oper4 = null;
    target.layout_releasehouse = null;
  }
}
