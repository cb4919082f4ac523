package com.jalrarix.rent.ui.activity.self;

import cn.jpush.android.api.JPushInterface;

import com.jalrarix.rent.bean.SignOutResponse;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Observer for the sign-out request. It signs out locally once the result dialog closes.
 */
class SettingActivity$1 implements Observer<EmptyResponse> {
    final SettingActivity this$0;

    SettingActivity$1(SettingActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Same shared-dialog handling as the other requests: reuse, dispose on cancel, never show
        // twice.
        if (this.this$0.loadingDialog == null) {
            this.this$0.loadingDialog = LoadingDialog.getInstance(1);
        }
        this.this$0.loadingDialog.setOnDialogCancelListener(() -> {
            d.dispose();
            this.this$0.loadingDialog = null;
        });
        if (this.this$0.loadingDialog.isAdded()) {
            this.this$0.loadingDialog.setloading();
            return;
        }
        try {
            this.this$0.loadingDialog.show(this.this$0.mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(EmptyResponse emptyResponse) {
        // Local sign-out runs only after the success dialog is dismissed: delete the token, post
        // SignOutResponse, reset the push alias, close the screen. The listener must be set before
        // setTextSuccessWithClose.
        this.this$0.loadingDialog.setOnDialogDismissListener(() -> {
            AppConfig.getInstance().deleteUserTokenToken();
            EventBus.getDefault().post(new SignOutResponse());
            JPushInterface.setAlias(this.this$0, "", null);
            this.this$0.finish();
        });
        this.this$0.loadingDialog.setTextSuccessWithClose(emptyResponse.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof NetworkException) {
            // result -14: the session is already gone, so sign out locally as well
            if (((NetworkException) e).getResult() == -14) {
                this.this$0.loadingDialog.setOnDialogDismissListener(() -> {
                    AppConfig.getInstance().deleteUserTokenToken();
                    EventBus.getDefault().post(new SignOutResponse());
                    JPushInterface.setAlias(this.this$0, "", null);
                    this.this$0.finish();
                });
                this.this$0.loadingDialog.setTextSuccessWithClose("退出登录成功");
                return;
            }
            // Other server errors show the message as given. No fallback text is used here, and
            // the user stays signed in.
            this.this$0.loadingDialog.setTextSuccessWithClose(e.getMessage());
            return;
        }
        // Non-network errors leave the user signed in.
        this.this$0.loadingDialog.setTextSuccessWithClose("网络异常，请稍后再试");
    }

    @Override
    public void onComplete() {
    }
}
