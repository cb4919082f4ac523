/*
 * Tracks a payment order request for MyMonthPayRentActivity and hands the returned
 * MonthPayWeixinModel to CommonUtils.payWX. onSubscribe shows the activity's mLoading dialog or
 * reuses an existing one. onNext starts the payment from the dialog's dismiss listener. onError
 * either sends the user to SignInSignUpActivity or shows an error text in the dialog.
 */
package com.jalrarix.rent.ui.activity.self;

import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.jalrarix.paylibrary.CommonUtils;
import com.jalrarix.rent.bean.MonthPayWeixinModel;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MonthPayObserver implements Observer<MonthPayWeixinModel> {

    private final MyMonthPayRentActivity activity;

    MonthPayObserver(MyMonthPayRentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // A dialog left over from an earlier request is reused; if it is still attached,
        // setloading puts it back into its loading state instead of showing it a second time.
        if (activity.mLoading == null) {
            activity.mLoading = LoadingDialog.getInstance(1);
        }
        activity.mLoading.setOnDialogCancelListener(() -> {
            disposable.dispose();
            activity.mLoading = null;
        });
        if (activity.mLoading.isAdded()) {
            activity.mLoading.setloading();
        } else {
            try {
                activity.mLoading.show(activity.mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNext(MonthPayWeixinModel monthPayWeixinModel) {
        // The payment call is held in the dismiss listener, so it runs once the dialog is
        // dismissed rather than the moment the order arrives. The numeric timestamp is passed as a
        // String by concatenating it with an empty string.
        activity.mLoading.setOnDialogDismissListener(() -> {
            // 调起微信支付
            CommonUtils.payWX(activity, monthPayWeixinModel.getAppid(), monthPayWeixinModel.getPartnerid(),
                    monthPayWeixinModel.getPrepayid(), monthPayWeixinModel.getNoncestr(),
                    monthPayWeixinModel.getTimestamp()+"", monthPayWeixinModel.getPackageX(),
                    monthPayWeixinModel.getSign());
        });
        activity.mLoading.setFinish();
    }

    @Override
    public void onError(Throwable t) {
        if (t instanceof NetworkException) {
            // Result code -14 opens SignInSignUpActivity; CLEAR_TOP together with SINGLE_TOP
            // brings an existing instance forward and removes the activities above it, rather than
            // stacking a new copy.
            if (((NetworkException) t).getResult()==-14) {
                Intent intent = new Intent(activity, SignInSignUpActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            } else {
                if (!StringUtils.isEmpty(t.getMessage())) {
                    activity.mLoading.setTextSuccessWithClose(t.getMessage());
                } else {
                    activity.mLoading.setTextSuccessWithClose("接口请求失败");
                }
            }
        }
        else {
            activity.mLoading.setTextSuccessWithClose("网络异常，请稍后再试");
        }
    }

    @Override
    public void onComplete() {
    }
}
