/*
 * Shows the user's monthly-payment order. loadData fetches getMonthPayInfo, and showInfo writes
 * the model into the views and keeps it in mInfo. onClick reads mInfo to request a refund, open
 * the repayment screen or open the repayment plan. onNewIntent calls loadData again so the page
 * shows fresh data after a payment.
 */
package com.jalrarix.rent.ui.activity.self;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.MonthPayInfoModel;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.utils.LoadingDialog;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.views.ProgressCircleView;

import java.util.HashMap;

/**
 * 我的月付
 */
public class MyMonthPayActivity extends BaseActivity {

    TextView tv_nav_title;
    ImageButton ib_nav_left;
    TextView monthpau_order_no;
    TextView monthpau_status;
    ProgressCircleView monthpay_prograss_percent;
    TextView monthpay_prograss_percent_tx;
    TextView monthpay_prograss_percent_tx2;
    TextView monthpay_prograss_percent_num;
    TextView monthpay_all_periods_tx;
    TextView monthpay_rent_periods_tx;
    TextView monthpay_repay_date_tx;
    TextView monthpay_periods_num_tx;
    TextView monthpay_left_day_tx;
    TextView monthpay_left_day_tx1;
    TextView monthpay_left_day_tx2;
    TextView monthpay_left_day_tx3;
    TextView monthpay_left_day_tx4;
    TextView monthpay_punish_tx;
    LinearLayout monthpay_rent_ll;
    LinearLayout monthpay_pay_ll;
    LinearLayout monthpay_repay_ll;
    TextView monthpay_pay_tx;
    ImageView monthpay_pay_img;

    FragmentActivity mActivity = this;
    LoadingDialog loadingDialog;
    /**
     * Holds the latest model from showInfo; it is null until the first response arrives, which the
     * pay and plan branches check.
     */
    MonthPayInfoModel mInfo;

    @Override
    public int initViews() {
        return R.layout.activity_mymonthpay;
    }

    @Override
    public void initParams() {
        tv_nav_title.setText("我的月付");
    }

    @Override
    public void loadData() {
        // Only onNext is overridden; every other callback is left to BaseRentObserver.
        retrofit.create(RetrofitImpl.class).getMonthPayInfo()
                .compose(Retrofit2Utils.background())
                .subscribe(new BaseRentObserver<MonthPayInfoModel>(this) {
                    @Override
                    public void onNext(MonthPayInfoModel monthPayInfoModel) {
                        showInfo(monthPayInfoModel);
                    }
                });
    }

    /**
     * Runs when this existing instance receives a new Intent instead of a new activity being
     * created, which is how a return after paying leads to a reload.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 支付后回到本页，刷新
        loadData();
    }

    private void showInfo(MonthPayInfoModel m) {
        mInfo = m;
        monthpau_order_no.setText(m.getOrder_no());
        monthpau_status.setText(m.getStatus_ch());
        // The percentage string is parsed as a float and truncated for the circle, so "66.7" draws
        // 66 while the label below shows "66.7"; a non-numeric string makes parseFloat throw.
        monthpay_prograss_percent.setProgress((int) Float.parseFloat(m.getPaid_percent()));
        monthpay_prograss_percent_num.setText(m.getPaid_percent());
        monthpay_all_periods_tx.setText(m.getPeriods() + "期");
        monthpay_rent_periods_tx.setText("第" + m.getNow_period_th() + "期");
        monthpay_repay_date_tx.setText(m.getRepay_date());
        monthpay_periods_num_tx.setText(m.getRental() + "元");
        monthpay_punish_tx.setText(m.getNow_punishmoney() + "元");
        // 负数为已逾期天数
        String leftDay = m.getPay_leftday();
        // A value such as "-3" counts as overdue: the text shows "3" and only the third and fourth
        // labels are visible; "5" shows "5" with the first two labels; null is treated as not
        // overdue.
        boolean overdue = leftDay != null && leftDay.startsWith("-");
        monthpay_left_day_tx.setText(overdue ? leftDay.substring(1) : leftDay);
        monthpay_left_day_tx1.setVisibility(overdue ? View.GONE : View.VISIBLE);
        monthpay_left_day_tx2.setVisibility(overdue ? View.GONE : View.VISIBLE);
        monthpay_left_day_tx3.setVisibility(overdue ? View.VISIBLE : View.GONE);
        monthpay_left_day_tx4.setVisibility(overdue ? View.VISIBLE : View.GONE);
        // pay_status 1: 已还清
        monthpay_pay_tx.setText(m.getPay_status_ch());
        // Any status other than 1 shows the pay icon; 1 shows the paid-off icon.
        monthpay_pay_img.setImageResource(m.getPay_status() != 1 ? R.mipmap.ic_monthpay_pay : R.mipmap.ic_monthpay_pay_off);
        // INVISIBLE rather than GONE keeps the refund row's space in the layout when show_refund
        // is not "1".
        monthpay_rent_ll.setVisibility("1".equals(m.getShow_refund()) ? View.VISIBLE : View.INVISIBLE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_nav_left:
                finish();
                break;
            case R.id.monthpay_rent_ll:
                HashMap<String, String> map = new HashMap<>();
                // The refund request carries only the stored order's oid.
                map.put("oid", mInfo.getOid());
                retrofit.create(RetrofitImpl.class).monthPayRefund(map)
                        .compose(Retrofit2Utils.<EmptyResponse>asyncEmptyBackground())
                        .subscribe(new MyMonthPayObserver(this));
                break;
            case R.id.monthpay_pay_ll:
                // The repayment screen opens only once a model is loaded and its status is not 1;
                // the whole model goes along as the Serializable "info" extra read by
                // MyMonthPayRentActivity.
                if (mInfo != null && mInfo.getPay_status() != 1) {
                    startActivity(new Intent(this, MyMonthPayRentActivity.class).putExtra("info", mInfo));
                }
                break;
            case R.id.monthpay_repay_ll:
                if (mInfo != null) {
                    // Only the order's oid is passed; the plan screen fetches the list itself.
                    startActivity(new Intent(this, MyMonthPayListActivity.class).putExtra("oid", mInfo.getOid()));
                }
                break;
        }
    }
}
