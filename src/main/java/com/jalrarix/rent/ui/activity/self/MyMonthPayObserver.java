/*
 * Handles one request that returns EmptyResponse for MyMonthPayActivity, driving the loadingDialog
 * kept on the activity. On subscribe it shows or reuses the dialog. On success it puts the
 * server's message in the dialog. On failure it either opens the sign-in screen or shows an error
 * text. All of its state lives on the activity's fields, not in this class.
 */
package com.jalrarix.rent.ui.activity.self;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Holds the activity for the whole subscription, reading and setting its loadingDialog and
 * monthpay_rent_ll.
 */
class MyMonthPayObserver implements Observer<EmptyResponse> {
    final MyMonthPayActivity activity;

    MyMonthPayObserver(MyMonthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Creates the dialog lazily. A cancel sets it back to null, so the next subscription
        // builds a fresh one.
        if (activity.loadingDialog==null) {
            activity.loadingDialog = LoadingDialog.getInstance(1);
        }
        // The cancel listener is replaced on each subscription, so a cancel disposes only the
        // latest request's Disposable.
        activity.loadingDialog.setOnDialogCancelListener(() -> {
            //点击返回后，取消请求，并且将loadingDialog置空
            d.dispose();
            activity.loadingDialog=null;
        });
        // A dialog that is already added is switched back to its loading state instead of being
        // shown again. Exceptions from show are printed and swallowed, and the request keeps
        // running.
        if(activity.loadingDialog.isAdded()){
            activity.loadingDialog.setloading();
        }else{
            try {
                activity.loadingDialog.show(activity.mActivity);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNext(EmptyResponse value) {
        //请求成功后，弹窗关闭时隐藏monthpay_rent_ll
        activity.loadingDialog.setOnDialogDismissListener(() ->{
            activity.monthpay_rent_ll.setVisibility(View.INVISIBLE);
        });
        // Shows the server's message with a close action; the dismiss listener set just above runs
        // when the dialog closes.
        activity.loadingDialog.setTextSuccessWithClose(value.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        // Only NetworkException carries a result code; any other error gets a fixed
        // network-failure text.
        if (e instanceof NetworkException) {
            // Result code -14 opens the sign-in screen with CLEAR_TOP and SINGLE_TOP, so an
            // existing sign-in activity in the task is reused and the activities above it are
            // finished.
            if (((NetworkException) e).getResult() == -14) {
                Intent intent = new Intent(activity, SignInSignUpActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            } else if (!StringUtils.isEmpty(e.getMessage()))
                activity.loadingDialog.setTextSuccessWithClose(e.getMessage());
            else
                activity.loadingDialog.setTextSuccessWithClose("接口请求失败");
        }else{
            activity.loadingDialog.setTextSuccessWithClose("网络异常，请稍后再试");
        }
    }

    /**
     * Nothing to do here, because onNext has already handled the success path.
     */
    @Override
    public void onComplete() {}
}
