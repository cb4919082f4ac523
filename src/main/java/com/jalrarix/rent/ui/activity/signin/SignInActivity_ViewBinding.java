/*
 * Binds the sign-in screen's views to a SignInActivity and routes their events back to it, then
 * undoes all of it in unbind. The constructor looks up each required view under the given root and
 * stores it in the activity's field. It then attaches debounced click listeners or text watchers
 * that call the activity's onClick, onTextChangedPhone and onTextChangedCode. Views that carry a
 * listener are also kept in private fields here, so unbind can detach exactly those listeners.
 * Binding runs on the UI thread, and unbind may be called only once per instance.
 */
package com.jalrarix.rent.ui.activity.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.renyu.commonlibrary.views.ClearEditText;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released and makes a second unbind
   * throw.
   */
  private SignInActivity target;

  private View ibNavLeftView;

  /**
   * The same watcher object that was added must be passed to removeTextChangedListener, so it is
   * kept for unbind.
   */
  private TextWatcher edSigninPhoneTextWatcher;

  private View edSigninPhoneView;

  private TextWatcher edSigninCodeTextWatcher;

  private View edSigninCodeView;

  private View btnSigninCodeView;

  private View btSigninCommitView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be in
    // the window; findRequiredView throws if any bound id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
    target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
    ibNavLeftView = view;
    // The back button, the get-code button and the commit button all call the same onClick, so the
    // activity has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // nav_layout only gets a field and no listener, so nothing for it is kept here or detached in
    // unbind.
    target.nav_layout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'nav_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.ed_signin_phone, "field 'ed_signin_phone' and method 'onTextChangedPhone'");
    target.ed_signin_phone = Utils.castView(view, com.jalrarix.rent.R.id.ed_signin_phone, "field 'ed_signin_phone'", ClearEditText.class);
    edSigninPhoneView = view;
    // Only onTextChanged forwards; for example, typing one digit after "138" arrives as start 3,
    // before 0, count 1.
    edSigninPhoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(edSigninPhoneTextWatcher);
    // Same wiring as the phone field, but routed to onTextChangedCode, with its own watcher kept
    // for removal.
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.ed_signin_code, "field 'ed_signin_code' and method 'onTextChangedCode'");
    target.ed_signin_code = Utils.castView(view, com.jalrarix.rent.R.id.ed_signin_code, "field 'ed_signin_code'", ClearEditText.class);
    edSigninCodeView = view;
    edSigninCodeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(edSigninCodeTextWatcher);
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.btn_signin_code, "field 'btn_signin_code' and method 'onClick'");
    target.btn_signin_code = Utils.castView(view, com.jalrarix.rent.R.id.btn_signin_code, "field 'btn_signin_code'", Button.class);
    btnSigninCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are bound as plain View with no cast and no listener.
    target.view_signin_phone = Utils.findRequiredView(source, com.jalrarix.rent.R.id.view_signin_phone, "field 'view_signin_phone'");
    target.view_signin_code = Utils.findRequiredView(source, com.jalrarix.rent.R.id.view_signin_code, "field 'view_signin_code'");
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.bt_signin_commit, "field 'bt_signin_commit' and method 'onClick'");
    target.bt_signin_commit = Utils.castView(view, com.jalrarix.rent.R.id.bt_signin_commit, "field 'bt_signin_commit'", Button.class);
    btSigninCommitView = view;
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
    // The target is cleared first so that any later call fails fast, before any field or listener
    // is touched.
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_nav_left = null;
    target.nav_layout = null;
    target.ed_signin_phone = null;
    target.ed_signin_code = null;
    target.btn_signin_code = null;
    target.view_signin_phone = null;
    target.view_signin_code = null;
    target.bt_signin_commit = null;

    // Listener-holding views are nulled only after their listener is removed, because the removal
    // needs the stored view reference.
    ibNavLeftView.setOnClickListener(null);
    ibNavLeftView = null;
    ((TextView) edSigninPhoneView).removeTextChangedListener(edSigninPhoneTextWatcher);
    edSigninPhoneTextWatcher = null;
    edSigninPhoneView = null;
    ((TextView) edSigninCodeView).removeTextChangedListener(edSigninCodeTextWatcher);
    edSigninCodeTextWatcher = null;
    edSigninCodeView = null;
    btnSigninCodeView.setOnClickListener(null);
    btnSigninCodeView = null;
    btSigninCommitView.setOnClickListener(null);
    btSigninCommitView = null;
  }
}
