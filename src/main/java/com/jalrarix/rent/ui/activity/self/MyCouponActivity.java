/*
 * Shows coupons in three tabs: unused, used and expired, each a MyCouponFragment created with
 * status "1", "2" or "3". The tabs are wired through MyReleaseHouseActivity.setUpTabs.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.fragment.MyCouponFragment;
import com.renyu.commonlibrary.baseact.BaseActivity;

/**
 * 我的优惠券：未使用、已使用、已过期
 */
public class MyCouponActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView tv_nav_title;
    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.nav_layout)
    RelativeLayout nav_layout;
    @BindView(R.id.tl_mycoupon)
    TabLayout tl_mycoupon;
    @BindView(R.id.vp_mycoupon)
    ViewPager vp_mycoupon;

    @Override
    public int initViews() {
        return R.layout.activity_mycoupon;
    }

    @Override
    public void initParams() {
        tv_nav_title.setText(R.string.self_yh);
        // Titles and fragments are paired by position ("未使用" with "1" through "已过期" with "3");
        // with three pages, setUpTabs keeps all three in memory.
        MyReleaseHouseActivity.setUpTabs(this, tl_mycoupon, vp_mycoupon, new String[]{"未使用", "已使用", "已过期"},
                MyCouponFragment.getInstance("1"), MyCouponFragment.getInstance("2"), MyCouponFragment.getInstance("3"));
    }

    /**
     * Nothing is fetched at the activity level.
     */
    @Override
    public void loadData() {
    }

    @OnClick(R.id.ib_nav_left)
    public void onClick(View view) {
        finish();
    }
}
