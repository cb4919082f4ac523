/*
 * Handles the version-check response for IndexActivity. When the server's version code is higher
 * than the installed versionCode, it builds an UpdateModel and shows an AppUpdateDialogFragment;
 * otherwise it calls getHomAdv. Non-forced updates are skipped, going straight to getHomAdv, when
 * the cached LASTUPDATE timestamp falls on today's date. After the dialog, the flow resumes
 * through the dialog's listener, and a failed request also continues with getHomAdv.
 */
package com.jalrarix.rent.ui.activity.index;

import android.content.pm.PackageManager;

import com.jalrarix.rent.bean.UpdateModel;
import com.jalrarix.rent.bean.VersionResponse;
import com.jalrarix.rent.params.CommonParams;
import com.jalrarix.rent.ui.fragment.AppUpdateDialogFragment;
import com.renyu.commonlibrary.commonutils.ACache;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 版本更新回调
 */
class VersionObserver implements Observer<VersionResponse> {

    final IndexActivity activity;

    VersionObserver(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(final VersionResponse s) {
        try {
            // An empty version code goes straight to getHomAdv; otherwise, for example, server
            // "12" against installed versionCode 11 takes the update path, while 11 against 11
            // does not.
            if (!s.getVersion_code().equals("") && Integer.parseInt(s.getVersion_code()) > activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode) {
                // 强制更新不需要判断时间
                if (s.getForce() == 0) {
                    // Dates are compared as yyyy-MM-dd strings, so a stored time of 23:59 and a
                    // check at 00:01 the next day differ and the dialog shows again.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String date = format.format(new Date());
                    if (ACache.get(activity.getApplicationContext()).getAsString(CommonParams.LASTUPDATE) != null) {
                        Date date_last = new Date();
                        // LASTUPDATE is read as epoch milliseconds stored as a string, which
                        // Long.parseLong requires.
                        date_last.setTime(Long.parseLong(ACache.get(activity.getApplicationContext()).getAsString(CommonParams.LASTUPDATE)));
                        String date_lastString = format.format(date_last);
                        // 与上次记录的日期是同一天则不再弹出更新
                        if (date.equals(date_lastString)) {
                            // The return skips the dialog, but getHomAdv still runs so the startup
                            // flow continues.
                            activity.getHomAdv();
                            return;
                        }
                    }
                }
                UpdateModel model = new UpdateModel();
                model.setContent(s.getDetail());
                // The forced flag travels into the model, so a forced update reaches the dialog
                // without the date check above.
                model.setForced(s.getForce());
                model.setUrl(s.getUrl());
                model.setVersion(s.getVersion_code());
                model.setNotificationTitle("爱租哪正在下载");
                final AppUpdateDialogFragment appUpdateDialogFragment = AppUpdateDialogFragment.getInstance(model, 1000);
                // The dialog's listener resumes the same next step that the no-update branch runs
                // directly.
                appUpdateDialogFragment.setListener(() -> activity.getHomAdv());
                appUpdateDialogFragment.show(activity.getSupportFragmentManager(), activity.getLocalClassName());
            } else {
                activity.getHomAdv();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the installed package cannot be looked up, getHomAdv is not called on this path.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed version request continues with getHomAdv, the same step taken when no update is
        // needed.
        activity.getHomAdv();
    }

    @Override
    public void onComplete() {

    }
}
