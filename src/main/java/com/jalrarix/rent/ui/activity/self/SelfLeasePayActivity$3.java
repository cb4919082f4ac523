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

/**
 * Observer for the WeChat payment order. It starts the WeChat payment with the returned fields.
 */
class SelfLeasePayActivity$3 implements Observer<MonthPayWeixinModel> {
    final SelfLeasePayActivity this$0;

    SelfLeasePayActivity$3(SelfLeasePayActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (this.this$0.mLoading == null) {
            this.this$0.mLoading = LoadingDialog.getInstance(1);
        }
        this.this$0.mLoading.setOnDialogCancelListener(() -> {
            d.dispose();
            this.this$0.mLoading = null;
        });
        if (this.this$0.mLoading.isAdded()) {
            this.this$0.mLoading.setloading();
            return;
        }
        try {
            this.this$0.mLoading.show(this.this$0.mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(MonthPayWeixinModel bean) {
        // The payment starts only once the dialog is dismissed. The listener is set before
        // setFinish so that a dismissal caused by it is not missed. A null bean starts nothing.
        this.this$0.mLoading.setOnDialogDismissListener(() -> {
            if (bean != null) {
                // The timestamp is passed as text, hence the + "".
                CommonUtils.payWX(this.this$0, bean.getAppid(), bean.getPartnerid(), bean.getPrepayid(), bean.getNoncestr(), bean.getTimestamp() + "", bean.getPackageX(), bean.getSign());
            }
        });
        this.this$0.mLoading.setFinish();
    }

    @Override
    public void onError(Throwable e) {
        // Error handling matches the LianLian order. -14 goes to sign-in, and other failures show
        // a message in the dialog.
        if (e instanceof NetworkException) {
            // result -14 sends the user back to sign in
            if (((NetworkException) e).getResult() == -14) {
                Intent intent = new Intent(this.this$0, SignInSignUpActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                intent.addFlags(603979776);
                this.this$0.startActivity(intent);
            } else if (StringUtils.isEmpty(e.getMessage())) {
                this.this$0.mLoading.setTextSuccessWithClose("接口请求失败");
            } else {
                this.this$0.mLoading.setTextSuccessWithClose(e.getMessage());
            }
        } else {
            this.this$0.mLoading.setTextSuccessWithClose("网络异常，请稍后再试");
        }
    }

    @Override
    public void onComplete() {
    }
}
