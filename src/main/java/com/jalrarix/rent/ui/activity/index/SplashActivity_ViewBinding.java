/*
 * Binds SplashActivity's splash image, placeholder, jump control and pager from a view tree, sends
 * the jump control's clicks to onClick, and clears all of it in unbind. The jump control is both a
 * field and a click source, so it is found once as a plain View, cast for the field, and kept as a
 * View for later listener removal.
 */
package com.jalrarix.rent.ui.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrarix.rent.R;
import com.renyu.commonlibrary.views.ProgressCircleView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View pcvSplashJumpView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.iv_splash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'iv_splash'", SimpleDraweeView.class);
    target.iv_placeholder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'iv_placeholder'", ImageView.class);
    // One lookup serves both the field and the listener; castView then throws if that view is not
    // a ProgressCircleView.
    view = Utils.findRequiredView(source, R.id.pcv_splash_jump, "field 'pcv_splash_jump' and method 'onClick'");
    target.pcv_splash_jump = Utils.castView(view, R.id.pcv_splash_jump, "field 'pcv_splash_jump'", ProgressCircleView.class);
    pcvSplashJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vp_splash = Utils.findRequiredViewAsType(source, R.id.vp_splash, "field 'vp_splash'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_splash = null;
    target.iv_placeholder = null;
    target.pcv_splash_jump = null;
    target.vp_splash = null;

    // target.pcv_splash_jump is already null, so the listener is removed through this private
    // reference to the same view.
    pcvSplashJumpView.setOnClickListener(null);
    pcvSplashJumpView = null;
  }
}
