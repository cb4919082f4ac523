/*
 * Watches the phone-change submit request. When the dialog closing the success message is
 * dismissed, the cached phone value is replaced with the text of the new-phone field. If a
 * user_info object is cached, its phone is updated and saved, the verification-code error keys are
 * removed and a SignInResponse event is posted; in either case the activity finishes. On error it
 * only shows a message.
 */
package com.jalrarix.rent.ui.activity.self;

import com.jalrarix.rent.bean.PassportUserInfoResponse;
import com.jalrarix.rent.bean.SignInResponse;
import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class ChangePhoneSubmitObserver implements Observer<EmptyResponse> {

    final ChangePhoneActivity activity;

    ChangePhoneSubmitObserver(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The dialog is reused through the activity field and created only when it is absent.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = LoadingDialog.getInstance(1);
        }
        // Cancelling disposes the request and clears the dialog so a fresh one is built next time.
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
            // Reads the new-phone field when the dialog is dismissed, so the value stored is the
            // one in the field at that moment.
            ACache.get(activity.getApplicationContext()).put("user_phone", activity.ed_changephone_newphone.getText().toString());
            // The cache lookup happens twice, once for this check and once to read the object.
            // Without a cached user_info only user_phone changes.
            if (ACache.get(activity.getApplicationContext()).getAsObject("user_info") != null) {
                PassportUserInfoResponse infoResponse = (PassportUserInfoResponse) ACache.get(activity.getApplicationContext()).getAsObject("user_info");
                // The cached object is changed and written back under the same key; the change is
                // only stored by the put that follows.
                infoResponse.setPhone(activity.ed_changephone_newphone.getText().toString());
                ACache.get(activity.getApplicationContext()).put("user_info", infoResponse);
                ACache.get(activity.getApplicationContext()).remove("vcode_error_time");
                ACache.get(activity.getApplicationContext()).remove("vcode_error_count");
                // Posts a new SignInResponse on the default EventBus, so subscribers to that type
                // receive it.
                EventBus.getDefault().post(new SignInResponse());
            }
            activity.finish();
        });
        activity.loadingDialog.setTextSuccessWithClose(response.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        // Server messages are shown as they are; other errors use a fixed fallback text.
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
