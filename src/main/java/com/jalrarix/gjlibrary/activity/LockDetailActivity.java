/*
 * Shows one lock. The title is the lock's address, and the body is a LockDetailFragment placed in
 * layout_lock, which gets the same city, version and token extras as LockActivity plus the
 * LockListResponse.
 */
package com.jalrarix.gjlibrary.activity;

import android.content.Intent;
import android.widget.TextView;

import com.jalrarix.gjlibrary.R;
import com.jalrarix.gjlibrary.bean.LockListResponse;
import com.jalrarix.gjlibrary.fragment.LockDetailFragment;
import com.renyu.commonlibrary.baseact.BaseActivity;

/**
 * 门锁详情
 */
public class LockDetailActivity extends BaseActivity {

    @Override
    public int initViews() {
        return R.layout.activity_lock;
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        // The intent must carry a LockListResponse under "params"; without one, getAddress throws.
        LockListResponse params = (LockListResponse) intent.getSerializableExtra("params");
        ((TextView) findViewById(R.id.tv_nav_title)).setText(params.getAddress());
        findViewById(R.id.ib_nav_left).setOnClickListener(v -> finish());
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_lock,
                LockDetailFragment.getInstance(intent.getStringExtra("city"), intent.getStringExtra("version"),
                        intent.getStringExtra("access-token"), intent.getStringExtra("user_token"), params)).commit();
    }

    /**
     * Left empty because all setup happens in initParams.
     */
    @Override
    public void loadData() {
    }
}
