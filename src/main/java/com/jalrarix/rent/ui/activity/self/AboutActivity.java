/*
 * Shows the "About us" screen: initViews supplies the layout, and initParams sets the title and
 * one line joining the app name, " v" and the version name reported by AppUtils.
 */
package com.jalrarix.rent.ui.activity.self;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.jalrarix.rent.R;
import com.renyu.commonlibrary.baseact.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView tv_nav_title;
    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.nav_layout)
    RelativeLayout nav_layout;
    @BindView(R.id.tv_about)
    TextView tv_about;

    @Override
    public int initViews() {
        return R.layout.activity_about;
    }

    @Override
    public void initParams() {
        tv_nav_title.setText("关于我们");
        // The version text comes from the installed package at runtime, so it changes with each
        // release without edits here.
        tv_about.setText(getString(R.string.app_name) + " v" + AppUtils.getAppVersionName());
    }

    /**
     * Nothing is fetched; all content is set in initParams.
     */
    @Override
    public void loadData() {
    }

    @OnClick(R.id.ib_nav_left)
    public void onClick(View view) {
        finish();
    }
}
