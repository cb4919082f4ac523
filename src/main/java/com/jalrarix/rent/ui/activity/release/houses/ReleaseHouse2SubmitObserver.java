/*
 * Follows the request that publishes a house listing, using the same shared loading dialog as the
 * image upload. onSubscribe creates or reuses the dialog, links its cancel to disposing the
 * request, and shows it. On success the server message is shown, and the follow-up runs only after
 * the dialog is dismissed. Errors are split into a re-login case and message cases.
 */
package com.jalrarix.rent.ui.activity.release.houses;

import android.content.Intent;

import com.jalrarix.rent.bean.MyReleaseHouseResponse;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class ReleaseHouse2SubmitObserver implements Observer<EmptyResponse> {
    final ReleaseHouse2Activity activity;

    ReleaseHouse2SubmitObserver(ReleaseHouse2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (activity.loadingDialog==null) {
            activity.loadingDialog = LoadingDialog.getInstance(1);
        }
        activity.loadingDialog.setOnDialogCancelListener(() -> {
            d.dispose();
            activity.loadingDialog=null;
        });
        activity.loadingDialog.setOnDialogDismissListener(() -> activity.loadingDialog=null);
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
    public void onNext(EmptyResponse emptyResponse) {
        // This replaces the dismiss listener set in onSubscribe, so the steps below run only when
        // the user closes the success dialog.
        activity.loadingDialog.setOnDialogDismissListener(() -> {
            // 清除缓存的发布信息
            ACache.get(activity.getApplicationContext()).remove("old_releasehouse");
            ACache.get(activity.getApplicationContext()).remove("old_releasehouse_pic");
            // An h_id key in the request parameters marks an edit of an existing listing, and only
            // then is the refresh event posted.
            if (activity.paramsMaps.containsKey("h_id")) {
                // 编辑发布完成之后通知刷新
                MyReleaseHouseResponse eventBusReleaseHouse=new MyReleaseHouseResponse();
                eventBusReleaseHouse.setHouseRefreshType(MyReleaseHouseResponse.RefreshHouseType.publishAdd);
                EventBus.getDefault().post(eventBusReleaseHouse);
            }
            Intent intent = new Intent(activity, ReleaseHouse1Activity.class);
            intent.putExtra("from", 7);
            // CLEAR_TOP with SINGLE_TOP returns to an existing ReleaseHouse1Activity and closes
            // the activities above it. The intent, carrying from = 7, is delivered to that
            // instance instead of starting a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        });
        activity.loadingDialog.setTextSuccessWithClose(emptyResponse.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        // A NetworkException with result -14 ends the dialog and opens sign-in on top of cleared
        // activities. Other network errors show their own message, and any other error shows a
        // fixed network-error text.
        if (e instanceof NetworkException) {
            if (((NetworkException) e).getResult()==-14) {
                activity.loadingDialog.setFinish();
                Intent intent = new Intent(activity, SignInSignUpActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            } else {
                activity.loadingDialog.setTextSuccessWithClose(e.getMessage());
            }
        } else {
            activity.loadingDialog.setTextSuccessWithClose("网络异常，请稍后再试");
        }
    }

    @Override
    public void onComplete() {
    }
}
