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

/**
 * 交租：连连认证支付（payType "1"）、连连快捷支付（"2"）或微信支付
 */
public class SelfLeasePayActivity extends BaseActivity {

    static final int REQUEST_CONFIRM = 100;

    TextView monthpay_rent_orderno;
    TextView monthpay_rent_payee;
    TextView monthpay_rent_paymoney;
    TextView tv_pay_1_reduce;
    TextView tv_pay_2_reduce;
    ImageView ll_pay_1_image;
    ImageView ll_pay_2_image;
    ImageView monthpay_rent_paytype_weixin_img;

    FragmentActivity mActivity = this;
    LoadingDialog mLoading;
    LeasePayModel mPayData;
    String mUserName;
    String mUserId;
    // 选中的支付方式：ll_pay_1、ll_pay_2或monthpay_rent_paytype_weixin
    int mPayWay = R.id.ll_pay_1;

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
        retrofit.create(RetrofitImpl.class).getLeasePay(getIntent().getStringExtra("p_id"))
                .compose(Retrofit2Utils.background())
                .subscribe(new SelfLeasePayActivity$1(this));
    }

    public void onClick(View view) {
        if (view.getId() != R.id.montpay_rent_pay_ok) {
            mPayWay = view.getId();
            ll_pay_1_image.setImageResource(mPayWay == R.id.ll_pay_1 ? R.mipmap.ic_pay_check_on : R.mipmap.ic_pay_check_off);
            ll_pay_2_image.setImageResource(mPayWay == R.id.ll_pay_2 ? R.mipmap.ic_pay_check_on : R.mipmap.ic_pay_check_off);
            monthpay_rent_paytype_weixin_img.setImageResource(mPayWay == R.id.monthpay_rent_paytype_weixin ? R.mipmap.ic_pay_check_on : R.mipmap.ic_pay_check_off);
        } else if (mPayData != null) {
            pay();
        }
    }

    private void pay() {
        HashMap<String, String> map = new HashMap<>();
        map.put("p_id", getIntent().getStringExtra("p_id"));
        if (mPayWay == R.id.monthpay_rent_paytype_weixin) {
            retrofit.create(RetrofitImpl.class).leasePayWeixin(map)
                    .compose(Retrofit2Utils.background())
                    .subscribe(new SelfLeasePayActivity$3(this));
            return;
        }
        // 连连支付需要付款人实名，服务端没有时由用户填写
        String name = TextUtils.isEmpty(mUserName) ? AppConfig.getInstance().getLianLianPayName() : mUserName;
        String id = TextUtils.isEmpty(mUserId) ? AppConfig.getInstance().getLianLianPayId() : mUserId;
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
            startActivityForResult(new Intent(this, SelfLeasePayConfirmActivity.class), REQUEST_CONFIRM);
            return;
        }
        String payType = mPayWay == R.id.ll_pay_1 ? "1" : "2";
        map.put("pay_type", payType);
        map.put("acct_name", name);
        map.put("id_no", id);
        retrofit.create(RetrofitImpl.class).leasePayLianLian(map)
                .compose(Retrofit2Utils.background())
                .subscribe(new SelfLeasePayActivity$2(this, payType));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONFIRM && resultCode == RESULT_OK) {
            pay();
        }
    }
}
