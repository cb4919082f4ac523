/*
 * Binds the password sign-in and sign-up screen's views to a SignInSignUpActivity and routes their
 * events back to it, then releases them in unbind. The constructor looks up each required view
 * under the root and assigns the activity's fields. It attaches debounced click listeners to six
 * views and text watchers to the phone and password fields. Every view that receives a listener is
 * also held in a private field, so unbind can detach that listener. Two of the clickable views,
 * the sign-in and sign-up text views, have no activity field and are known only here. Binding runs
 * on the UI thread, and unbind may be called only once.
 */
package com.jalrarix.rent.ui.activity.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.renyu.commonlibrary.views.ClearEditText;

public class SignInSignUpActivity_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run, and a second call throws.
   */
  private SignInSignUpActivity target;

  private View ibNavLeftView;

  private TextWatcher edSsPhoneTextWatcher;

  private View edSsPhoneView;

  private TextWatcher edSsPwdTextWatcher;

  private View edSsPwdView;

  private View displayPasswordView;

  private View btSsCommitView;

  /**
   * The sign-in and sign-up text views are held only here for listener removal, because the
   * activity has no field for them.
   */
  private View tvSsSigninView;

  private View tvSsSignupView;

  @UiThread
  public SignInSignUpActivity_ViewBinding(SignInSignUpActivity target) {
    // Looks up views under the decor view, so the layout must already be set; a missing id makes
    // findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInSignUpActivity_ViewBinding(final SignInSignUpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
    target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
    ibNavLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nav_layout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'nav_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.ed_ss_phone, "field 'ed_ss_phone' and method 'onTextChangedPhone'");
    target.ed_ss_phone = Utils.castView(view, com.jalrarix.rent.R.id.ed_ss_phone, "field 'ed_ss_phone'", ClearEditText.class);
    edSsPhoneView = view;
    // Only onTextChanged forwards; for example, deleting the last of four characters arrives as
    // start 3, before 1, count 0.
    edSsPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedPhone(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edSsPhoneTextWatcher);
    // The password field is routed to onTextChangedCode, the same handler name the sign-in screen
    // uses for its code field.
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.ed_ss_pwd, "field 'ed_ss_pwd' and method 'onTextChangedCode'");
    target.ed_ss_pwd = Utils.castView(view, com.jalrarix.rent.R.id.ed_ss_pwd, "field 'ed_ss_pwd'", ClearEditText.class);
    edSsPwdView = view;
    edSsPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedCode(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edSsPwdTextWatcher);
    // The show-password toggle shares onClick with the other buttons, so the activity must branch
    // on the clicked view.
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.iv_ss_display_password, "field 'iv_ss_display_password' and method 'onClick'");
    target.iv_ss_display_password = Utils.castView(view, com.jalrarix.rent.R.id.iv_ss_display_password, "field 'iv_ss_display_password'", ImageView.class);
    displayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three are bound without listeners, so unbind only clears the activity's fields for
    // them.
    target.view_ss_phone = Utils.findRequiredView(source, com.jalrarix.rent.R.id.view_ss_phone, "field 'view_ss_phone'");
    target.view_ss_pwd = Utils.findRequiredView(source, com.jalrarix.rent.R.id.view_ss_pwd, "field 'view_ss_pwd'");
    target.iv_ss_logo = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.iv_ss_logo, "field 'iv_ss_logo'", ImageView.class);
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.bt_ss_commit, "field 'bt_ss_commit' and method 'onClick'");
    target.bt_ss_commit = Utils.castView(view, com.jalrarix.rent.R.id.bt_ss_commit, "field 'bt_ss_commit'", Button.class);
    btSsCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only: the view gets a listener but the activity receives no field for
    // it.
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_ss_signin, "method 'onClick'");
    tvSsSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_ss_signup, "method 'onClick'");
    tvSsSignupView = view;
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
    SignInSignUpActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_nav_left = null;
    target.nav_layout = null;
    target.ed_ss_phone = null;
    target.ed_ss_pwd = null;
    target.iv_ss_display_password = null;
    target.view_ss_phone = null;
    target.view_ss_pwd = null;
    target.iv_ss_logo = null;
    target.bt_ss_commit = null;

    // Each listener is removed before its view reference is dropped, since the removal call needs
    // that reference.
    ibNavLeftView.setOnClickListener(null);
    ibNavLeftView = null;
    ((TextView) edSsPhoneView).removeTextChangedListener(edSsPhoneTextWatcher);
    edSsPhoneTextWatcher = null;
    edSsPhoneView = null;
    ((TextView) edSsPwdView).removeTextChangedListener(edSsPwdTextWatcher);
    edSsPwdTextWatcher = null;
    edSsPwdView = null;
    displayPasswordView.setOnClickListener(null);
    displayPasswordView = null;
    btSsCommitView.setOnClickListener(null);
    btSsCommitView = null;
    // The two text views without activity fields still need their listeners cleared here.
    tvSsSigninView.setOnClickListener(null);
    tvSsSigninView = null;
    tvSsSignupView.setOnClickListener(null);
    tvSsSignupView = null;
  }
}
