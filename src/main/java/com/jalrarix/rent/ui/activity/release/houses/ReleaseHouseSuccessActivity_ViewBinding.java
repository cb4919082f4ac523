/*
 * Binds ReleaseHouseSuccessActivity's title text view and like-title layout to its fields, and
 * sends clicks on the back button to target.onClick through a debouncing listener. The back button
 * is looked up only for its listener and has no field on the activity, so only this object keeps
 * it, for unbind to detach.
 */
package com.jalrarix.rent.ui.activity.release.houses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class ReleaseHouseSuccessActivity_ViewBinding implements Unbinder {
  private ReleaseHouseSuccessActivity target;

  private View viewBack;

  @UiThread
  public ReleaseHouseSuccessActivity_ViewBinding(ReleaseHouseSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseHouseSuccessActivity_ViewBinding(final ReleaseHouseSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_releasesuccess_title = Utils.findRequiredViewAsType(source, R.id.tv_releasesuccess_title, "field 'tv_releasesuccess_title'", TextView.class);
    target.layout_releasesuccess_like_title = Utils.findRequiredViewAsType(source, R.id.layout_releasesuccess_like_title, "field 'layout_releasesuccess_like_title'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_releasesuccess_back, "method 'onClick'");
    viewBack = view;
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
    ReleaseHouseSuccessActivity target = this.target;
    // A second unbind call fails here because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_releasesuccess_title = null;
    target.layout_releasesuccess_like_title = null;

    // Removing the listener releases the anonymous callback that captures the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
