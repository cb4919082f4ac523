/*
 * Watches the password-change submit request and drives the activity's shared loading dialog
 * through its stages. Subscribing shows the dialog, or resets it to loading. On success the server
 * message is shown, and once the dialog is dismissed the stored verification-code error keys are
 * removed and the activity finishes. On error a message is shown with no further action.
 */
package com.jalrarix.rent.ui.activity.self;

import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ChangePasswordSubmitObserver implements Observer<EmptyResponse> {

    final ChangePasswordActivity activity;

    ChangePasswordSubmitObserver(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The dialog lives on the activity, so every request observer reuses one instance until it
        // is cancelled or cleared.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = LoadingDialog.getInstance(1);
        }
        // Cancelling disposes the request and drops the dialog, so the next request creates a
        // fresh one.
        activity.loadingDialog.setOnDialogCancelListener(() -> {
            d.dispose();
            activity.loadingDialog = null;
        });
        // If the dialog is already attached it is switched back to loading rather than added a
        // second time.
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
    public void onNext(EmptyResponse response) {
        // The dismiss listener is set before the close call so that it is already in place when
        // the dialog closes.
        activity.loadingDialog.setOnDialogDismissListener(() -> {
            ACache.get(activity.getApplicationContext()).remove("vcode_error_time");
            ACache.get(activity.getApplicationContext()).remove("vcode_error_count");
            activity.finish();
        });
        activity.loadingDialog.setTextSuccessWithClose(response.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        // NetworkException messages are shown as they are; any other error gets a fixed fallback
        // text.
        if (e instanceof NetworkException) {
            activity.loadingDialog.setTextSuccessWithClose(e.getMessage());
        } else {
            activity.loadingDialog.setTextSuccessWithClose("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }
    }

    @Override
    public void onComplete() {

    }
}
