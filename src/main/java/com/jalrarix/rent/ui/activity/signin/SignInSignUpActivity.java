/*
 * Handles password sign-in and is the entry screen of the sign-in flow. Its links open code
 * sign-in and registration. When it is brought back with from=1, either in its first intent or in
 * a new intent, it finishes. Its static helpers check the phone length, colour a field's
 * underline, toggle password visibility and bind the push alias. SignInActivity and SignUpActivity
 * reuse these helpers, so changing one changes all three screens.
 */
package com.jalrarix.rent.ui.activity.signin;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.views.ClearEditText;

import java.util.HashMap;

/**
 * 密码登录，也是登录流程的入口：登录成功的页面带 from=1 回到这里并一起关闭
 */
public class SignInSignUpActivity extends BaseActivity {

    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.nav_layout)
    RelativeLayout nav_layout;
    @BindView(R.id.ed_ss_phone)
    ClearEditText ed_ss_phone;
    @BindView(R.id.ed_ss_pwd)
    ClearEditText ed_ss_pwd;
    @BindView(R.id.iv_ss_display_password)
    ImageView iv_ss_display_password;
    @BindView(R.id.view_ss_phone)
    View view_ss_phone;
    @BindView(R.id.view_ss_pwd)
    View view_ss_pwd;
    @BindView(R.id.iv_ss_logo)
    ImageView iv_ss_logo;
    @BindView(R.id.bt_ss_commit)
    Button bt_ss_commit;

    FragmentActivity mActivity = this;
    LoadingDialog loadingDialog;

    @Override
    public int initViews() {
        return R.layout.activity_signinsignup;
    }

    @Override
    public void initParams() {
        // Started directly with from=1, it finishes before setting the title, so nothing is shown.
        if (getIntent().getIntExtra("from", 0) == 1) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_nav_title)).setText("登录");
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 验证码登录或注册成功后回到这里，登录流程结束
        if (intent.getIntExtra("from", 0) == 1) {
            finish();
        }
    }

    @OnClick({R.id.ib_nav_left, R.id.iv_ss_display_password, R.id.bt_ss_commit, R.id.tv_ss_signin, R.id.tv_ss_signup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_nav_left:
                finish();
                break;
            case R.id.iv_ss_display_password:
                togglePassword(iv_ss_display_password, ed_ss_pwd);
                break;
            case R.id.tv_ss_signin:
                startActivity(new Intent(this, SignInActivity.class));
                break;
            case R.id.tv_ss_signup:
                startActivity(new Intent(this, SignUpActivity.class));
                break;
            case R.id.bt_ss_commit:
                // Only the phone length is checked on submit. The password is sent as typed,
                // untrimmed, and so is the phone.
                if (!isPhone(ed_ss_phone)) {
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", ed_ss_phone.getText().toString());
                params.put("password", ed_ss_pwd.getText().toString());
                // SignInSignUpObserver receives the response of signIn.
                retrofit.create(RetrofitImpl.class).signIn(params)
                        .compose(Retrofit2Utils.background()).subscribe(new SignInSignUpObserver(this));
                break;
        }
    }

    @OnTextChanged(R.id.ed_ss_phone)
    void onTextChangedPhone(CharSequence s, int start, int before, int count) {
        line(view_ss_phone, s);
        // Enabled when the phone has exactly 11 characters and the password has 6 or more. For
        // example, 11 and 5 leave it disabled.
        bt_ss_commit.setEnabled(s.length() == 11 && ed_ss_pwd.length() >= 6);
    }

    @OnTextChanged(R.id.ed_ss_pwd)
    void onTextChangedCode(CharSequence s, int start, int before, int count) {
        line(view_ss_pwd, s);
        // Mirrors the phone watcher, with the lengths read the other way round, so either edit
        // re-evaluates the same rule.
        bt_ss_commit.setEnabled(ed_ss_phone.length() == 11 && s.length() >= 6);
    }

    void reportJpush() {
        reportJpush(this);
    }

    /**
     * 推送别名绑定到登录用户，退出登录时清空
     */
    public static void reportJpush(Context context) {
        // Reads user_id from ACache, so it needs to run after the signed-in user's id has been
        // stored.
        JPushInterface.setAlias(context, ACache.get(context).getAsString("user_id"), null);
    }

    /**
     * Checks length only, not the digits. Exactly 11 characters passes. Any other length,
     * including 0, toasts and returns false.
     */
    public static boolean isPhone(EditText editText) {
        if (editText.length() != 11) {
            ToastUtils.showShort("请输入正确的11位手机号码");
            return false;
        }
        return true;
    }

    public static void line(View line, CharSequence s) {
        // One colour while the field has any text and another when it is empty. The check uses the
        // length of the raw CharSequence.
        line.setBackgroundColor(s.length() > 0 ? 0xfff8b62d : 0xffe5e5e5);
    }

    public static void togglePassword(ImageView imageView, EditText editText) {
        // The selected state of the icon is the visibility flag: selected shows plain text,
        // unselected masks it.
        imageView.setSelected(!imageView.isSelected());
        editText.setTransformationMethod(imageView.isSelected() ?
                HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Moves the cursor back to the end after the transformation change, so typing continues at
        // the end of the text.
        editText.setSelection(editText.length());
    }
}
