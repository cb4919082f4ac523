/*
 * Shows appointments in two tabs, "booked" and "history", each a MyAppointmentFragment created
 * with status "1" or "2". Tabs, pager and adapter are set up through the static
 * MyReleaseHouseActivity.setUpTabs.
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
import com.jalrarix.rent.ui.fragment.MyAppointmentFragment;
import com.renyu.commonlibrary.baseact.BaseActivity;

/**
 * 我的预约：已预约、历史预约
 */
public class MyAppointmentActivity extends BaseActivity {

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
        // Reuses the activity_myreleasehouse layout, which is why the tab and pager IDs carry the
        // myreleasehouse name.
        return R.layout.activity_myreleasehouse;
    }

    @Override
    public void initParams() {
        tv_nav_title.setText(R.string.self_yy);
        // Titles and fragments are matched by index ("已预约" with "1", "历史预约" with "2"), so both
        // lists must keep the same length.
        MyReleaseHouseActivity.setUpTabs(this, tl_myreleasehouse, vp_myreleasehouse, new String[]{"已预约", "历史预约"},
                MyAppointmentFragment.getInstance("1"), MyAppointmentFragment.getInstance("2"));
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
