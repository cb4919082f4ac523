/*
 * Registers a new account with a phone, an SMS code and a password. The code button first runs
 * checkMobile with type "2" through VCodeFragment.check and a VCodeCheckObserver. getVCode then
 * sends the code and subscribes a CountdownObserver to it. The commit button checks all three
 * fields and posts them to signUp. signIn logs in with the same phone and password and reports to
 * SignUpResultObserver. Each keystroke recolours the field's underline and re-evaluates whether
 * commit is enabled.
 */
package com.jalrarix.rent.ui.activity.signin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * 注册，成功后自动登录
 */
public class SignUpActivity extends VCodeActivity {

    @BindView(R.id.nav_layout)
    RelativeLayout nav_layout;
    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.ed_signup_phone)
    ClearEditText ed_signup_phone;
    @BindView(R.id.ed_signup_code)
    ClearEditText ed_signup_code;
    @BindView(R.id.ed_signup_pwd)
    ClearEditText ed_signup_pwd;
    @BindView(R.id.btn_signup_code)
    Button btn_signup_code;
    @BindView(R.id.iv_signup_display_password)
    ImageView iv_signup_display_password;
    @BindView(R.id.view_signup_phone)
    View view_signup_phone;
    @BindView(R.id.view_signup_code)
    View view_signup_code;
    @BindView(R.id.view_signup_pwd)
    View view_signup_pwd;
    @BindView(R.id.bt_signup_commit)
    Button bt_signup_commit;
    @BindView(R.id.bt_signup_protocal)
    TextView bt_signup_protocal;

    @Override
    public int initViews() {
        return R.layout.activity_signup;
    }

    @Override
    public void initParams() {

        ((TextView) findViewById(R.id.tv_nav_title)).setText("注册");
        // super.initParams runs after the title is set and loads totalCount and isOK from the
        // cache.
        super.initParams();
    }

    @OnClick({R.id.ib_nav_left, R.id.btn_signup_code, R.id.iv_signup_display_password, R.id.bt_signup_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_nav_left:
                finish();
                break;
            case R.id.iv_signup_display_password:
                // Uses the shared toggle, so the icon's selected state decides whether the
                // password shows.
                SignInSignUpActivity.togglePassword(iv_signup_display_password, ed_signup_pwd);
                break;
            case R.id.btn_signup_code:
                if (SignInSignUpActivity.isPhone(ed_signup_phone)) {
                    // 先确认手机号未注册，再发送验证码
                    VCodeFragment.check(this, isOK, () -> checkMobile(ed_signup_phone, "2", new VCodeCheckObserver(this)));
                }
                break;
            case R.id.bt_signup_commit:
                // The password is passed here, so commitParams also checks it and adds a password
                // key.
                HashMap<String, String> params = commitParams(ed_signup_phone, ed_signup_code, ed_signup_pwd);
                if (params == null) {
                    return;
                }
                // The signUp response goes to SignUpCommitObserver through asyncEmptyBackground.
                retrofit.create(RetrofitImpl.class).signUp(params)
                        .compose(Retrofit2Utils.asyncEmptyBackground()).subscribe(new SignUpCommitObserver(this));
                break;
        }
    }

    /**
     * Sends a type "2" code for the phone as currently typed, not as it was when checkMobile ran.
     */
    void getVCode() {
        getCode(ed_signup_phone, "2").subscribe(new CountdownObserver(this));
    }

    /**
     * Reads the current text of the phone and password fields, untrimmed.
     */
    void signIn() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", ed_signup_phone.getText().toString());
        params.put("password", ed_signup_pwd.getText().toString());
        retrofit.create(RetrofitImpl.class).signIn(params)
                .compose(Retrofit2Utils.background()).subscribe(new SignUpResultObserver(this));
    }

    @OnTextChanged(R.id.ed_signup_phone)
    void onTextChangedPhone(CharSequence s, int start, int before, int count) {
        SignInSignUpActivity.line(view_signup_phone, s);
        enableCommit();
    }

    @OnTextChanged(R.id.ed_signup_code)
    void onTextChangedCode(CharSequence s, int start, int before, int count) {
        SignInSignUpActivity.line(view_signup_code, s);
        enableCommit();
    }

    @OnTextChanged(R.id.ed_signup_pwd)
    void onTextChangedPwd(CharSequence s, int start, int before, int count) {
        SignInSignUpActivity.line(view_signup_pwd, s);
        enableCommit();
    }

    /**
     * Needs 11, 4 and at least 6 characters. For example, 11, 4 and 8 enable it; 11, 4 and 5 do
     * not.
     */
    private void enableCommit() {
        bt_signup_commit.setEnabled(filled(ed_signup_phone, ed_signup_code, ed_signup_pwd));
    }

    void reportJpush() {
        SignInSignUpActivity.reportJpush(this);
    }
}
