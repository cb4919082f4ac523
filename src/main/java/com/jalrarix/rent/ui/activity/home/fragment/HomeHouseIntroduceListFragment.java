/*
 * Shows a full-screen house list under a collapsing app bar, with a filter bar that follows the
 * app bar as it collapses and either a search input or a fixed house name as title. The query held
 * in mQueryInfo drives the title text and the list: updateSearchCondition replaces it with a new
 * search and reloads, while a house-type tab change rewrites mFilter and reloads from page 1. App
 * bar offset callbacks and a one-time post both feed calculateHeight, which moves the filter
 * container.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.jalrarix.aizuna.R;
import com.jalrarix.rent.bean.SearchNewModel;
import com.jalrarix.rent.ui.activity.home.SearchNewActivity;
import com.jalrarix.rent.ui.activity.home.bar.FilterModel;
import com.jalrarix.rent.ui.activity.home.model.HouseQueryData;
import com.jalrarix.rent.ui.view.LazySwipeRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class HomeHouseIntroduceListFragment extends BaseHouseIntroduceFragment {

    @BindView(com.jalrarix.rent.R.id.swipe_refresh_layout)
    public LazySwipeRefreshLayout mLayout;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout app_bar_layout;
    @BindView(R.id.tv_house_name)
    public TextView tv_house_name;
    @BindView(R.id.edit_search_query)
    public TextView edit_search_query;
    @BindView(com.jalrarix.rent.R.id.fl_filter_content)
    public FrameLayout fl_filter_content;
    @BindView(com.jalrarix.rent.R.id.ll_input)
    public LinearLayout ll_input;
    /**
     * Stays 0 until the post in initParams computes it.
     */
    int mTotalRange = 0; //筛选栏FrameLayout的基准topMargin
    int mTitleHeight = 0;
    /**
     * Last absolute app bar offset, kept so the post in initParams can apply an offset reported
     * before mTotalRange was known.
     */
    int mVerticalOffset = 0;

    public static HomeHouseIntroduceListFragment instance(HouseQueryData queryInfo) {
        HomeHouseIntroduceListFragment fragment = new HomeHouseIntroduceListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", queryInfo);
        fragment.setArguments(bundle);
        return fragment;
    }


    @OnClick(R.id.edit_search_query)
    public void onSearchClick() {
        Intent intent = new Intent(mContext, SearchNewActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a SearchNewActivity already in the task is brought to the
        // front, the activities above it are finished, and it receives the intent through
        // onNewIntent instead of a new instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        AnalyticsClick("RentList-Search");
    }

    public void updateSearchCondition(SearchNewModel searchQueryModel) {
        // Returns at once when detached, before any view or query is touched.
        if (isDetached()) {
            return;
        }
        //remove last
        clearLastCondition();
        mQueryInfo.saveSearchData(searchQueryModel);
        updateFilterData();
        // The search box prefers searchText, then houseName, and is otherwise emptied.
        if (!TextUtils.isEmpty(mQueryInfo.searchText)) {
            edit_search_query.setText(mQueryInfo.searchText);
        } else if (!TextUtils.isEmpty(mQueryInfo.houseName)) {
            edit_search_query.setText(mQueryInfo.houseName);
        } else {
            edit_search_query.setText("");
        }
        onRefreshTop();
    }

    private void clearLastCondition() {
        mQueryInfo.clearCondition();
        updateFilterData();
    }


    /**
     * 合租 整租 公寓 个人
     */
    @Override
    protected void filterTab2() {
        StringBuilder sb = new StringBuilder();
        int houseType = mFilter.getHouseType();
        int leaseType = mFilter.getLeaseType();
        // leaseType 1 gives 整租 and 2 gives 合租, houseType 1 gives 公寓 and 2 gives 个人; for example
        // leaseType 1 with houseType 2 gives 整租/个人.
        if (leaseType == 1) {
            sb.append("整租");
        } else if (leaseType == 2) {
            sb.append("合租");
        }
        // The slash is added only when a lease label exists and houseType is nonzero.
        if (!TextUtils.isEmpty(sb.toString()) && (houseType != 0)) {
            sb.append("/");
        }
        if (houseType == 1) {
            sb.append("公寓");
        } else if (houseType == 2) {
            sb.append("个人");
        }
        // An empty label unchecks the tab and restores its default title.
        if (!TextUtils.isEmpty(sb.toString())) {
            mb_tab_2.setTabText(sb.toString());
            mb_tab_2.setChecked(true);
        } else {
            mb_tab_2.setChecked(false);
            mb_tab_2.setTabText(getString(com.jalrarix.rent.R.string.house_filter_tab_2));
        }
    }

    @Override
    public void initParams() {
        super.initParams();
        super.initRefreshRecyclerView();
        super.initSwipeRefreshLayout(SwipyRefreshLayoutDirection.BOTH);
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(com.jalrarix.rent.R.layout.bar_house_info, 10);
        // hasSearchInputUI chooses between the editable search row and the static house-name
        // title.
        if (mQueryInfo.hasSearchInputUI) {
            ll_input.setVisibility(View.VISIBLE);
            tv_house_name.setVisibility(View.GONE);
        } else {
            ll_input.setVisibility(View.GONE);
            tv_house_name.setVisibility(View.VISIBLE);
        }
        // With neither xiaoqu_id nor c_Id set the text is searchText, otherwise houseName, and
        // both views get the same text.
        String query = TextUtils.isEmpty(mQueryInfo.xiaoqu_id) && TextUtils.isEmpty(mQueryInfo.c_Id) ? mQueryInfo.searchText : mQueryInfo.houseName;
        tv_house_name.setText(query);
        edit_search_query.setText(query);
        app_bar_layout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            mVerticalOffset = Math.abs(verticalOffset);
            calculateHeight(mVerticalOffset);
        });
        app_bar_layout.post(() -> {
            // The base margin is the app bar's scroll range plus the tab height plus 0.5 dp,
            // computed in post because the scroll range is only known after layout.
            mTotalRange = app_bar_layout.getTotalScrollRange() + getResources().getDimensionPixelOffset(com.jalrarix.rent.R.dimen.home_title_tab_height) + SizeUtils.dp2px(0.5f);
            mTitleHeight = getResources().getDimensionPixelOffset(com.jalrarix.rent.R.dimen.pub_title_height);
            calculateHeight(mVerticalOffset);
        });
    }

    protected void changeHouseType(TabLayout.Tab tab) {
        String type = (String) tab.getText();
        // Tab text is matched against string resources: home_house_type1 maps to 0,
        // home_house_type3 to 1 and home_house_type2 to 2, and unmatched text leaves houseTypeData
        // unchanged.
        if (getString(com.jalrarix.rent.R.string.home_house_type1).equals(type)) {
            mFilter.houseTypeData = new FilterModel.KeyValue(0, type);
        } else if (getString(com.jalrarix.rent.R.string.home_house_type3).equals(type    )) {
            mFilter.houseTypeData = new FilterModel.KeyValue(1, type);
        } else if (getString(com.jalrarix.rent.R.string.home_house_type2).equals(type)) {
            mFilter.houseTypeData = new FilterModel.KeyValue(2, type);
        }
        closeShowTabFragment();
        // The new filter reloads the list from the first page.
        mPageIndex = 1;
        onRefreshTop();
    }

    /**
     * titlebar 折叠收缩的事件
     */
    private void calculateHeight(int verticalOffset) {
        // With mTotalRange 400 and offset 150, topMargin is 250, which keeps the filter bar moving
        // with the collapsing app bar.
        int topMargin = mTotalRange - verticalOffset;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_filter_content.getLayoutParams();
        // The layout params are reset only when the margin changes, so repeated callbacks with the
        // same offset trigger no relayout.
        if( topMargin != layoutParams.topMargin){
            layoutParams.topMargin = topMargin;
            fl_filter_content.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void closeFragment() {
        // When closeShowTabFragment returns false, the whole activity finishes.
        if(!closeShowTabFragment()){
            getActivity().finish();
        }
    }

    @Override
    public int initViews() {
        return com.jalrarix.rent.R.layout.fragment_home_house_introduce_list;
    }




}
