/*
 * Shows the activity's shared loading dialog while the sign-up form is submitted. On success it
 * shows the server's message and moves on to signIn; on error it shows the message and closes the
 * dialog.
 */
package com.jalrarix.rent.ui.activity.signin;

import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SignUpCommitObserver implements Observer<EmptyResponse>{

    final SignUpActivity activity;

    SignUpCommitObserver(SignUpActivity signUpActivity) {
        super();
        activity = signUpActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A non-null loadingDialog is reused. Cancelling disposes this request and nulls the
        // field, so the next request builds a new dialog.
        if(activity.loadingDialog == null) {
            activity.loadingDialog = LoadingDialog.getInstance(1);
        }
        activity.loadingDialog.setOnDialogCancelListener(() -> {
            d.dispose();
            activity.loadingDialog = null;
        });

        // An already-added dialog is switched back to its loading state rather than shown a second
        // time. A failure to show is printed and otherwise ignored.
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
        // The dialog is left open and signIn is called at once. A following request whose
        // onSubscribe finds loadingDialog non-null can then keep using it.
        activity.loadingDialog.setTextSuccessWithOutClose(InvestorsResponse.getMessage());
        activity.signIn();
    }

    @Override
    public void onError(Throwable e) {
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
