package com.jalrarix.rent.ui.activity.signin;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.params.CommonParams;
import com.jalrarix.rent.ui.view.VCodeFragment;
import com.jalrarix.rent.utils.LoadingDialog;
import com.jalrarix.rent.utils.LocationUtils;
import com.jalrarix.rent.utils.Utils;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.views.ClearEditText;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 验证码登录
 */
public class SignInActivity extends BaseActivity {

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

    FragmentActivity mActivity = this;
    LoadingDialog loadingDialog;
    Disposable vcode_disposable;
    int totalCount;
    boolean isOK;

    @Override
    public int initViews() {
        return R.layout.activity_signin;
    }

    @Override
    public void initParams() {

        ((TextView) findViewById(R.id.tv_nav_title)).setText("验证码登录");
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

    @OnClick({R.id.ib_nav_left, R.id.btn_signin_code, R.id.bt_signin_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_nav_left:
                finish();
                break;
            case R.id.btn_signin_code:
                if (SignInSignUpActivity.isPhone(ed_signin_phone)) {
                    VCodeFragment.check(this, isOK, () -> getCode(ed_signin_phone.getText().toString(), "1")
                            .subscribe(new VcodeObserver(this)));
                }
                break;
            case R.id.bt_signin_commit:
                if (!SignInSignUpActivity.isPhone(ed_signin_phone)) {
                    return;
                }
                if (!Utils.isValidVCode(ed_signin_code.getText().toString())) {
                    ToastUtils.showShort("请输入4位验证码");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", ed_signin_phone.getText().toString());
                params.put("code", ed_signin_code.getText().toString());
                retrofit.create(RetrofitImpl.class).signInByCode(params)
                        .compose(Retrofit2Utils.background()).subscribe(new SignInObserver(this));
                break;
        }
    }

    @OnTextChanged(R.id.ed_signin_phone)
    void onTextChangedPhone(CharSequence s, int start, int before, int count) {
        SignInSignUpActivity.line(view_signin_phone, s);
        bt_signin_commit.setEnabled(s.length() == 11 && ed_signin_code.length() == 4);
    }

    @OnTextChanged(R.id.ed_signin_code)
    void onTextChangedCode(CharSequence s, int start, int before, int count) {
        SignInSignUpActivity.line(view_signin_code, s);
        bt_signin_commit.setEnabled(ed_signin_phone.length() == 11 && s.length() == 4);
    }

    void reportJpush() {
        SignInSignUpActivity.reportJpush(this);
    }

    /**
     * 发送短信验证码，type：1登录，2注册，3修改密码，4更换手机
     */
    public static Observable<EmptyResponse> getCode(String mobile, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("city", LocationUtils.readCity().getCity());
        params.put("mobile", mobile);
        params.put("type", type);
        return Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl.class).getCode(CommonParams.VERSION,
                AppConfig.getInstance().getAccessToken(), AppConfig.getInstance().getUserTokenToken(), params)
                .compose(Retrofit2Utils.asyncEmptyBackground());
    }
}
