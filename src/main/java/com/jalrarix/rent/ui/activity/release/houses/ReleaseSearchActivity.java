/*
 * Searches communities by keyword and returns the picked one to the caller. onClick sends the
 * trimmed keyword to getCommunity and replaces the contents of mData with the results. The adapter
 * displays mData and, on a pick, reports district, street, city name and id; these are put in the
 * result Intent before the screen closes.
 */
package com.jalrarix.rent.ui.activity.release.houses;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.CommunityResponse;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.ui.adpter.ReleaseSearchAdapter;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.views.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布房源时搜索小区，选中后把区域、板块、小区名和小区 id 交回
 */
public class ReleaseSearchActivity extends AppCompatActivity {

    @BindView(R.id.ed_releasesearch)
    ClearEditText ed_releasesearch;
    @BindView(R.id.rv_releasesearch)
    RecyclerView rv_releasesearch;

    /**
     * Single list shared with the adapter. It is cleared and refilled in place and never
     * reassigned, so notifyDataSetChanged shows the new rows.
     */
    private final List<CommunityResponse.ListBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_search);
        ButterKnife.bind(this);
        rv_releasesearch.setLayoutManager(new LinearLayoutManager(this));
        // The pick callback sets RESULT_OK with four values under fixed extra keys, which the
        // calling screen must read by the same names.
        rv_releasesearch.setAdapter(new ReleaseSearchAdapter(this, mData, (districtName, streetName, cityName, xid) -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra("districtName", districtName)
                    .putExtra("streetName", streetName)
                    .putExtra("cityName", cityName)
                    .putExtra("xid", xid));
            finish();
        }));
    }

    void onClick(View view) {
        String keyword = ed_releasesearch.getText().toString().trim();
        // An empty or whitespace-only keyword is rejected before any request is made.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort("请输入小区名称");
            return;
        }
        Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl.class)
                .getCommunity(keyword)
                .compose(Retrofit2Utils.<CommunityResponse>background())
                .subscribe(new BaseRentObserver<CommunityResponse>(this, "搜索中...") {
                    @Override
                    public void onNext(CommunityResponse response) {
                        // Old results are cleared even when the response has no list, so a null
                        // list shows as an empty result followed by the not-found toast.
                        mData.clear();
                        if (response.getList() != null) {
                            mData.addAll(response.getList());
                        }
                        rv_releasesearch.getAdapter().notifyDataSetChanged();
                        if (mData.isEmpty()) {
                            ToastUtils.showShort("没有找到该小区");
                        }
                    }
                });
    }
}
