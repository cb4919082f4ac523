/*
 * Shows the user's listings in four tabs: published, pending review, taken down and rejected, each
 * a MyReleaseHouseFragment for status "1" to "4". It also defines setUpTabs and TabAdapter, which
 * the appointment and coupon screens reuse for their own tabs.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.fragment.MyReleaseHouseFragment;
import com.renyu.commonlibrary.baseact.BaseActivity;

/**
 * 我的房源：已发布、待审核、已下架、未通过
 */
public class MyReleaseHouseActivity extends BaseActivity {

    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.tv_nav_title)
    TextView tv_nav_title;
    @BindView(R.id.nav_layout)
    RelativeLayout nav_layout;
    @BindView(R.id.tl_myreleasehouse)
    TabLayout tl_myreleasehouse;
    @BindView(R.id.vp_myreleasehouse)
    ViewPager vp_myreleasehouse;

    @Override
    public int initViews() {
        return R.layout.activity_myreleasehouse;
    }

    @Override
    public void initParams() {
        tv_nav_title.setText(R.string.self_fy);
        // Titles and fragments are paired by index, for example "待审核" with status "2".
        setUpTabs(this, tl_myreleasehouse, vp_myreleasehouse, new String[]{"已发布", "待审核", "已下架", "未通过"},
                MyReleaseHouseFragment.getInstance("1"), MyReleaseHouseFragment.getInstance("2"),
                MyReleaseHouseFragment.getInstance("3"), MyReleaseHouseFragment.getInstance("4"));
    }

    @Override
    public void loadData() {
    }

    @OnClick(R.id.ib_nav_left)
    public void onClick(View view) {
        finish();
    }

    /**
     * 所有页都保持加载，各页之间通过 EventBus 互相刷新
     */
    static void setUpTabs(FragmentActivity activity, TabLayout tabLayout, ViewPager viewPager, String[] titles, Fragment... fragments) {
        // A limit equal to the page count means every page stays alive, so with four tabs none is
        // destroyed when switching.
        viewPager.setOffscreenPageLimit(fragments.length);
        // The adapter holds the fragment instances passed in and serves them by position.
        viewPager.setAdapter(new TabAdapter(activity.getSupportFragmentManager(), titles, fragments));
        // setupWithViewPager builds one tab per page and takes the labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Serves fixed arrays by position; getCount follows fragments, so titles must have at least as
     * many entries or getPageTitle goes out of bounds.
     */
    static class TabAdapter extends FragmentPagerAdapter {
        private final String[] titles;
        private final Fragment[] fragments;

        TabAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance supplied by the caller; FragmentPagerAdapter only asks for it
            // when that position has no fragment in the manager yet.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
