/*
 * Lists the payment records of one lease, reusing SelfLeaseActivity's layout and list helpers.
 * open passes the lease id as the ct_id extra. loadData sends it to the record request, wraps each
 * record in a SelfLeaseRecordDataHolder and shows them through showList, which also toggles the
 * empty placeholder. A new intent reloads the list.
 */
package com.jalrarix.rent.ui.activity.self;

import android.content.Context;
import android.content.Intent;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.LeaseRecordModel;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.ui.activity.self.holder.SelfLeaseRecordDataHolder;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 交租记录
 */
public class SelfLeaseRecordActivity extends BaseActivity {

    RecyclerAdapter<RecyclerDataHolder> mAdapter;

    public static void open(Context context, String ct_id) {
        context.startActivity(new Intent(context, SelfLeaseRecordActivity.class).putExtra("ct_id", ct_id));
    }

    @Override
    public int initViews() {
        return R.layout.activity_selflease;
    }

    @Override
    public void initParams() {
        // This is the same layout as the lease list, so initList finds the same view ids. Only the
        // title and the empty text differ.
        mAdapter = SelfLeaseActivity.initList(this, "交租记录", "暂无交租记录");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 支付后回到本页（不带ct_id），按原来的租约刷新
        loadData();
    }

    @Override
    public void loadData() {
        // onNewIntent does not call setIntent, so ct_id still comes from the intent that first
        // opened this page.
        retrofit.create(RetrofitImpl.class).getLeaseRecord(getIntent().getStringExtra("ct_id"))
                .compose(Retrofit2Utils.<LeaseRecordModel>backgroundList())
                .subscribe(new BaseRentObserver<List<LeaseRecordModel>>(this) {
                    @Override
                    public void onNext(List<LeaseRecordModel> list) {
                        List<RecyclerDataHolder> holders = new ArrayList<>();
                        for (LeaseRecordModel model : list) {
                            holders.add(new SelfLeaseRecordDataHolder(model));
                        }
                        SelfLeaseActivity.showList(SelfLeaseRecordActivity.this, mAdapter, holders);
                    }
                });
    }
}
