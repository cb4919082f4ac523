/*
 * Handles the result of requesting a sign-in verification code for SignInActivity. It uses the
 * activity's shared loading dialog, as the sign-in observers do. On success, once the dialog is
 * dismissed, it starts a 60-second countdown on the get-code button. It also raises a request
 * count kept on the activity and in the cache, and after three requests it stores a timestamp and
 * sets the activity's isOK flag to false. Errors only put a message into the dialog.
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

class VcodeObserver implements Observer<EmptyResponse> {
    final SignInActivity activity;

    VcodeObserver(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Creates a dialog only when the activity has none, so one left by another request is
        // reused.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = LoadingDialog.getInstance(1);
        }
        // Cancelling disposes the request, and clearing the field forces a new dialog next time.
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
    public void onNext(EmptyResponse emptyResponse) {
        // The countdown and counting run only after the dialog showing the server message is
        // dismissed.
        activity.loadingDialog.setOnDialogDismissListener(() -> {
            activity.btn_signin_code.setEnabled(false);
            // intervalRange(0, 60, 0, 1, SECONDS) emits 0 to 59, the first at once and then one
            // per second, and results are delivered on the main thread for the button updates; the
            // disposable is kept on the activity.
            activity.vcode_disposable = Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                activity.btn_signin_code.setText((60 - aLong) + "s");
                // The label runs from 60s down to 1s; at tick 59, 60 - 59 - 1 is 0, so on that
                // same tick "1s" is replaced and the button is enabled again.
                if (60 - aLong - 1 == 0) {
                    activity.btn_signin_code.setEnabled(true);
                    activity.btn_signin_code.setText("重新获取验证码");
                }
            });
            // The count is raised on each successful send and is persisted as a string under
            // vcode_error_count.
            activity.totalCount++;
            ACache.get(activity.getApplicationContext()).put("vcode_error_count", activity.totalCount + "");
            // From the third send on, the current time in milliseconds is saved and isOK is set to
            // false; the sign-in success path removes both keys.
            if (activity.totalCount >= 3) {
                ACache.get(activity.getApplicationContext()).put("vcode_error_time", System.currentTimeMillis() + "");
                activity.isOK = false;
            }
            // Cleared so the next request creates its own dialog rather than reusing this one.
            activity.loadingDialog = null;
        });
        activity.loadingDialog.setTextSuccessWithClose(emptyResponse.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        // A NetworkException shows its own message; any other error shows a fixed network-error
        // text.
        if (e instanceof NetworkException) {
            activity.loadingDialog.setTextSuccessWithClose(e.getMessage());
        } else {
            activity.loadingDialog.setTextSuccessWithClose("网络异常，请稍后再试");
        }
    }

    @Override
    public void onComplete() {

    }
}
