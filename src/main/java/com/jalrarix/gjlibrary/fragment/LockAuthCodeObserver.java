/*
 * Handles the auth-code request for a detail fragment. Subscribing shows the fragment's loading
 * dialog, a result starts the Bluetooth unlock with the returned code, and an error closes the
 * dialog with a message.
 */
package com.jalrarix.gjlibrary.fragment;

import com.jalrarix.gjlibrary.bean.AuthCodeResponse;
import com.renyu.commonlibrary.network.params.NetworkException;
import com.renyu.commonlibrary.views.dialog.NetworkLoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LockAuthCodeObserver implements Observer<AuthCodeResponse> {

    final LockDetailFragment fragment;

    LockAuthCodeObserver(LockDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (fragment.loadingDialog == null) {
            fragment.loadingDialog = NetworkLoadingDialog.getInstance();
        }
        fragment.loadingDialog.setDialogDismissListener(() -> fragment.loadingDialog = null);
        try {
            fragment.loadingDialog.show(fragment.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(AuthCodeResponse authCodeResponse) {
        // The dialog is left open here, and the unlock callback in the fragment closes it once the
        // lock reports back.
        fragment.open(authCodeResponse.getAuth_code());
    }

    @Override
    public void onError(Throwable e) {
        // Skips when the dialog is already dismissed and its field cleared, since there is nothing
        // to close.
        if (fragment.loadingDialog == null) {
            return;
        }
        if (e instanceof NetworkException) {
            fragment.loadingDialog.closeWithText(e.getMessage());
        } else {
            fragment.loadingDialog.closeWithText("网络异常，请稍后再试");
        }
    }

    @Override
    public void onComplete() {

    }
}
