/*
 * Butter Knife binding for the rental-success row holder. The constructor looks up five required
 * child views in the inflated row and stores them on the holder, and unbind sets them back to
 * null. Unbind works only once per binding, because it clears its own target reference first.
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

public class ReleaseRentalSuccessAdapter$ReleaseRentalSuccessHolder_ViewBinding implements Unbinder {
  private ReleaseRentalSuccessAdapter.ReleaseRentalSuccessHolder target;

  @UiThread
  public ReleaseRentalSuccessAdapter$ReleaseRentalSuccessHolder_ViewBinding(
      ReleaseRentalSuccessAdapter.ReleaseRentalSuccessHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another class. The
    // quoted string names the field in that error.
    target.layout_releaserentalsuccess_ = Utils.findRequiredViewAsType(source, R.id.layout_releaserentalsuccess_, "field 'layout_releaserentalsuccess_'", LinearLayout.class);
    target.iv_releaserentalsuccess = Utils.findRequiredViewAsType(source, R.id.iv_releaserentalsuccess, "field 'iv_releaserentalsuccess'", SimpleDraweeView.class);
    target.tv_releaserentalsuccess_title = Utils.findRequiredViewAsType(source, R.id.tv_releaserentalsuccess_title, "field 'tv_releaserentalsuccess_title'", TextView.class);
    target.tv_releaserentalsuccess_address = Utils.findRequiredViewAsType(source, R.id.tv_releaserentalsuccess_address, "field 'tv_releaserentalsuccess_address'", TextView.class);
    target.tv_releaserentalsuccess_price = Utils.findRequiredViewAsType(source, R.id.tv_releaserentalsuccess_price, "field 'tv_releaserentalsuccess_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseRentalSuccessAdapter.ReleaseRentalSuccessHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_releaserentalsuccess_ = null;
    target.iv_releaserentalsuccess = null;
    target.tv_releaserentalsuccess_title = null;
    target.tv_releaserentalsuccess_address = null;
    target.tv_releaserentalsuccess_price = null;
  }
}
