/*
 * Connects SignUpActivity's view fields and handlers to the views of its layout, and detaches them
 * again. The constructor looks up each view by id under a root view, casts it to the field's type
 * and assigns it into the activity. It then routes clicks on four views to onClick and text
 * changes in the three edit fields to onTextChangedPhone, onTextChangedCode and onTextChangedPwd.
 * Each listened-to view and each watcher is kept in its own field, so unbind can remove exactly
 * those listeners. Unbind works once per binding.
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

public class SignUpActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private SignUpActivity target;

    /**
     * Views that got a listener are kept here, so unbind can still reach them after the activity's
     * own fields are nulled.
     */
    private View ibNavLeftView;
    private View edSignupPhoneView;
    /**
     * Watchers are held because removeTextChangedListener needs the same instance that was added.
     */
    private TextWatcher edSignupPhoneWatcher;
    private View edSignupCodeView;
    private TextWatcher edSignupCodeWatcher;
    private View edSignupPwdView;
    private TextWatcher edSignupPwdWatcher;
    private View btnSignupCodeView;
    private View ivSignupDisplayPasswordView;
    private View btSignupCommitView;

    @UiThread
    public SignUpActivity_ViewBinding(SignUpActivity signUpActivity) {
        // Uses the window's decor view as the lookup root, so any view in the activity's window
        // can be found.
        this(signUpActivity, signUpActivity.getWindow().getDecorView());
    }

    @UiThread
    public SignUpActivity_ViewBinding(final SignUpActivity signUpActivity, View source) {
        this.target = signUpActivity;
        // findRequiredView throws an exception naming this description when the id is not under
        // source. A missing view therefore fails at bind time rather than leaving a null field.
        View view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
        // castView checks the view against ImageButton and fails with the field description on a
        // mismatch.
        signUpActivity.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
        ibNavLeftView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending. All four click targets forward to the same onClick, which receives the clicked
        // view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                signUpActivity.onClick(v);
            }
        });
        // Views without a handler use findRequiredViewAsType, which does the lookup and the cast
        // in one call.
        signUpActivity.nav_layout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'nav_layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ed_signup_phone, "field 'ed_signup_phone' and method 'onTextChangedPhone'");
        signUpActivity.ed_signup_phone = Utils.castView(view, R.id.ed_signup_phone, "field 'ed_signup_phone'", ClearEditText.class);
        edSignupPhoneView = view;
        // Only onTextChanged is forwarded. The other two callbacks are required by TextWatcher and
        // do nothing.
        edSignupPhoneWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                signUpActivity.onTextChangedPhone(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(edSignupPhoneWatcher);
        // view is reused for every lookup, so each previous view must first be saved in its own
        // field, as edSignupPhoneView was.
        view = Utils.findRequiredView(source, R.id.ed_signup_code, "field 'ed_signup_code' and method 'onTextChangedCode'");
        signUpActivity.ed_signup_code = Utils.castView(view, R.id.ed_signup_code, "field 'ed_signup_code'", ClearEditText.class);
        edSignupCodeView = view;
        edSignupCodeWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                signUpActivity.onTextChangedCode(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(edSignupCodeWatcher);
        view = Utils.findRequiredView(source, R.id.ed_signup_pwd, "field 'ed_signup_pwd' and method 'onTextChangedPwd'");
        signUpActivity.ed_signup_pwd = Utils.castView(view, R.id.ed_signup_pwd, "field 'ed_signup_pwd'", ClearEditText.class);
        edSignupPwdView = view;
        edSignupPwdWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                signUpActivity.onTextChangedPwd(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(edSignupPwdWatcher);
        // The code button shares onClick with the others. CountdownObserver later disables and
        // relabels it through the btn_signup_code field set here.
        view = Utils.findRequiredView(source, R.id.btn_signup_code, "field 'btn_signup_code' and method 'onClick'");
        signUpActivity.btn_signup_code = Utils.castView(view, R.id.btn_signup_code, "field 'btn_signup_code'", Button.class);
        btnSignupCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                signUpActivity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_signup_display_password, "field 'iv_signup_display_password' and method 'onClick'");
        signUpActivity.iv_signup_display_password = Utils.castView(view, R.id.iv_signup_display_password, "field 'iv_signup_display_password'", ImageView.class);
        ivSignupDisplayPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                signUpActivity.onClick(v);
            }
        });
        // These three are bound as plain View, with no cast and no listener.
        signUpActivity.view_signup_phone = Utils.findRequiredView(source, R.id.view_signup_phone, "field 'view_signup_phone'");
        signUpActivity.view_signup_code = Utils.findRequiredView(source, R.id.view_signup_code, "field 'view_signup_code'");
        signUpActivity.view_signup_pwd = Utils.findRequiredView(source, R.id.view_signup_pwd, "field 'view_signup_pwd'");
        view = Utils.findRequiredView(source, R.id.bt_signup_commit, "field 'bt_signup_commit' and method 'onClick'");
        signUpActivity.bt_signup_commit = Utils.castView(view, R.id.bt_signup_commit, "field 'bt_signup_commit'", Button.class);
        btSignupCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                signUpActivity.onClick(v);
            }
        });
        // bt_signup_protocal is bound as a TextView with no listener, so unbind has nothing to
        // detach for it.
        signUpActivity.bt_signup_protocal = Utils.findRequiredViewAsType(source, R.id.bt_signup_protocal, "field 'bt_signup_protocal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpActivity signUpActivity = this.target;
        // A second call finds target already null and throws, so unbind is one-shot.
        if(signUpActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a later call is rejected even if a step below throws.
        this.target = null;
        // From here on, code that reads the activity's view fields sees null.
        signUpActivity.nav_layout = null;
        signUpActivity.ib_nav_left = null;
        signUpActivity.ed_signup_phone = null;
        signUpActivity.ed_signup_code = null;
        signUpActivity.ed_signup_pwd = null;
        signUpActivity.btn_signup_code = null;
        signUpActivity.iv_signup_display_password = null;
        signUpActivity.view_signup_phone = null;
        signUpActivity.view_signup_code = null;
        signUpActivity.view_signup_pwd = null;
        signUpActivity.bt_signup_commit = null;
        signUpActivity.bt_signup_protocal = null;

        // Listeners are removed through the kept views, since the activity's own fields were
        // nulled just above.
        ibNavLeftView.setOnClickListener(null);
        ibNavLeftView = null;
        ((TextView) edSignupPhoneView).removeTextChangedListener(edSignupPhoneWatcher);
        // The previous line removed this exact watcher instance from its view. Only after that can
        // both references be dropped.
        edSignupPhoneWatcher = null;
        edSignupPhoneView = null;
        ((TextView) edSignupCodeView).removeTextChangedListener(edSignupCodeWatcher);
        edSignupCodeWatcher = null;
        edSignupCodeView = null;
        ((TextView) edSignupPwdView).removeTextChangedListener(edSignupPwdWatcher);
        edSignupPwdWatcher = null;
        edSignupPwdView = null;
        btnSignupCodeView.setOnClickListener(null);
        btnSignupCodeView = null;
        ivSignupDisplayPasswordView.setOnClickListener(null);
        ivSignupDisplayPasswordView = null;
        btSignupCommitView.setOnClickListener(null);
        btSignupCommitView = null;
    }
}
