package com.jalrarix.rent.ui.activity.self;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.jalrarix.rent.ui.activity.signin.SignInActivity;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.jalrarix.rent.ui.view.VCodeFragment;
import com.jalrarix.rent.utils.LoadingDialog;
import com.jalrarix.rent.utils.Utils;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 通过短信验证码修改密码
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.tv_nav_title)
    TextView tv_nav_title;
    @BindView(R.id.nav_layout)
    RelativeLayout nav_layout;
    @BindView(R.id.ed_changepassword_password)
    EditText ed_changepassword_password;
    @BindView(R.id.ed_changepassword_phone)
    EditText ed_changepassword_phone;
    @BindView(R.id.ed_changepassword_code)
    EditText ed_changepassword_code;
    @BindView(R.id.btn_changepassword_code)
    Button btn_changepassword_code;
    @BindView(R.id.iv_changepassword_display_password)
    ImageView iv_changepassword_display_password;
    @BindView(R.id.bt_changepassword_commit)
    Button bt_changepassword_commit;

    FragmentActivity mActivity = this;
    LoadingDialog loadingDialog;
    Disposable vcode_disposable;
    int totalCount;
    boolean isOK;

    @Override
    public int initViews() {
        return R.layout.activity_changepassword;
    }

    @Override
    public void initParams() {

        tv_nav_title.setText("修改密码");
        ed_changepassword_phone.setText(ACache.get(this).getAsString("user_phone"));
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

    @OnClick({R.id.ib_nav_left, R.id.btn_changepassword_code, R.id.iv_changepassword_display_password, R.id.bt_changepassword_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_nav_left:
                finish();
                break;
            case R.id.iv_changepassword_display_password:
                SignInSignUpActivity.togglePassword(iv_changepassword_display_password, ed_changepassword_password);
                break;
            case R.id.btn_changepassword_code:
                if (SignInSignUpActivity.isPhone(ed_changepassword_phone)) {
                    VCodeFragment.check(this, isOK, () -> SignInActivity.getCode(ed_changepassword_phone.getText().toString(), "3")
                            .subscribe(new ChangePasswordVCodeObserver(this)));
                }
                break;
            case R.id.bt_changepassword_commit:
                if (!SignInSignUpActivity.isPhone(ed_changepassword_phone)) {
                    return;
                }
                if (!Utils.isValidVCode(ed_changepassword_code.getText().toString())) {
                    ToastUtils.showShort("请输入4位验证码");
                    return;
                }
                if (!Utils.isValidPwd(ed_changepassword_password.getText().toString())) {
                    ToastUtils.showShort("密码为6-16位字母和数字组合");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", ed_changepassword_phone.getText().toString());
                params.put("code", ed_changepassword_code.getText().toString());
                params.put("password", ed_changepassword_password.getText().toString());
                retrofit.create(RetrofitImpl.class).changePassword(params)
                        .compose(Retrofit2Utils.asyncEmptyBackground()).subscribe(new ChangePasswordSubmitObserver(this));
                break;
        }
    }

    @OnTextChanged(R.id.ed_changepassword_password)
    void onTextChangedPwd(CharSequence s, int start, int before, int count) {
        enableCommit();
    }

    @OnTextChanged(R.id.ed_changepassword_phone)
    void onTextChangedPhone(CharSequence s, int start, int before, int count) {
        enableCommit();
    }

    @OnTextChanged(R.id.ed_changepassword_code)
    void onTextChangedCode(CharSequence s, int start, int before, int count) {
        enableCommit();
    }

    private void enableCommit() {
        bt_changepassword_commit.setEnabled(ed_changepassword_phone.length() == 11 && ed_changepassword_code.length() == 4
                && ed_changepassword_password.length() >= 6);
    }
}
