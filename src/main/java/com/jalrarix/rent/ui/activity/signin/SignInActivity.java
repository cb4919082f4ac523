/*
 * Signs in with a phone number and an SMS code. VCodeActivity supplies the send counter, the code
 * request and the input checks. The code button checks the number and then asks for a type "1"
 * code through VCodeFragment.check. The commit button posts mobile and code to signInByCode. Each
 * keystroke recolours the field's underline and enables commit once both fields have the required
 * length.
 */
package com.jalrarix.rent.ui.activity.signin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jalrarix.rent.R;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.ui.view.VCodeFragment;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.views.ClearEditText;

import java.util.HashMap;

/**
 * 验证码登录
 */
public class SignInActivity extends VCodeActivity {

    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.nav_layout)
    RelativeLayout nav_layout;
    @BindView(R.id.ed_signin_phone)
    ClearEditText ed_signin_phone;
    @BindView(R.id.ed_signin_code)
    ClearEditText ed_signin_code;
    @BindView(R.id.btn_signin_code)
    Button btn_signin_code;
    @BindView(R.id.view_signin_phone)
    View view_signin_phone;
    @BindView(R.id.view_signin_code)
    View view_signin_code;
    @BindView(R.id.bt_signin_commit)
    Button bt_signin_commit;

    @Override
    public int initViews() {
        return R.layout.activity_signin;
    }

    @Override
    public void initParams() {

        ((TextView) findViewById(R.id.tv_nav_title)).setText("验证码登录");
        // The title is set before super.initParams, which loads the hourly send count and isOK
        // that the code button passes on.
        super.initParams();
    }

    @OnClick({R.id.ib_nav_left, R.id.btn_signin_code, R.id.bt_signin_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_nav_left:
                finish();
                break;
            case R.id.btn_signin_code:
                // A number that is not 11 characters long gets a toast inside isPhone, and no code
                // is requested.
                if (SignInSignUpActivity.isPhone(ed_signin_phone)) {
                    // isOK is given to VCodeFragment.check, along with a callback that sends a
                    // type "1" code and subscribes VcodeObserver to it.
                    VCodeFragment.check(this, isOK, () -> getCode(ed_signin_phone, "1")
                            .subscribe(new VcodeObserver(this)));
                }
                break;
            case R.id.bt_signin_commit:
                // Passing null as the password means commitParams checks only the phone and the
                // code, and it builds just mobile and code.
                HashMap<String, String> params = commitParams(ed_signin_phone, ed_signin_code, null);
                // A null result means a check failed and its toast has already been shown.
                if (params == null) {
                    return;
                }
                retrofit.create(RetrofitImpl.class).signInByCode(params)
                        .compose(Retrofit2Utils.background()).subscribe(new SignInObserver(this));
                break;
        }
    }

    @OnTextChanged(R.id.ed_signin_phone)
    void onTextChangedPhone(CharSequence s, int start, int before, int count) {
        SignInSignUpActivity.line(view_signin_phone, s);
        // Enabled only when the phone has 11 characters and the code has 4. For example, 11 and 3
        // leave it disabled.
        bt_signin_commit.setEnabled(filled(ed_signin_phone, ed_signin_code, null));
    }

    @OnTextChanged(R.id.ed_signin_code)
    void onTextChangedCode(CharSequence s, int start, int before, int count) {
        SignInSignUpActivity.line(view_signin_code, s);
        bt_signin_commit.setEnabled(filled(ed_signin_phone, ed_signin_code, null));
    }

    /**
     * Delegates to the shared static helper, which sets the push alias from the cached user_id.
     */
    void reportJpush() {
        SignInSignUpActivity.reportJpush(this);
    }
}
