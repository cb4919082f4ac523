/*
 * Base for the screens that send SMS codes. initParams restores, from ACache, how many sends are
 * on record in the last hour and sets isOK while that count is under 3. getCode and checkMobile
 * build the server requests. commitParams and filled check the typed phone, code and optional
 * password. onDestroy disposes any pending code subscription.
 */
package com.jalrarix.rent.ui.activity.signin;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.params.CommonParams;
import com.jalrarix.rent.utils.LoadingDialog;
import com.jalrarix.rent.utils.LocationUtils;
import com.jalrarix.rent.utils.Utils;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.network.params.EmptyResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 发送短信验证码的页面：加载框、倒计时和发送次数由各页的 Observer 设置
 */
public abstract class VCodeActivity extends BaseActivity {

    public FragmentActivity mActivity = this;
    public LoadingDialog loadingDialog;
    public Disposable vcode_disposable;
    public int totalCount;
    public boolean isOK;

    /**
     * 已发送验证码的次数，超过一小时的记录作废
     */
    @Override
    public void initParams() {
        ACache aCache = ACache.get(this);
        String time = aCache.getAsString("vcode_error_time");
        // A record older than one hour clears both keys. For example, a time stored 61 minutes ago
        // resets the count to 0.
        if (time != null && System.currentTimeMillis() - Long.parseLong(time) > 60 * 60 * 1000) {
            aCache.remove("vcode_error_time");
            aCache.remove("vcode_error_count");
        }
        String count = aCache.getAsString("vcode_error_count");
        // A missing count reads as 0.
        totalCount = count == null ? 0 : Integer.parseInt(count);
        // Sending stays allowed while fewer than 3 sends are recorded. At a count of 3, isOK
        // becomes false.
        isOK = totalCount < 3;
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription stored here could otherwise outlive the destroyed screen.
        if (vcode_disposable != null) {
            vcode_disposable.dispose();
        }
    }

    /**
     * 发送短信验证码，type：1登录，2注册，3修改密码，4更换手机
     */
    protected static Observable<EmptyResponse> getCode(EditText mobile, String type) {
        // The params carry the current city from LocationUtils, the typed mobile and the type
        // code.
        HashMap<String, String> params = new HashMap<>();
        params.put("city", LocationUtils.readCity().getCity());
        params.put("mobile", mobile.getText().toString());
        params.put("type", type);
        // Static, so it builds the service from getBaseRetrofit and passes the version and both
        // tokens explicitly, rather than using the activity's retrofit.
        return Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl.class).getCode(CommonParams.VERSION,
                AppConfig.getInstance().getAccessToken(), AppConfig.getInstance().getUserTokenToken(), params)
                .compose(Retrofit2Utils.asyncEmptyBackground());
    }

    /**
     * 确认手机号可用（type 同上），再由 observer 发送验证码
     */
    protected void checkMobile(EditText mobile, String type, Observer<EmptyResponse> observer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile.getText().toString());
        params.put("type", type);
        // The caller's observer gets the response, so what follows the check is up to that
        // observer.
        retrofit.create(RetrofitImpl.class).checkMobile(params)
                .compose(Retrofit2Utils.asyncEmptyBackground()).subscribe(observer);
    }

    /**
     * 校验手机号、验证码和密码（pwd 可为 null），通过时返回提交参数，否则提示并返回 null
     */
    protected static HashMap<String, String> commitParams(EditText phone, EditText code, EditText pwd) {
        // The checks run in order phone, code, password, and the first failure shows its own toast
        // and returns null.
        if (!SignInSignUpActivity.isPhone(phone)) {
            return null;
        }
        if (!Utils.isValidVCode(code.getText().toString())) {
            ToastUtils.showShort("请输入4位验证码");
            return null;
        }
        // A null pwd skips the password check and leaves no password key in the result.
        if (pwd != null && !Utils.isValidPwd(pwd.getText().toString())) {
            ToastUtils.showShort("密码为6-16位字母和数字组合");
            return null;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone.getText().toString());
        params.put("code", code.getText().toString());
        if (pwd != null) {
            params.put("password", pwd.getText().toString());
        }
        return params;
    }

    protected static boolean filled(EditText phone, EditText code, EditText pwd) {
        // Looks at lengths only: phone 11, code 4 and, if a password is given, at least 6. It is
        // used to enable buttons, and commitParams still runs the full checks.
        return phone.length() == 11 && code.length() == 4 && (pwd == null || pwd.length() >= 6);
    }
}
