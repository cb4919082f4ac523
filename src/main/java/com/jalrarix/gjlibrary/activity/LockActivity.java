/*
 * A screen that loads the user's locks for the city in its intent. It sends the city as query
 * data, together with the version, access-token and user_token extras, to LockImpl.getLockList,
 * and hands the result to a LockActivityObserver built with this activity.
 */
package com.jalrarix.gjlibrary.activity;

import android.widget.TextView;

import com.jalrarix.gjlibrary.R;
import com.jalrarix.gjlibrary.bean.LockListResponse;
import com.jalrarix.gjlibrary.impl.LockImpl;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.views.dialog.NetworkLoadingDialog;

import java.util.HashMap;

/**
 * 我的门锁：多把锁显示列表，一把锁直接显示详情
 */
public class LockActivity extends BaseActivity {

    TextView tv_nav_title;
    NetworkLoadingDialog loadingDialog;

    @Override
    public int initViews() {
        return R.layout.activity_lock;
    }

    @Override
    public void initParams() {
        tv_nav_title = findViewById(R.id.tv_nav_title);
        // The left nav button only closes the screen.
        findViewById(R.id.ib_nav_left).setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
        HashMap<String, String> maps = new HashMap<>();
        // A missing extra puts null in the map or passes null as an argument.
        maps.put("city", getIntent().getStringExtra("city"));
        retrofit.create(LockImpl.class).getLockList(getIntent().getStringExtra("version"),
                getIntent().getStringExtra("access-token"),
                getIntent().getStringExtra("user_token"), maps)
                .compose(Retrofit2Utils.<LockListResponse>backgroundList())
                .subscribe(new LockActivityObserver(this));
    }
}
