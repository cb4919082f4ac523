/*
 * Base house-list screen: a row of four filter tabs opens cached BaseFilterFragment panels, a sort
 * button opens HouseFilterOrderFragment, and results arrive from HouseListViewModel as paged
 * TotalData. initParams reads a HouseQueryData from the arguments, picks the first configured sort
 * order, copies the query into mFilter, labels each tab and registers the panels. Every panel gets
 * this same mFilter. When a panel confirms, the list goes back to page one, the panel closes, the
 * list refreshes and the tab is relabelled. showData builds the list holders, replaces or appends
 * them by page, and toggles the empty view and the sort button.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.HouseConditionModel;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.bean.TotalData;
import com.jalrarix.rent.framework.base.ActionState;
import com.jalrarix.rent.framework.viewmodles.HouseListViewModel;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.ui.activity.home.bar.FilterModel;
import com.jalrarix.rent.ui.activity.home.holder.HouseIntroduceViewHolder;
import com.jalrarix.rent.ui.activity.home.model.ConditionMoneyModel;
import com.jalrarix.rent.ui.activity.home.model.HouseFilterData;
import com.jalrarix.rent.ui.activity.home.model.HouseQueryData;
import com.jalrarix.rent.ui.activity.self.holder.HouseInfoDataHolder;
import com.jalrarix.rent.ui.activity.self.holder.HouseInfoWorkDataHolder;
import com.jalrarix.rent.ui.base.BaseAppFragment;
import com.jalrarix.rent.ui.view.MultiRadioButton;
import com.jalrarix.rent.utils.FragmentCacheManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源列表页基础类
 */
@NBSInstrumented
public abstract class BaseHouseIntroduceFragment extends BaseAppFragment implements View.OnClickListener, BaseFilterFragment.UpdateFilterListener {

    /**
     * Filter sent with every load; each opened panel gets this same object and edits it directly.
     */
    protected HouseFilterData mFilter;
    @BindView(R.id.pub_title_back)
    public ImageView pub_title_back;
    @BindView(R.id.mb_filter_1)
    public MultiRadioButton mb_tab_1;

    @BindView(R.id.mb_filter_2)
    public MultiRadioButton mb_tab_2;

    @BindView(R.id.mb_filter_3)
    public MultiRadioButton mb_tab_3;

    @BindView(R.id.mb_filter_4)
    public MultiRadioButton mb_tab_4;

    @BindView(R.id.iv_order)
    public View iv_order;

    /**
     * Query read from the "data" argument; most methods use it without a null check, so initParams
     * must set it first.
     */
    protected HouseQueryData mQueryInfo;

    protected FragmentCacheManager mCacheManager;

    /**
     * Set back to false when showData finishes.
     */
    protected boolean mIsLoading = false;

    /**
     * True when page one came back empty; while set, the sort button stays hidden.
     */
    protected boolean mResultIsNull = false;

    /**
     * Set once any panel confirms; when needHoseInfo is true, the sort button is only shown after
     * that.
     */
    protected boolean mIsExpand = false;

    private MultiRadioButton mCurRb;

    private BaseFilterFragment mCurFragment;

    private HouseFilterOrderFragment mHouseFilterOrderFragment;

    /**
     * Index 1 to 4 of the open tab, or -1 when none is open; tapping the open tab again closes it.
     */
    private int mCurTabIndex = -1;


    @OnClick(R.id.pub_title_back)
    public void onBackClick() {
        closeFragment();
    }

    @Override
    public String getAnalyticsPageId() {
        // Appends the query's pageIdExpand, so mQueryInfo must already be set.
        return "com.jalrarix.rent.ui.activity.home.HouseListActivity" + mQueryInfo.pageIdExpand;
    }

