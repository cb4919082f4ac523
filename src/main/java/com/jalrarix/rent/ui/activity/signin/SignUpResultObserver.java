/*
 * Handles the sign-in response that follows sign-up. On success it closes the shared loading
 * dialog. Once the dialog is dismissed, it stores the phone, user id and token, clears the
 * verification-code request limit, posts a sign-in event and returns to SignInSignUpActivity. On
 * failure it shows the error and finishes the activity when the dialog is dismissed. onSubscribe
 * handles the dialog the same way as the other observers in this package.
 */
package com.jalrarix.rent.ui.activity.signin;

import android.content.Intent;

import com.jalrarix.rent.bean.SignInResponse;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class SignUpResultObserver implements Observer<SignInResponse>{

    final SignUpActivity activity;

    SignUpResultObserver(SignUpActivity signUpActivity) {
        super();
        activity = signUpActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if(activity.loadingDialog == null) {
            activity.loadingDialog = LoadingDialog.getInstance(1);
        }
        activity.loadingDialog.setOnDialogCancelListener(() -> {
            d.dispose();
            activity.loadingDialog = null;
        });

        if(activity.loadingDialog.isAdded()) {
            activity.loadingDialog.setloading();
        } else {
            try {
                activity.loadingDialog.show(activity.mActivity);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNext(SignInResponse signInResponse) {
        // The listener is set before setFinish, so the session is saved only after dismissal. The
        // phone number is read from the edit field at that moment.
        activity.loadingDialog.setOnDialogDismissListener(() -> {
            ACache.get(activity.getApplicationContext()).put("user_phone", activity.ed_signup_phone.getText().toString());
            ACache.get(activity.getApplicationContext()).put("user_id", signInResponse.getPassport_uid());
            AppConfig.getInstance().putUserTokenToken(signInResponse.getSso_token());

            // Signed in: clear the verification code request limit
            ACache.get(activity.getApplicationContext()).remove("vcode_error_time");
            ACache.get(activity.getApplicationContext()).remove("vcode_error_count");
            // Posts a freshly constructed SignInResponse, not the server response, as the event.
            EventBus.getDefault().post(new SignInResponse());
            Intent intent = new Intent(activity, SignInSignUpActivity.class);
            intent.putExtra("from", 1);
            // With CLEAR_TOP and SINGLE_TOP, an instance of SignInSignUpActivity already in the
            // task receives this intent, and the activities above it, this one included, are
            // finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            activity.reportJpush();
        });
        activity.loadingDialog.setFinish();
    }

    @Override
    public void onError(Throwable e) {
        // Unlike the other observers here, a failure ends the activity once the error dialog is
        // dismissed.
        activity.loadingDialog.setOnDialogDismissListener(() -> {
            activity.finish();
        });
        if(e instanceof NetworkException) {
            activity.loadingDialog.setTextSuccessWithClose(e.getMessage());
        } else {
            activity.loadingDialog.setTextSuccessWithClose("网络异常，请稍后再试");
        }
    }

    @Override
    public void onComplete() {

    }

}
