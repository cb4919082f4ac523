package com.jalrarix.rent.ui.activity.signin;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.ui.view.VCodeFragment;
import com.jalrarix.rent.utils.LoadingDialog;
import com.jalrarix.rent.utils.Utils;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.views.ClearEditText;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 注册，成功后自动登录
 */
public class SignUpActivity extends BaseActivity {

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

    FragmentActivity mActivity = this;
    LoadingDialog loadingDialog;
    Disposable vcode_disposable;
    int totalCount;
    boolean isOK;

    @Override
    public int initViews() {
        return R.layout.activity_signup;
    }

    @Override
    public void initParams() {

        ((TextView) findViewById(R.id.tv_nav_title)).setText("注册");
        totalCount = SignInSignUpActivity.vcodeCount(this);
        isOK = totalCount < 3;
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vcode_disposable != null) {
            vcode_disposable.dispose();
        }
    }

    @OnClick({R.id.ib_nav_left, R.id.btn_signup_code, R.id.iv_signup_display_password, R.id.bt_signup_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_nav_left:
                finish();
                break;
            case R.id.iv_signup_display_password:
                SignInSignUpActivity.togglePassword(iv_signup_display_password, ed_signup_pwd);
                break;
            case R.id.btn_signup_code:
                if (SignInSignUpActivity.isPhone(ed_signup_phone)) {
                    // 先确认手机号未注册，再发送验证码
                    VCodeFragment.check(this, isOK, () -> {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("mobile", ed_signup_phone.getText().toString());
                        params.put("type", "2");
                        retrofit.create(RetrofitImpl.class).checkMobile(params)
                                .compose(Retrofit2Utils.asyncEmptyBackground()).subscribe(new VCodeCheckObserver(this));
                    });
                }
                break;
            case R.id.bt_signup_commit:
                if (!SignInSignUpActivity.isPhone(ed_signup_phone)) {
                    return;
                }
                if (!Utils.isValidVCode(ed_signup_code.getText().toString())) {
                    ToastUtils.showShort("请输入4位验证码");
                    return;
                }
                if (!Utils.isValidPwd(ed_signup_pwd.getText().toString())) {
                    ToastUtils.showShort("密码为6-16位字母和数字组合");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", ed_signup_phone.getText().toString());
                params.put("code", ed_signup_code.getText().toString());
                params.put("password", ed_signup_pwd.getText().toString());
                retrofit.create(RetrofitImpl.class).signUp(params)
                        .compose(Retrofit2Utils.asyncEmptyBackground()).subscribe(new SignUpCommitObserver(this));
                break;
        }
    }

    void getVCode() {
        SignInActivity.getCode(ed_signup_phone.getText().toString(), "2").subscribe(new CountdownObserver(this));
    }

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

    private void enableCommit() {
        bt_signup_commit.setEnabled(ed_signup_phone.length() == 11 && ed_signup_code.length() == 4 && ed_signup_pwd.length() >= 6);
    }

    void reportJpush() {
        SignInSignUpActivity.reportJpush(this);
    }
}
