/*
 * Drives the loading dialog around a request for a sign-up verification code and, once the server
 * accepts it, turns the code button into a 60-second countdown. onSubscribe shows or reuses the
 * activity's shared loadingDialog, and onNext shows the server message. onNext also leaves the
 * countdown and the request counting to the dialog's dismissal, while onError only shows a
 * message. All state lives in SignUpActivity fields (loadingDialog, btn_signup_code,
 * vcode_disposable, totalCount, isOK) plus two ACache keys.
 */
package com.jalrarix.rent.ui.activity.signin;

import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

class CountdownObserver implements Observer<EmptyResponse>{

    final SignUpActivity activity;

    CountdownObserver(SignUpActivity signUpActivity) {
        super();
        activity = signUpActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A non-null dialog is reused, so back-to-back requests share one dialog. The cancel
        // listener disposes this request and nulls the field, so the next request builds a fresh
        // dialog.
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
    public void onNext(EmptyResponse InvestorsResponse) {
        // Everything in this listener runs only after the dialog closes. It is registered before
        // the message call that may close the dialog.
        activity.loadingDialog.setOnDialogDismissListener(() -> {
            // 60-second countdown before the code can be requested again
            activity.btn_signup_code.setEnabled(false);
            // Emits 0 to 59 on the main thread, the first at once and then one per second, so the
            // label runs 60s, 59s … 1s. On tick 59, where 59 - 59 == 0, the button is re-enabled
            // and relabelled.
            activity.vcode_disposable = Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        activity.btn_signup_code.setText((60 - aLong) + "s");
                        if(59 - aLong == 0) {
                            activity.btn_signup_code.setEnabled(true);
                            activity.btn_signup_code.setText("重新获取验证码");
                        }
                    });
            // Counts each accepted request and stores it as a string. The third one (totalCount 3)
            // records the current time and sets isOK to false.
            activity.totalCount++;
            ACache.get(activity.getApplicationContext()).put("vcode_error_count", activity.totalCount + "");
            if(activity.totalCount >= 3) {
                // Limit reached: remember when, and block further requests
                ACache.get(activity.getApplicationContext()).put("vcode_error_time", System.currentTimeMillis() + "");
                activity.isOK = false;
            }
            activity.loadingDialog = null;
        });
        activity.loadingDialog.setTextSuccessWithClose(InvestorsResponse.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        // No dismiss listener is set here, so a failed request starts no countdown and leaves
        // totalCount as it was. A NetworkException shows its own message; anything else gets a
        // fixed text.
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
