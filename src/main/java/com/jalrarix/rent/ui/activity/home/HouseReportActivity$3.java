package com.jalrarix.rent.ui.activity.home;

import com.jalrarix.rent.utils.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Handles an image upload result. On success the returned strings are joined into activity.images,
 * then the report is submitted.
 */
class HouseReportActivity$3 implements Observer<ArrayList<String>> {
    final HouseReportActivity activity;

    HouseReportActivity$3(HouseReportActivity activity) {
        this.activity = activity;
    }

    public void onComplete() {
    }

    public void onSubscribe(Disposable d) {
        // An existing loading dialog is reused; a new one is created only when none is held.
        if (this.activity.loadingDialog == null) {
            this.activity.loadingDialog = LoadingDialog.getInstance(1);
        }
        // Cancelling the dialog disposes the upload subscription. Cancel and dismiss both drop the
        // reference, so the next subscription creates a fresh dialog.
        this.activity.loadingDialog.setOnDialogCancelListener(() -> {
            d.dispose();
            this.activity.loadingDialog = null;
        });
        this.activity.loadingDialog.setOnDialogDismissListener(() -> this.activity.loadingDialog = null);
        // A dialog that is already added returns to its loading state instead of being shown a
        // second time.
        if (this.activity.loadingDialog.isAdded()) {
            this.activity.loadingDialog.setloading();
        } else {
            // A failure to show is only logged, and the upload continues.
            try {
                this.activity.loadingDialog.show(this.activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onNext(ArrayList<String> arrayList) {
        // An empty result shows the failure text and closes, and the report is not submitted.
        if (arrayList.size() <= 0) {
            this.activity.loadingDialog.setTextSuccessWithClose("图片上传失败");
        } else {
            this.activity.loadingDialog.setFinish();
            if (arrayList.size() > 0) {
                // Entries are appended to whatever images already holds, with a comma after every
                // entry except the last. With images "p," and ["a","b"], images becomes "p,a,b".
                for (int i = 0; i < arrayList.size(); i++) {
                    if (i == arrayList.size() - 1) {
                        HouseReportActivity houseReportActivity = this.activity;
                        houseReportActivity.images = houseReportActivity.images
                                + ((String) arrayList.get(i));
                    } else {
                        HouseReportActivity houseReportActivity2 = this.activity;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(houseReportActivity2.images);
                        stringBuilder.append((String) arrayList.get(i));
                        stringBuilder.append(",");
                        houseReportActivity2.images = stringBuilder.toString();
                    }
                }
            }
            this.activity.setHouseReport();
        }
    }

    public void onError(Throwable e) {
        // On error, the entries already in imagesNew are joined the same way and the report is
        // still submitted. Only an empty imagesNew ends with the failure text.
        if (this.activity.imagesNew.size() <= 0) {
            this.activity.loadingDialog.setTextSuccessWithClose("图片上传失败");
        } else {
            this.activity.loadingDialog.setFinish();
            if (this.activity.imagesNew.size() > 0) {
                for (int i = 0; i < this.activity.imagesNew.size(); i++) {
                    if (i == this.activity.imagesNew.size() - 1) {
                        HouseReportActivity houseReportActivity = this.activity;
                        houseReportActivity.images = houseReportActivity.images
                                + ((String) this.activity.imagesNew.get(i));
                    } else {
                        HouseReportActivity houseReportActivity2 = this.activity;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(houseReportActivity2.images);
                        stringBuilder.append((String) this.activity.imagesNew.get(i));
                        stringBuilder.append(",");
                        houseReportActivity2.images = stringBuilder.toString();
                    }
                }
            }
            this.activity.setHouseReport();
        }
    }
}
