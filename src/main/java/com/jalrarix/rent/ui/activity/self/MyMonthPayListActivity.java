/*
 * Shows the repayment plan for one order. loadData reads the "oid" extra, which MyMonthPayActivity
 * sets, and calls getMonthPayList through backgroundList. onNext switches between the list panel
 * and the empty panel and installs a new adapter for the returned list.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.MonthPayListModel;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.ui.adpter.MyMonthPayListAdapter;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import java.util.List;

/**
 * 还款计划
 */
public class MyMonthPayListActivity extends BaseActivity {

    ImageButton ib_nav_left;
    TextView tv_nav_title;
    LinearLayout ll_monthpay_list;
    RecyclerView rv_monthpay_list;
    LinearLayout ll_no_monthpay_list;
    TextView tv_no_monthpay_list;

    @Override
    public int initViews() {
        return R.layout.activity_mymonthpay_list;
    }

    @Override
    public void initParams() {
        tv_nav_title.setText("还款计划");
        // The layout manager is attached up front; the adapter only arrives with the response.
        rv_monthpay_list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void loadData() {
        // backgroundList is typed with MonthPayListModel so the observer receives a List of them.
        retrofit.create(RetrofitImpl.class).getMonthPayList(getIntent().getStringExtra("oid"))
                .compose(Retrofit2Utils.<MonthPayListModel>backgroundList())
                .subscribe(new BaseRentObserver<List<MonthPayListModel>>(this) {
                    @Override
                    public void onNext(List<MonthPayListModel> list) {
                        // The two panels always take opposite states, so exactly one of list and
                        // empty message is visible.
                        ll_monthpay_list.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                        ll_no_monthpay_list.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        // A new adapter is built for each response, including an empty one.
                        rv_monthpay_list.setAdapter(new MyMonthPayListAdapter(MyMonthPayListActivity.this, list));
                    }
                });
    }

    public void onClick(View view) {
        // Any click handled here only closes the screen.
        finish();
    }
}
