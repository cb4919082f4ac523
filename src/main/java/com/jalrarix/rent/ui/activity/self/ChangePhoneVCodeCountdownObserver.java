/*
 * Watches the phone-change verification-code send. It shows or reuses the activity's loading
 * dialog. After a successful send and the dialog's dismissal, it disables the code button for a
 * one-second countdown starting at 60s. It also records the send count in the cache. From the
 * third send on, it stores a timestamp and sets isOK to false.
 */
package com.jalrarix.rent.ui.activity.self;

import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

class ChangePhoneVCodeCountdownObserver implements Observer<EmptyResponse> {

    final ChangePhoneActivity activity;

    ChangePhoneVCodeCountdownObserver(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The dialog is created on demand and is otherwise the one already held by the activity.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = LoadingDialog.getInstance(1);
        }
        // Cancelling disposes the request and clears the field so the next request builds a new
        // dialog.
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
        activity.loadingDialog.setOnDialogDismissListener(() -> {
            activity.btn_changephone_code.setEnabled(false);
            // Emits 0 to 59 at one-second steps, with the first value immediately. The button text
            // goes from 60s at value 0 down to 1s at value 58. The disposable is stored on the
            // activity, which holds the only handle to stop the countdown.
            activity.vcode_disposable = Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                activity.btn_changephone_code.setText((60 - aLong) + "s");
                // When value 59 arrives this is zero, so the button is re-enabled and shows its
                // reset text.
                if ((59 - aLong) == 0) {
                    activity.btn_changephone_code.setEnabled(true);
                    activity.btn_changephone_code.setText("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
                }
            });
            // Each successful send raises the count, and the count is saved as a string. With
            // totalCount 2, this send stores "3".
            activity.totalCount++;
            ACache.get(activity.getApplicationContext()).put("vcode_error_count", ""+activity.totalCount);
            // From 3 sends on, the current millisecond time is cached and isOK is set to false.
            if (activity.totalCount >= 3) {
                ACache.get(activity.getApplicationContext()).put("vcode_error_time", ""+System.currentTimeMillis());
                activity.isOK = false;
            }
            // Dropping the dismissed dialog forces the next request to create a new one.
            activity.loadingDialog = null;
        });
        activity.loadingDialog.setTextSuccessWithClose(response.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        // NetworkException text is shown; any other failure shows a fixed fallback text.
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
