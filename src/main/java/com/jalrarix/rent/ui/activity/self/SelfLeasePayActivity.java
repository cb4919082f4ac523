/*
 * Loads the rent payment for the p_id extra, shows its date, payee, amount and any discount, and
 * lets the user pick one of three pay ways before paying. The pay button acts only after the lease
 * data has arrived, when LeasePayObserver has set mPayData. The Weixin way posts p_id alone; the
 * two LianLian ways also need the payer's name and ID number, taken from the lease data, else from
 * AppConfig, else from a confirm screen whose OK result runs pay() again. All three observers
 * share the one loading dialog in mLoading; cancelling it disposes the running request and clears
 * the field, so the next request makes a new dialog.
 */
package com.jalrarix.rent.ui.activity.self;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.LeasePayModel;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import java.util.HashMap;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import io.reactivex.disposables.Disposable;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.jalrarix.paylibrary.activity.yintong.PayActivity;
import com.jalrarix.rent.bean.MonthPayLianLianModel;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.renyu.commonlibrary.network.params.NetworkException;
import io.reactivex.Observer;
import com.jalrarix.paylibrary.CommonUtils;
import com.jalrarix.rent.bean.MonthPayWeixinModel;

/**
 * 交租：连连认证支付（payType "1"）、连连快捷支付（"2"）或微信支付
 */
public class SelfLeasePayActivity extends BaseActivity {

    /**
     * Request code for SelfLeasePayConfirmActivity; onActivityResult matches it before retrying
     * the payment.
     */
    static final int REQUEST_CONFIRM = 100;

    TextView monthpay_rent_orderno;
    TextView monthpay_rent_payee;
    TextView monthpay_rent_paymoney;
    TextView tv_pay_1_reduce;
    TextView tv_pay_2_reduce;
    ImageView ll_pay_1_image;
    ImageView ll_pay_2_image;
    ImageView monthpay_rent_paytype_weixin_img;

    /**
     * The activity itself, used as the host the loading dialog is shown on.
     */
    FragmentActivity mActivity = this;
    /**
     * Null before the first request and again after the user cancels the dialog.
     */
    LoadingDialog mLoading;
    /**
     * Null until the lease data loads; until then the pay button does nothing.
     */
    LeasePayModel mPayData;
    /**
     * Payer name and ID number from the lease data; when empty, pay() falls back to AppConfig.
     */
    String mUserName;
    String mUserId;
    // 选中的支付方式：ll_pay_1、ll_pay_2或monthpay_rent_paytype_weixin
    int mPayWay = R.id.ll_pay_1;