    protected String getTab1PageName() {
        return getString(R.string.house_filter_tab_1);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Each tab toggles its panel and logs a click; the first tab's event name comes from an
        // overridable method.
        switch (view.getId()) {
            case R.id.mb_filter_1:
                changeTab(1, mb_tab_1);
                AnalyticsClick(getAnalyticsTab1PageEvent());
                break;
            case R.id.mb_filter_2:
                changeTab(2, mb_tab_2);
                AnalyticsClick("RentList-Type");
                break;
            case R.id.mb_filter_3:
                changeTab(3, mb_tab_3);
                AnalyticsClick("RentList-Rental");
                break;
            case R.id.mb_filter_4:
                changeTab(4, mb_tab_4);
                AnalyticsClick("RentList-More");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void closeFragment(){
        closeBackStackFragment();
    }


    protected String getAnalyticsTab1PageEvent(){
        return "RentList-Location";
    }

    protected boolean needDistanceOrderList() {
        if (mQueryInfo == null) {
            return false;
        }
        return mQueryInfo.distanceOrder;
    }

    @OnClick(R.id.iv_order)
    public void onOrderClick() {

        // The sort sheet is created once and reused, so mNeedDistanceOrder and its starting mLast
        // are only taken on the first tap.
        if (mHouseFilterOrderFragment == null) {
            mHouseFilterOrderFragment = new HouseFilterOrderFragment();
            mHouseFilterOrderFragment.mNeedDistanceOrder = needDistanceOrderList();
            mHouseFilterOrderFragment.mLast = mLast;
            // On a pick: store the order key in mFilter, return to page 1, and remember the choice
            // so a later updateFilterData keeps it. Then let subclasses react and reload.
            mHouseFilterOrderFragment.setListener(result -> {
                mFilter.order_by = result.getOrder_by();
                mPageIndex = 1;
                mLast = result;
                onFilterConfirmClick();
                onRefreshTop();
            });
        }
        mHouseFilterOrderFragment.show(getChildFragmentManager(), "order_list");
        AnalyticsClick("RentList-Sort");
    }

    protected boolean needHoseInfo() {
        return false;
    }

    protected void setOrderVisible(boolean orderVisible) {
        // Hiding scales the button to zero and disables it; only showing sets VISIBLE. An empty
        // result keeps it hidden even when orderVisible is true.
        if (!orderVisible || mResultIsNull) {
            iv_order.setEnabled(false);
            iv_order.animate().scaleX(0.0F).scaleY(0.0F).start();
        } else {
            iv_order.setVisibility(View.VISIBLE);
            iv_order.setEnabled(true);
            iv_order.animate().scaleX(1.0F).scaleY(1.0F).start();
        }
    }

    /**
     * Chosen sort order; also handed to the sort sheet as its starting choice.
     */
    private RentAllConfigBean.OrderBean mLast;

    /**
     * Rebuilds mFilter from mQueryInfo. House and lease types become KeyValues with empty labels,
     * then the location ids are copied. Each tab's fields follow, then the sort order. filterTab1
     * clears whichever ids don't fit the chosen location, so it must run after the copy.
     */
    protected void updateFilterData() {
        if (mFilter == null) {
            mFilter = new HouseFilterData();
        }
        mFilter.houseTypeData = new FilterModel.KeyValue(mQueryInfo.houseType, "");
        mFilter.leaseTypeData = new FilterModel.KeyValue(mQueryInfo.leaseType, "");
        mFilter.area_id = mQueryInfo.area_id;
        mFilter.plate_id = mQueryInfo.plate_id;
        mFilter.ss_id = mQueryInfo.ss_id;
        mFilter.sl_id = mQueryInfo.sl_id;
        filterTab1();
        filterTab2();
        filterTab3();
        filterTab4();
        if (mLast != null) {
            mFilter.order_by = mLast.getOrder_by();
        }
    }

    protected void filterTab4() {
        mFilter.roomTypeData = mQueryInfo.roomTypeData;
        mFilter.roomSizeData = mQueryInfo.roomSizeData;
        mFilter.orientationData = mQueryInfo.orientationData;
        mFilter.facilitiesList = mQueryInfo.facilitiesList;
        mFilter.specialList = mQueryInfo.specialList;
        // Tab 4 is checked when any extra filter is set, but it keeps its fixed label.
        if (mFilter.exitMoreFilter()) {
            mb_tab_4.setChecked(true);
        } else {
            mb_tab_4.setChecked(false);
        }
        mb_tab_4.setTabText(getString(R.string.house_filter_tab_4));
    }

    protected void filterTab3() {
        mFilter.money = mQueryInfo.houseMoney;
        ConditionMoneyModel conditionModel = mFilter.money;
        // The price tab shows the money condition's name. An empty name or "不限" restores the
        // default label and unchecks the tab.
        if (conditionModel != null && !TextUtils.isEmpty(conditionModel.getShowName()) && !conditionModel.getShowName().equals("不限")) {
            mb_tab_3.setTabText(conditionModel.getShowName());
            mb_tab_3.setChecked(true);
        } else {
            mb_tab_3.setChecked(false);
            mb_tab_3.setTabText(getString(R.string.house_filter_tab_3));
        }
    }

    /**
     * Empty hook for subclasses that handle tab 2.
     */
    protected void filterTab2(){

    }

    protected void filterTab1() {
        mFilter.area_id = mQueryInfo.area_id;
        mFilter.plate_id = mQueryInfo.plate_id;
        mFilter.ss_id = mQueryInfo.ss_id;
        mFilter.sl_id = mQueryInfo.sl_id;
        int locationType = 1;

        String plate_name = mQueryInfo.plate_id_name;
        String area_name = mQueryInfo.area_id_name;
        String ss_name = mQueryInfo.ss_id_name;
        String sl_name = mQueryInfo.sl_id_name;

        // The first non-empty name, in the order plate, area, ss, sl, sets the label and decides
        // which ids are cleared. Plate and area give locationType 1; ss and sl give 2. Example: a
        // plate name with ss_id also present shows the plate name, nulls ss_id and sl_id, and
        // leaves locationType 1.
        if (!TextUtils.isEmpty(plate_name)) {
            mb_tab_1.setChecked(true);
            mb_tab_1.setTabText(plate_name);
            mFilter.ss_id = null;
            mFilter.sl_id = null;
            locationType = 1;
        } else if (!TextUtils.isEmpty(area_name)) {
            mb_tab_1.setChecked(true);
            mb_tab_1.setTabText(area_name);
            mFilter.plate_id = null;
            mFilter.ss_id = null;
            mFilter.sl_id = null;
            locationType = 1;
        } else if (!TextUtils.isEmpty(ss_name)) {
            mb_tab_1.setChecked(true);
            mb_tab_1.setTabText(ss_name);
            mFilter.area_id = null;
            mFilter.plate_id = null;
            locationType = 2;
        } else if (!TextUtils.isEmpty(sl_name)) {
            mb_tab_1.setChecked(true);
            mb_tab_1.setTabText(sl_name);
            mFilter.ss_id = null;
            mFilter.area_id = null;
            mFilter.plate_id = null;
            locationType = 2;
        } else {
            mb_tab_1.setChecked(false);
            mb_tab_1.setTabText(getTab1PageName());
        }
        mFilter.locationType = locationType;
    }

    protected int defaultBackType(){
        return 1;
    }

    @Override
    public void initParams() {
        // The activity is finished when no query arrives, and the return skips all further setup.
        if (getArguments() != null) {
            mQueryInfo = getArguments().getParcelable("data");
        }
        if (mQueryInfo == null && getActivity() != null) {
            getActivity().finish();
            return;
        }
        // Clears isChosen on every configured order and selects the first one as the default.
        List<RentAllConfigBean.OrderBean> orderData = AppRentFileConfig.getInstance().getGlobalConfig().getOrder();
        if (orderData != null) {
            for (RentAllConfigBean.OrderBean orderBean : orderData) {
                orderBean.isChosen = false;
            }
            mLast = orderData.get(0);
            mLast.isChosen = true;
        }
        updateFilterData();
        // A nonzero back type shows an arrow; zero shows a tinted close icon.
        if(defaultBackType() != 0){
            pub_title_back.setImageResource(R.mipmap.ic_black_left_arrow);
        }else {
            pub_title_back.setImageDrawable(getTintDrawable(R.mipmap.ic_close2, R.color.title_text_color));
        }
        mb_tab_1.setOnClickListener(this);
        mb_tab_2.setOnClickListener(this);
        mb_tab_3.setOnClickListener(this);
        mb_tab_4.setOnClickListener(this);
        initFragment();
    }

    /**
     * Ties each tab button to its panel class inside fl_filter_content; changeTab later asks the
     * cache manager to show the panel for a button.
     */
    protected void initFragment() {
        mCacheManager = FragmentCacheManager.instance();
        mCacheManager.setUp(this, R.id.fl_filter_content);
        mCacheManager.addFragmentToCache(mb_tab_1, HouseFilterTabLocationFragment.class);
        mCacheManager.addFragmentToCache(mb_tab_2, HouseFilterTabHouseFragment.class);
        mCacheManager.addFragmentToCache(mb_tab_3, HouseFilterTabMoneyFragment.class);
        mCacheManager.addFragmentToCache(mb_tab_4, HouseFilterTabMoreFragment.class);
    }

    /**
     * Opening a tab closes the previous tab's arrow and shows the cached panel. It then gives the
     * panel the shared mFilter, this fragment as listener, and the page id. Tapping the same index
     * again closes the panel instead.
     */
    private void changeTab(int index, MultiRadioButton mb) {
        if (mCurTabIndex != index) {
            cancelLast();
            mCurTabIndex = index;
            mCurRb = mb;
            BaseFilterFragment filterFragment = (BaseFilterFragment) mCacheManager.setCurrentFragment(mb);
            filterFragment.setDefaultValue(mFilter);
            filterFragment.setUpdateListener(this);
            filterFragment.mPageId = getAnalyticsPageId();
            mCurFragment = filterFragment;
            mb.setArrowOpen(true);
        } else {
            closeShowTabFragment();
        }
    }

    /**
     * Only the arrow and index are reset here; closeShowTabFragment also removes the panel.
     */
    private void cancelLast() {
        if (mCurRb != null) {
            mCurRb.setArrowOpen(false);
        }
        mCurTabIndex = -1;
    }

    /**
     * Returns whatever the cache manager reports for removing the shown panel.
     */
    public boolean closeShowTabFragment() {
        cancelLast();
        return mCacheManager.removeShowFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Observed with this fragment as lifecycle owner, so showData runs for each result while
        // the fragment is active.
        getViewModel().getMHouseListLiveData().observe(this, this::showData);
    }

    @Override
    public HouseListViewModel getViewModel() {
        // ViewModelProviders gives back the same instance for this fragment on every call.
        return ViewModelProviders.of(this).get(HouseListViewModel.class);
    }

    @Override
    public void expandActionDeal(ActionState actionState) {
        // State 5 starts the refresh spinner through a post on the view. State 6 stops it. State 7
        // stops it and, on page one, clears the list and shows the network-error text.
        int actionId = actionState.getState();
        if (actionId == 5) {
            if (mRefresh != null) {
                mRefresh.post(() -> mRefresh.setRefreshing(true));
            }
        } else if (actionId == 6) {
            if (mRefresh != null) {
                mRefresh.setRefreshing(false);
            }
        } else if (actionId == 7) {
            if (mRefresh != null) {
                mRefresh.setRefreshing(false);
            }
            if (mPageIndex == 1) {
                mAdapter.setDataHolders(null);
                mContentNull.setText(R.string.app_network_error);
                showNullUi(true);
            }
        }
    }

    @Override
    public void loadData() {
        getViewModel().loadData(mQueryInfo, mFilter, mPageIndex, mPageSize);
    }

    protected void showData(TotalData<HouseInfoModel> result) {
        // Total and condition are applied even when the data list turns out to be null.
        setTotalSize(result.getTotal());
        dealCondition(result.getCondition());
        List<HouseInfoModel> houseInfoModels = result.getData();
        if (houseInfoModels == null) {
            return;
        }
        List holders = new ArrayList<>();
        // The intro header appears only on the first page, and only when a subclass turns on
        // needHoseInfo.
        if (mPageIndex <= 1 && needHoseInfo()) {
            HouseIntroduceViewHolder introduceViewHolder = new HouseIntroduceViewHolder((result.getXiaoqu()));
            holders.add(introduceViewHolder);
        }
        for (HouseInfoModel houseInfoModel : houseInfoModels) {
            // Copies work-time settings from the query into each row; needWorkTime also picks the
            // holder type.
            houseInfoModel.showWorkTime = mQueryInfo.needWorkTime;
            houseInfoModel.workInfo = mQueryInfo.work;
            houseInfoModel.pageIdExpand = mQueryInfo.pageIdExpand;
            if (mQueryInfo.needWorkTime) {
                holders.add(new HouseInfoWorkDataHolder(houseInfoModel));
            } else {
                holders.add(new HouseInfoDataHolder(houseInfoModel));
            }
        }
        // Later pages append to the list; page 1 replaces it.
        if (mPageIndex > 1) {
            mAdapter.addDataHolder(holders);
        } else {
            mAdapter.setDataHolders(holders);
        }
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
        // Only an empty page one counts as no result; an empty later page keeps the list and
        // clears the flag.
        if (houseInfoModels.size() <= 0 && mPageIndex == 1) {
            mResultIsNull = true;
        } else {
            mResultIsNull = false;
        }

        if (mResultIsNull) {
            setOrderVisible(false);
            mContentNull.setText(R.string.null_data_filter);
            showNullUi(true);
        } else {
            if (!needHoseInfo() || mIsExpand) {
                setOrderVisible(true);
            }
            showNullUi(false);
        }
        mIsLoading = false;
    }

    protected void dealCondition(HouseConditionModel conditionModel) {
        // The total-count toast shows only for the first page.
        if (mPageIndex == 1){
            ToastUtils.showShort("共找到" + getTotalSize() + "套房源");
        }
    }

    @Override
    public void onConfirmClick() {
        // A panel confirm resets to page 1 and clears the empty flag. It then runs the subclass
        // hook, closes the panel and reloads.
        mIsExpand = true;
        mPageIndex = 1;
        mResultIsNull = false;

        onFilterConfirmClick();

        closeShowTabFragment();
        onRefreshTop();

        // The tab text comes from the panel's title; an empty title falls back to the default text
        // and unchecks the tab.
        if (mCurFragment != null) {
            String title = mCurFragment.getTabTitle();
            if (!TextUtils.isEmpty(title)) {
                mCurRb.setTabText(title);
                mCurRb.setChecked(true);
            } else {
                mCurRb.setTabText(mCurFragment.getDefaultTabTitle());
                mCurRb.setChecked(false);
            }
        }
    }

    /**
     * Hook for subclasses, called after a filter or sort change and before the reload.
     */
    protected void onFilterConfirmClick() {

    }
}
