/*
 * Configures the house-list variant of the introduce fragment: it supplies the list layout and
 * page names, and registers one filter fragment per tab with a shared cache manager using the
 * fl_filter_content container. It also reflects the current filter in tabs 1 and 2. initParams
 * sets up the base list and pull-to-refresh in both directions, then sets the title from
 * mQueryInfo. Back handling first tries to close an open tab panel before finishing the activity.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.activity.home.bar.FilterModel;
import com.jalrarix.rent.utils.FragmentCacheManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class BaseHouseListFragment extends BaseHouseIntroduceFragment {
    @BindView(R.id.pub_title_text)
    public TextView pub_title_text;

    @Override
    protected String getAnalyticsTab1PageEvent() {
        return "RentList-Source";
    }

    @Override
    protected String getTab1PageName() {
        return getString(R.string.house_filter_tab_1_ly);
    }

    @Override
    protected void filterTab2() {
                /*
                合租/整租
                 */
        if (mQueryInfo.leaseType != 0) {
            // A nonzero leaseType from the query replaces the filter's lease type with an empty
            // label; zero leaves whatever the filter already holds.
            mFilter.leaseTypeData = new FilterModel.KeyValue(mQueryInfo.leaseType, "");
        }
        // Only values 1 and 2 change tab 2; any other value leaves its checked state and text as
        // they were, whereas tab 1 is reset.
        if (mFilter.getLeaseType() == 1) {
            mb_tab_2.setChecked(true);
            mb_tab_2.setTabText("整租");
        } else if (mFilter.getLeaseType() == 2) {
            mb_tab_2.setChecked(true);
            mb_tab_2.setTabText("合租");
        }
    }

    @Override
    protected void filterTab1() {
        int houseType = mFilter.getHouseType();
        if (houseType == 1) {
            mb_tab_1.setChecked(true);
            mb_tab_1.setTabText(getString(R.string.home_house_type3));
        } else if (houseType == 2) {
            mb_tab_1.setChecked(true);
            mb_tab_1.setTabText(getString(R.string.home_house_type2));
        } else {
            // Any house type other than 1 or 2 unchecks the tab and restores the default page name
            // as its text.
            mb_tab_1.setChecked(false);
            mb_tab_1.setTabText(getTab1PageName());
        }
    }

    @Override
    protected void initFragment() {
        // The cache is set up with this fragment and its container first. Then tabs 1 to 4 are
        // paired in order with the four filter fragment classes.
        mCacheManager = FragmentCacheManager.instance();
        mCacheManager.setUp(this, R.id.fl_filter_content);
        mCacheManager.addFragmentToCache(mb_tab_1, HouseFilterTabHouseFromFragment.class);
        mCacheManager.addFragmentToCache(mb_tab_2, HouseFilterTabHouseRentTypeFragment.class);
        mCacheManager.addFragmentToCache(mb_tab_3, HouseFilterTabMoneyFragment.class);
        mCacheManager.addFragmentToCache(mb_tab_4, HouseFilterTabMoreFragment.class);
    }

    @Override
    public void initParams() {
        super.initParams();
        super.initRefreshRecyclerView();
        super.initSwipeRefreshLayout(SwipyRefreshLayoutDirection.BOTH);

        // updateTitle runs after the base initialisation, so it sees whatever mQueryInfo holds by
        // then.
        updateTitle();
    }

    @Override
    public void closeFragment() {
        // A true result means an open tab panel consumed the back action, so the activity stays
        // open.
        if (closeShowTabFragment()) return;
        getActivity().finish();
    }

    /**
     * 更新标题
     */
    protected void updateTitle() {
        // With no query info the title is left untouched; an empty or null houseName falls back to
        // the default list title.
        if (mQueryInfo != null) {
            String houseName = mQueryInfo.houseName;
            if (TextUtils.isEmpty(houseName))
                houseName = "房源列表";
            pub_title_text.setText(houseName);
        }
    }

    @Override
    public int initViews() {
        return R.layout.fragment_home_house_introduce_list_new;
    }
}
