/*
 * Finds the nine views ChangePasswordActivity needs and assigns them to its fields. Four of them
 * (back button, code button, password-visibility image, commit button) send clicks to the single
 * onClick method. The three edit fields each send onTextChanged to their own handler. The views
 * and watchers are kept in private fields so unbind can detach exactly what was attached, then
 * clear every reference.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private ChangePasswordActivity target;

  /**
   * Each View field here holds a view that was given a listener, so unbind can reach it after the
   * target's fields are cleared.
   */
  private View ibNavLeftView;

  private View edPasswordView;

  /**
   * The exact watcher instance has to be kept, because removeTextChangedListener only detaches the
   * same object that was added.
   */
  private TextWatcher edPasswordTextWatcher;

  private View edPhoneView;

  private TextWatcher edPhoneTextWatcher;

  private View edCodeView;

  private TextWatcher edCodeTextWatcher;

  private View btnCodeView;

  private View displayPasswordView;

  private View commitView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the whole window as the search root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field assignment and a listener.
    View view;
    // If the id is absent from the layout, the description string, which names the field and the
    // handler, appears in the raised error.
    view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
    target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
    ibNavLeftView = view;
    // Debounced so that a fast double tap does not call onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
    target.nav_layout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'nav_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.ed_changepassword_password, "field 'ed_changepassword_password' and method 'onTextChangedPwd'");
    target.ed_changepassword_password = Utils.castView(view, com.jalrarix.rent.R.id.ed_changepassword_password, "field 'ed_changepassword_password'", EditText.class);
    edPasswordView = view;
    // Only onTextChanged forwards, and its arguments pass through unchanged. Typing one character
    // after "abc" gives start 3, before 0, count 1, and the text is the full new content "abcd".
    edPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangedPwd(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(edPasswordTextWatcher);
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.ed_changepassword_phone, "field 'ed_changepassword_phone' and method 'onTextChangedPhone'");
    target.ed_changepassword_phone = Utils.castView(view, com.jalrarix.rent.R.id.ed_changepassword_phone, "field 'ed_changepassword_phone'", EditText.class);
    edPhoneView = view;
    edPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangedPhone(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(edPhoneTextWatcher);
    // The verification-code field gets its own watcher and handler, separate from the password and
    // phone fields.
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.ed_changepassword_code, "field 'ed_changepassword_code' and method 'onTextChangedCode'");
    target.ed_changepassword_code = Utils.castView(view, com.jalrarix.rent.R.id.ed_changepassword_code, "field 'ed_changepassword_code'", EditText.class);
    edCodeView = view;
    edCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangedCode(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(edCodeTextWatcher);
    // The code button, the visibility image and the commit button all share onClick with the back
    // button, so onClick has to tell them apart by the clicked view.
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.btn_changepassword_code, "field 'btn_changepassword_code' and method 'onClick'");
    target.btn_changepassword_code = Utils.castView(view, com.jalrarix.rent.R.id.btn_changepassword_code, "field 'btn_changepassword_code'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.iv_changepassword_display_password, "field 'iv_changepassword_display_password' and method 'onClick'");
    target.iv_changepassword_display_password = Utils.castView(view, com.jalrarix.rent.R.id.iv_changepassword_display_password, "field 'iv_changepassword_display_password'", ImageView.class);
    displayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.bt_changepassword_commit, "field 'bt_changepassword_commit' and method 'onClick'");
    target.bt_changepassword_commit = Utils.castView(view, com.jalrarix.rent.R.id.bt_changepassword_commit, "field 'bt_changepassword_commit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a later unbind call fails at the null check
    // above.
    this.target = null;

    target.ib_nav_left = null;
    target.tv_nav_title = null;
    target.nav_layout = null;
    target.ed_changepassword_password = null;
    target.ed_changepassword_phone = null;
    target.ed_changepassword_code = null;
    target.btn_changepassword_code = null;
    target.iv_changepassword_display_password = null;
    target.bt_changepassword_commit = null;

    // Listeners are removed through the privately kept views, because the target's fields were
    // already nulled above.
    ibNavLeftView.setOnClickListener(null);
    ibNavLeftView = null;
    ((TextView) edPasswordView).removeTextChangedListener(edPasswordTextWatcher);
    edPasswordTextWatcher = null;
    edPasswordView = null;
    ((TextView) edPhoneView).removeTextChangedListener(edPhoneTextWatcher);
    edPhoneTextWatcher = null;
    edPhoneView = null;
    ((TextView) edCodeView).removeTextChangedListener(edCodeTextWatcher);
    edCodeTextWatcher = null;
    edCodeView = null;
    // The three remaining click listeners are detached the same way as the back button's.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    displayPasswordView.setOnClickListener(null);
    displayPasswordView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
