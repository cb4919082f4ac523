/*
 * Watches the first request in the phone-change code flow. It shows or reuses the activity's
 * loading dialog while the request runs. On success it calls the activity's getVCode and leaves
 * the dialog open. On error it shows a message in that dialog.
 */
package com.jalrarix.rent.ui.activity.self;

import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ChangePhoneGetVCodeObserver implements Observer<EmptyResponse> {

    final ChangePhoneActivity activity;

    ChangePhoneGetVCodeObserver(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The dialog is shared through the activity field. If a following request's observer runs
        // its onSubscribe while this dialog is still attached, that observer resets it to loading
        // instead of showing it again.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = LoadingDialog.getInstance(1);
        }
        // Cancelling disposes this request and clears the field.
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
    public void onNext(EmptyResponse response) {
        // No close or dismiss listener is set here, so the dialog stays as it is when the next
        // step starts.
        activity.getVCode();
    }

    @Override
    public void onError(Throwable e) {
        // NetworkException text is shown as it is; other errors use a fixed fallback text.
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
