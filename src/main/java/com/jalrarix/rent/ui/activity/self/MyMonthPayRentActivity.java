/*
 * Pays one monthly instalment with WeChat Pay. initParams reads the MonthPayInfoModel sent as
 * "info", fills the screen with findViewById, hides two payment rows and marks the WeChat option
 * selected. The confirm button posts the order's oid and repayid to monthPayWeixin, and
 * MonthPayObserver handles the response.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.MonthPayInfoModel;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import java.util.HashMap;

/**
 * 月付还款，微信支付
 */
public class MyMonthPayRentActivity extends BaseActivity {

    FragmentActivity mActivity = this;
    LoadingDialog mLoading;

    @Override
    public int initViews() {
        return R.layout.activity_selfleasepay;
    }

    @Override
    public void initParams() {
        // Set by MyMonthPayActivity; the click lambda captures this same object, so the request
        // uses the data shown on screen.
        MonthPayInfoModel info = (MonthPayInfoModel) getIntent().getSerializableExtra("info");
        ((TextView) findViewById(R.id.tv_nav_title)).setText("月付还款");
        ((TextView) findViewById(R.id.monthpay_rent_orderno)).setText(info.getRepay_date());
        ((TextView) findViewById(R.id.monthpay_rent_payee)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.monthpay_rent_paymoney)).setText(info.getTotalfee() + "元");
        // Both other payment rows are hidden, leaving WeChat as the only choice on screen.
        findViewById(R.id.ll_pay_1).setVisibility(View.GONE);
        findViewById(R.id.ll_pay_2).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.monthpay_rent_paytype_weixin_img)).setImageResource(R.mipmap.ic_pay_check_on);
        findViewById(R.id.ib_nav_left).setOnClickListener(v -> finish());
        // Each tap sends a new monthPayWeixin request.
        findViewById(R.id.montpay_rent_pay_ok).setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("oid", info.getOid());
            map.put("repayid", info.getRepayid());
            retrofit.create(RetrofitImpl.class).monthPayWeixin(map)
                    .compose(Retrofit2Utils.background())
                    .subscribe(new MonthPayObserver(this));
        });
    }

    /**
     * Nothing is fetched; all data comes from the Intent.
     */
    @Override
    public void loadData() {
    }
}