    /**
     * The fixed "from" extra is passed on to PayActivity when a LianLian payment starts.
     */
    public static void open(Context context, String p_id, String p_des) {
        Intent intent = new Intent(context, SelfLeasePayActivity.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("p_des", p_des);
        intent.putExtra("from", "我的租约");
        context.startActivity(intent);
    }

    @Override
    public int initViews() {
        return R.layout.activity_selfleasepay;
    }

    @Override
    public void initParams() {
        ((TextView) findViewById(R.id.tv_nav_title)).setText("交租（" + getIntent().getStringExtra("p_des") + "）");
        findViewById(R.id.ib_nav_left).setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
        // LeasePayObserver fills the views from the result; if the load fails, the screen closes.
        retrofit.create(RetrofitImpl.class).getLeasePay(getIntent().getStringExtra("p_id"))
                .compose(Retrofit2Utils.background())
                .subscribe(new LeasePayObserver(this));
    }

    /**
     * Any clicked view other than the pay button is taken as a pay way: its id becomes mPayWay,
     * and each check image is on only for its own id, so tapping ll_pay_2 turns ll_pay_2 on and
     * the other two off.
     */
    public void onClick(View view) {
        if (view.getId() != R.id.montpay_rent_pay_ok) {
            mPayWay = view.getId();
            ll_pay_1_image.setImageResource(mPayWay == R.id.ll_pay_1 ? R.mipmap.ic_pay_check_on : R.mipmap.ic_pay_check_off);
            ll_pay_2_image.setImageResource(mPayWay == R.id.ll_pay_2 ? R.mipmap.ic_pay_check_on : R.mipmap.ic_pay_check_off);
            monthpay_rent_paytype_weixin_img.setImageResource(mPayWay == R.id.monthpay_rent_paytype_weixin ? R.mipmap.ic_pay_check_on : R.mipmap.ic_pay_check_off);
        } else if (mPayData != null) {
            // A tap before the lease data has loaded is ignored.
            pay();
        }
    }

    private void pay() {
        HashMap<String, String> map = new HashMap<>();
        map.put("p_id", getIntent().getStringExtra("p_id"));
        // The Weixin way needs neither the name nor the ID number, so it skips the checks below.
        if (mPayWay == R.id.monthpay_rent_paytype_weixin) {
            retrofit.create(RetrofitImpl.class).leasePayWeixin(map)
                    .compose(Retrofit2Utils.background())
                    .subscribe(new WeixinPayObserver(this));
            return;
        }
        // 连连支付需要付款人实名，服务端没有时由用户填写
        String name = TextUtils.isEmpty(mUserName) ? AppConfig.getInstance().getLianLianPayName() : mUserName;
        String id = TextUtils.isEmpty(mUserId) ? AppConfig.getInstance().getLianLianPayId() : mUserId;
        // When either value is still empty, the confirm screen opens; on RESULT_OK pay() runs
        // again and reads AppConfig afresh.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
            startActivityForResult(new Intent(this, SelfLeasePayConfirmActivity.class), REQUEST_CONFIRM);
            return;
        }
        // "1" only for ll_pay_1; ll_pay_2 gives "2". The same value goes to the server and,
        // through the observer, to PayActivity.
        String payType = mPayWay == R.id.ll_pay_1 ? "1" : "2";
        map.put("pay_type", payType);
        map.put("acct_name", name);
        map.put("id_no", id);
        retrofit.create(RetrofitImpl.class).leasePayLianLian(map)
                .compose(Retrofit2Utils.background())
                .subscribe(new LianLianPayObserver(this, payType));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the confirm screen leaves the payment unsent.
        if (requestCode == REQUEST_CONFIRM && resultCode == RESULT_OK) {
            pay();
        }
    }

    private static class LeasePayObserver extends BaseRentObserver<LeasePayModel> {
        final SelfLeasePayActivity activity;

        LeasePayObserver(SelfLeasePayActivity activity) {
            this.activity = activity;
        }

