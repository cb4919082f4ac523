package com.jalrarix.rent.ui.activity.self;

import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.jalrarix.paylibrary.activity.yintong.PayActivity;
import com.jalrarix.rent.bean.MonthPayLianLianModel;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.jalrarix.rent.utils.LoadingDialog;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the LianLian payment order. On success it hands the whole order to PayActivity.
 */
@NBSInstrumented
class SelfLeasePayActivity$2 implements Observer<MonthPayLianLianModel> {
    final SelfLeasePayActivity this$0;
    /**
     * The pay type chosen by the caller, forwarded to PayActivity as it is.
     */
    final String val$payType;

    SelfLeasePayActivity$2(SelfLeasePayActivity this$0, String str) {
        this.this$0 = this$0;
        this.val$payType = str;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Same dialog handling as the details request: reuse an existing dialog, dispose on
        // cancel, never show it twice.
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
    public void onNext(MonthPayLianLianModel monthPayModel) {
        // The dialog is marked finished before PayActivity starts.
        this.this$0.mLoading.setFinish();
        Gson gson = new Gson();
        Intent intent = new Intent(this.this$0, PayActivity.class);
        intent.putExtra("payType", this.val$payType);
        // PayActivity receives the whole model as a JSON string under "payString".
        intent.putExtra("payString", !(gson instanceof Gson) ? gson.toJson((Object) monthPayModel) : NBSGsonInstrumentation.toJson(gson, (Object) monthPayModel));
        // The caller's "from" extra is passed on. It is null when the caller set none.
        intent.putExtra("from", this.this$0.getIntent().getStringExtra("from"));
        this.this$0.startActivity(intent);
    }

    @Override
    public void onError(Throwable e) {
        // Network errors show the server message, or a fixed fallback when that message is empty.
        // Any other error shows a generic network message.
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
