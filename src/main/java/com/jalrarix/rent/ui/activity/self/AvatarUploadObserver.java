/*
 * Drives the activity's shared loadingDialog while an avatar upload runs, receiving the uploaded
 * image URL as an RxJava observer. onSubscribe shows the dialog or reuses an existing one. onNext
 * passes a non-empty URL to activity.updateUserInfo under the key "avatar". An empty URL or an
 * error shows the failure text instead.
 */
package com.jalrarix.rent.ui.activity.self;

import android.text.TextUtils;

import com.jalrarix.rent.utils.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

class AvatarUploadObserver implements Observer<String> {

    private final SelfInfoActivity activity;

    AvatarUploadObserver(SelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

        // Reuses the activity's existing dialog; the cancel listener and the dismiss listener both
        // set the field to null, so a later request builds a fresh one.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = LoadingDialog.getInstance(1);
        }
        // Cancelling disposes the upload, so no later onNext or onError reaches a dialog whose
        // field has been cleared.
        activity.loadingDialog.setOnDialogCancelListener(() -> {
            disposable.dispose();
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
    public void onNext(String url) {
        if (TextUtils.isEmpty(url)) {
            activity.loadingDialog.setTextSuccessWithClose("上传图片失败");
        } else {
            // 进入更新个人中心接口
            HashMap<String, String> maps = new HashMap<>();
            maps.put("avatar", url);
            activity.updateUserInfo(maps);
        }
    }

    @Override
    public void onError(Throwable t) {
        activity.loadingDialog.setOnDialogDismissListener(() -> {
            activity.loadingDialog = null;
        });
        activity.loadingDialog.setTextSuccessWithClose("上传图片失败");
    }

    @Override
    public void onComplete() {
    }
}
