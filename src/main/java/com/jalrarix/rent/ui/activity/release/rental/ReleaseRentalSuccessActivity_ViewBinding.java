/*
 * Binds a ReleaseRentalSuccessActivity's title text and RecyclerView to its fields and sends
 * back-button clicks to target.onClick through Butter Knife, with rapid repeat clicks debounced.
 * The back button is held only here, not on the target. This lets unbind strip its listener after
 * nulling the two target fields. unbind works once and throws on a second call.
 */
package com.jalrarix.rent.ui.activity.release.rental;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class ReleaseRentalSuccessActivity_ViewBinding implements Unbinder {
  private ReleaseRentalSuccessActivity target;

  private View view2131230824;

  @UiThread
  public ReleaseRentalSuccessActivity_ViewBinding(ReleaseRentalSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseRentalSuccessActivity_ViewBinding(final ReleaseRentalSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_releasesuccess_title = Utils.findRequiredViewAsType(source, R.id.tv_releasesuccess_title, "field 'tv_releasesuccess_title'", TextView.class);
    target.rv_releasesuccess = Utils.findRequiredViewAsType(source, R.id.rv_releasesuccess, "field 'rv_releasesuccess'", RecyclerView.class);
    // btn_releasesuccess_back is looked up only for its click; if it is missing, the quoted
    // descriptor appears in the thrown exception.
    view = Utils.findRequiredView(source, R.id.btn_releasesuccess_back, "method 'onClick'");
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseRentalSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_releasesuccess_title = null;
    target.rv_releasesuccess = null;

    // Removing the listener keeps later clicks from reaching an activity whose view fields are now
    // null.
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
  }
}
