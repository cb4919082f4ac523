/*
 * Drives the activity's shared loading dialog during an image upload. onSubscribe creates the
 * dialog or reuses it, and links cancelling it to disposing the upload. The resulting URL list
 * then goes to publishAdd, or a failure text is shown in the dialog.
 */
package com.jalrarix.rent.ui.activity.release.houses;

import com.jalrarix.rent.utils.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class ReleaseHouse2ImagesObserver implements Observer<ArrayList<String>> {
    final ReleaseHouse2Activity activity;

    ReleaseHouse2ImagesObserver(ReleaseHouse2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (activity.loadingDialog==null) {
            activity.loadingDialog = LoadingDialog.getInstance(1);
        }
        // Cancelling disposes the subscription so no result is delivered. Both listeners null the
        // activity's field, so the next observer builds a fresh dialog.
        activity.loadingDialog.setOnDialogCancelListener(() -> {
            d.dispose();
            activity.loadingDialog=null;
        });
        activity.loadingDialog.setOnDialogDismissListener(() -> activity.loadingDialog=null);
        // A dialog that is already added is switched back to its loading state instead of being
        // shown a second time.
        if (activity.loadingDialog.isAdded()) {
            activity.loadingDialog.setloading();
        } else {
            try {
                activity.loadingDialog.show(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNext(ArrayList<String> strings) {
        // Fewer than four results counts as failure. For example, three URLs back produce the
        // duplicate-or-failed message, and nothing is published.
        if (strings.size() < 4) {
            activity.loadingDialog.setTextSuccessWithClose("图片有重复或图片上传失败");
        } else {
            activity.publishAdd(strings);
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.setTextSuccessWithClose("图片上传失败");
    }

    @Override
    public void onComplete() {
    }
}
