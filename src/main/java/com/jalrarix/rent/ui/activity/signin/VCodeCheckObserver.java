/*
 * Runs a check that gates the verification-code request. While the check is pending, the shared
 * loading dialog is shown; on success getVCode is called, and on failure the dialog shows the
 * error. Cancelling the dialog disposes the request.
 */
package com.jalrarix.rent.ui.activity.signin;

import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class VCodeCheckObserver implements Observer<EmptyResponse>{

    final SignUpActivity activity;

    VCodeCheckObserver(SignUpActivity signUpActivity) {
        super();
        activity = signUpActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Reuses the activity's dialog when present, so a following request can keep the same
        // dialog open.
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
        // The dialog gets no message and is not closed, so it stays in its loading state when
        // getVCode runs.
        activity.getVCode();
    }

    @Override
    public void onError(Throwable e) {
        // A NetworkException shows its own message; any other failure gets a fixed text.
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
