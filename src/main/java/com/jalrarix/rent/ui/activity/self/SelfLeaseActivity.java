/*
 * Lists the user's leases and provides two static helpers that SelfLeaseRecordActivity reuses for
 * its own list. initParams calls initList to set the title, the empty text, the back button and an
 * adapter on the list view. loadData fetches the leases, wraps each in a SelfLeaseDataHolder and
 * passes them to showList. The callback in loadData relies on mAdapter having been set by
 * initParams.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.LeaseModel;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.ui.activity.self.holder.SelfLeaseDataHolder;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的租约
 */
public class SelfLeaseActivity extends BaseActivity {

    RecyclerAdapter<RecyclerDataHolder> mAdapter;

    @Override
    public int initViews() {
        return R.layout.activity_selflease;
    }

    @Override
    public void initParams() {
        mAdapter = initList(this, "我的租约", "暂无租约");
    }

    /**
     * 租约和交租记录共用的列表页面
     */
    static RecyclerAdapter<RecyclerDataHolder> initList(BaseActivity activity, String title, String empty) {
        ((TextView) activity.findViewById(R.id.tv_nav_title)).setText(title);
        ((TextView) activity.findViewById(R.id.tv_no_selflease)).setText(empty);
        activity.findViewById(R.id.ib_nav_left).setOnClickListener(v -> activity.finish());
        RecyclerView rv = activity.findViewById(R.id.rv_selflease);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is returned so the caller can keep it and later pass it to showList.
        RecyclerAdapter<RecyclerDataHolder> adapter = new RecyclerAdapter<>(activity);
        rv.setAdapter(adapter);
        return adapter;
    }

    /**
     * An empty list shows the no-lease placeholder and any other list hides it. The holders
     * replace the adapter's data, and notifyDataSetChanged redraws every row.
     */
    static void showList(BaseActivity activity, RecyclerAdapter<RecyclerDataHolder> adapter, List<RecyclerDataHolder> holders) {
        activity.findViewById(R.id.layout_no_selflease).setVisibility(holders.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setDataHolders(holders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        // Only onNext is overridden, so failures are handled by BaseRentObserver.
        retrofit.create(RetrofitImpl.class).getLeaseList()
                .compose(Retrofit2Utils.<LeaseModel>backgroundList())
                .subscribe(new BaseRentObserver<List<LeaseModel>>(this) {
                    @Override
                    public void onNext(List<LeaseModel> list) {
                        List<RecyclerDataHolder> holders = new ArrayList<>();
                        // An empty response yields no holders, so showList shows the placeholder.
                        for (LeaseModel model : list) {
                            holders.add(new SelfLeaseDataHolder(model));
                        }
                        showList(SelfLeaseActivity.this, mAdapter, holders);
                    }
                });
    }
}