        /**
         * If the dialog is already added, it is switched back to its loading state instead of
         * being shown again; an exception from show is printed, and the request carries on.
         */
        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            if (this.activity.mLoading == null) {
                this.activity.mLoading = LoadingDialog.getInstance(1);
            }
            // Set on every subscribe, so cancelling disposes the request that is running now, not
            // an earlier one.
            this.activity.mLoading.setOnDialogCancelListener(() -> {
                d.dispose();
                this.activity.mLoading = null;
            });
            if (this.activity.mLoading.isAdded()) {
                this.activity.mLoading.setloading();
                return;
            }
            try {
                this.activity.mLoading.show(this.activity.mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNext(LeasePayModel leasePayModel) {
            this.activity.mLoading.setFinish();
            this.activity.mPayData = leasePayModel;
            this.activity.monthpay_rent_orderno.setText(leasePayModel.getPay_date());
            this.activity.monthpay_rent_payee.setText(leasePayModel.getPayee());
            // The amount is shown with the yuan sign appended.
            this.activity.monthpay_rent_paymoney.setText(leasePayModel.getTxnAmt() + "元");
            this.activity.mUserName = this.activity.mPayData.getAcct_name();
            this.activity.mUserId = this.activity.mPayData.getId_no();
            // A positive discount shows the same text on both LianLian rows; for example 5.0
            // becomes "立减5.0元". Zero or less hides both rows (8 is View.GONE, 0 is View.VISIBLE).
            float reduce_money = leasePayModel.getReduced();
            if (reduce_money > 0.0f) {
                String reduce_str = "立减" + reduce_money + "元";
                this.activity.tv_pay_1_reduce.setVisibility(0);
                this.activity.tv_pay_1_reduce.setText(reduce_str);
                this.activity.tv_pay_2_reduce.setVisibility(0);
                this.activity.tv_pay_2_reduce.setText(reduce_str);
                return;
            }
            this.activity.tv_pay_1_reduce.setVisibility(8);
            this.activity.tv_pay_2_reduce.setVisibility(8);
        }

        @Override
        public void onError(Throwable e) {
            // The screen closes on a failed load because it cannot pay without lease data.
            super.onError(e);
            this.activity.finish();
        }
    }

    /**
     * Unlike LeasePayObserver, handles errors itself instead of through BaseRentObserver.
     */
    @NBSInstrumented
    private static class LianLianPayObserver implements Observer<MonthPayLianLianModel> {
        final SelfLeasePayActivity activity;
        final String payType;

        LianLianPayObserver(SelfLeasePayActivity activity, String payType) {
            this.activity = activity;
            this.payType = payType;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (this.activity.mLoading == null) {
                this.activity.mLoading = LoadingDialog.getInstance(1);
            }
            this.activity.mLoading.setOnDialogCancelListener(() -> {
                d.dispose();
                this.activity.mLoading = null;
            });
            if (this.activity.mLoading.isAdded()) {
                this.activity.mLoading.setloading();
                return;
            }
            try {
                this.activity.mLoading.show(this.activity.mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNext(MonthPayLianLianModel monthPayModel) {
            // Ends the loading state, serializes the server's order to JSON and hands it to
            // PayActivity with the pay type and the "from" extra.
            this.activity.mLoading.setFinish();
            Gson gson = new Gson();
            Intent intent = new Intent(this.activity, PayActivity.class);
            intent.putExtra("payType", this.payType);
            intent.putExtra("payString", !(gson instanceof Gson) ? gson.toJson((Object) monthPayModel) : NBSGsonInstrumentation.toJson(gson, (Object) monthPayModel));
            intent.putExtra("from", this.activity.getIntent().getStringExtra("from"));
            this.activity.startActivity(intent);
        }

        @Override
        public void onError(Throwable e) {
            // Result -14 opens sign-in. Other server errors show their message, or "接口请求失败" when
            // it is empty. Any other error shows a network message.
            if (e instanceof NetworkException) {
                // result -14 sends the user back to sign in
                if (((NetworkException) e).getResult() == -14) {
                    Intent intent = new Intent(this.activity, SignInSignUpActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                    intent.addFlags(603979776);
                    this.activity.startActivity(intent);
                } else if (StringUtils.isEmpty(e.getMessage())) {
                    this.activity.mLoading.setTextSuccessWithClose("接口请求失败");
                } else {
                    this.activity.mLoading.setTextSuccessWithClose(e.getMessage());
                }
            } else {
                this.activity.mLoading.setTextSuccessWithClose("网络异常，请稍后再试");
            }
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Starts the Weixin payment from the order the server returns; errors are handled as in
     * LianLianPayObserver.
     */
    private static class WeixinPayObserver implements Observer<MonthPayWeixinModel> {
        final SelfLeasePayActivity activity;

        WeixinPayObserver(SelfLeasePayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (this.activity.mLoading == null) {
                this.activity.mLoading = LoadingDialog.getInstance(1);
            }
            this.activity.mLoading.setOnDialogCancelListener(() -> {
                d.dispose();
                this.activity.mLoading = null;
            });
            if (this.activity.mLoading.isAdded()) {
                this.activity.mLoading.setloading();
                return;
            }
            try {
                this.activity.mLoading.show(this.activity.mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNext(MonthPayWeixinModel bean) {
            // The Weixin payment starts only once the loading dialog is dismissed. The listener is
            // set before setFinish, so it is in place if finishing closes the dialog. A null order
            // starts nothing, and the timestamp is passed as text.
            this.activity.mLoading.setOnDialogDismissListener(() -> {
                if (bean != null) {
                    CommonUtils.payWX(this.activity, bean.getAppid(), bean.getPartnerid(), bean.getPrepayid(), bean.getNoncestr(), bean.getTimestamp() + "", bean.getPackageX(), bean.getSign());
                }
            });
            this.activity.mLoading.setFinish();
        }

        @Override
        public void onError(Throwable e) {
            if (e instanceof NetworkException) {
                // result -14 sends the user back to sign in
                if (((NetworkException) e).getResult() == -14) {
                    Intent intent = new Intent(this.activity, SignInSignUpActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                    intent.addFlags(603979776);
                    this.activity.startActivity(intent);
                } else if (StringUtils.isEmpty(e.getMessage())) {
                    this.activity.mLoading.setTextSuccessWithClose("接口请求失败");
                } else {
                    this.activity.mLoading.setTextSuccessWithClose(e.getMessage());
                }
            } else {
                this.activity.mLoading.setTextSuccessWithClose("网络异常，请稍后再试");
            }
        }

        @Override
        public void onComplete() {
        }
    }
}
