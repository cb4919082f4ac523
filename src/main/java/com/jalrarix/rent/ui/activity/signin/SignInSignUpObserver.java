/*
 * Handles the result of the phone-and-password sign-in request for SignInSignUpActivity, using the
 * activity's shared loading dialog. The dialog is shown or reused on subscribe, and cancelling it
 * disposes the request. On success the login data is saved, an empty SignInResponse is posted, and
 * the activity closes once the dialog is dismissed. Errors are reported in the dialog.
 */
package com.jalrarix.rent.ui.activity.signin;

import com.jalrarix.rent.bean.SignInResponse;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class SignInSignUpObserver implements Observer<SignInResponse> {
    final SignInSignUpActivity activity;

    SignInSignUpObserver(SignInSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Reuses a dialog another request left on the activity; only a null field gets a new one.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = LoadingDialog.getInstance(1);
        }
        // Cancelling disposes the request, and the field is cleared so the next request makes a
        // fresh dialog.
        activity.loadingDialog.setOnDialogCancelListener(() -> {
            d.dispose();
            activity.loadingDialog = null;
        });
        if (activity.loadingDialog.isAdded()) {
            activity.loadingDialog.setloading();
        } else {
            try {
                activity.loadingDialog.show(activity.mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNext(SignInResponse signInResponse) {
        // All saving and finishing is deferred until the dialog is dismissed; the listener is set
        // before setFinish.
        activity.loadingDialog.setOnDialogDismissListener(() -> {
            //phone存储
            ACache.get(activity.getApplicationContext()).put("user_phone", activity.ed_ss_phone.getText().toString());
            //user_id存储
            ACache.get(activity.getApplicationContext()).put("user_id", signInResponse.getPassport_uid());
            //token存储
            AppConfig.getInstance().putUserTokenToken(signInResponse.getSso_token());
            //错误次数
            ACache.get(activity.getApplicationContext()).remove("vcode_error_time");
            ACache.get(activity.getApplicationContext()).remove("vcode_error_count");

            //发送一个空的SignInResponse
            EventBus.getDefault().post(new SignInResponse());
            // Unlike the code sign-in path, this one closes the screen instead of starting another
            // activity, and clears no repository cache.
            activity.finish();
            activity.reportJpush();
        });
        activity.loadingDialog.setFinish();
    }

    @Override
    public void onError(Throwable t) {
        // On a NetworkException the password field is emptied as well; other errors leave the
        // typed password in place.
        if (t instanceof NetworkException) {
            activity.loadingDialog.setTextSuccessWithClose(t.getMessage());
            activity.ed_ss_pwd.setText("");
        } else {
            activity.loadingDialog.setTextSuccessWithClose("网络异常，请稍后再试");
        }
    }

    @Override
    public void onComplete() {

    }
}
