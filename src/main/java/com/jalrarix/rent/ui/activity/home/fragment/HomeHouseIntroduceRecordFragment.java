/*
 * Shows the houses of a saved search record and lets the user refine them. The first load displays
 * the total, results and condition already carried in mQueryInfo, with no request. After that,
 * loads go through the view model's loadSound with the query's sound value and the current paging,
 * until the user switches the house type tab or confirms the filter; from then on the parent's
 * normal loading is used. dealCondition restores the filter and the tab labels from the record's
 * condition: rent range, lease mode, room type and one kind of location.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;

import com.jalrarix.rent.bean.HouseConditionModel;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.bean.TotalData;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.ui.activity.home.bar.FilterModel;
import com.jalrarix.rent.ui.activity.home.model.ConditionMoneyModel;
import com.jalrarix.rent.ui.activity.home.model.HouseQueryData;

import java.util.List;

public class HomeHouseIntroduceRecordFragment extends HomeHouseIntroduceListFragment {
    /**
     * Only ever set to true, by changeHouseType and onFilterConfirmClick, so once the conditions
     * change, every later page uses super.loadData.
     */
    private boolean mChangeCondition = false;
    /**
     * Cleared by the first loadData call, which consumes the preloaded record data.
     */
    private boolean mIsFirstLoad = true;

    /**
     * The query is stored as a Parcelable under the "data" argument key.
     */
    public static HomeHouseIntroduceRecordFragment instance(HouseQueryData query) {
        HomeHouseIntroduceRecordFragment fragment = new HomeHouseIntroduceRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", query);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void initParams() {
        super.initParams();

    }

    @Override
    protected void changeHouseType(TabLayout.Tab tab) {
        // Set before delegating, so that if the parent's tab handler loads data, loadData already
        // takes the parent path.
        mChangeCondition = true;
        super.changeHouseType(tab);
    }

    @Override
    public void loadData() {
        // The first call shows the record's stored total, results and condition directly and
        // returns without any request.
        if(mIsFirstLoad) {
            mIsFirstLoad = false;
            TotalData<HouseInfoModel> datas = new TotalData<>();
            datas.setTotal(mQueryInfo.record_total);
            datas.setData(mQueryInfo.record_res);
            datas.setCondition(mQueryInfo.record_condition);
            showData(datas);
            return;
        }

        if(!mChangeCondition) {
            loadSound();
        } else {
            super.loadData();
        }
    }

    private void loadSound() {
        getViewModel().loadSound(mQueryInfo.sound, mPageIndex, mPageSize);
    }


    /**
     * 筛选条件确定
     */
    @Override
    protected void onFilterConfirmClick() {
        super.onFilterConfirmClick();
        // Marks the conditions as changed, so later loads stop calling loadSound.
        mChangeCondition = true;
    }

    @Override
    protected void dealCondition(HouseConditionModel condition) {
        super.dealCondition(condition);
        // The parent's handling still runs for a null condition; only the extra restoration in
        // this class is skipped.
        if (condition == null) return;

        String rent = condition.getRent();
        if (!TextUtils.isEmpty(rent)) {
            // Only a "min,max" value is applied; a rent without a comma leaves mFilter.money
            // unchanged.
            if (rent.contains(",")) {
                dealRent(rent);
            }
        }

        //求租模式
        String leaseMode = condition.getLease_mode();
        if (!TextUtils.isEmpty(leaseMode)) {
            String name = condition.getLease_mode_name();
            // Integer.valueOf throws NumberFormatException for a non-numeric mode. The mode is
            // stored even when its name is empty, but tab 2's text and checked state change only
            // when a name exists.
            mFilter.leaseTypeData = new FilterModel.KeyValue(Integer.valueOf(leaseMode), name);
            if (!TextUtils.isEmpty(name)) {
                mb_tab_2.setTabText(name);
                mb_tab_2.setChecked(true);
            }
        }

        //户型
        String room = condition.getRoom();
        if (!TextUtils.isEmpty(room)) {
            String roomName = condition.getRoom_name();
            mFilter.roomTypeData = new FilterModel.KeyValue(Integer.valueOf(room), roomName);
            if (!TextUtils.isEmpty(roomName)) {
                // Unlike lease mode, a restored room type only checks tab 4 and leaves its text as
                // it is.
                mb_tab_4.setChecked(true);
            }
        }

        //地址
        mFilter.plate_id = condition.getPlate_id();
        mFilter.area_id = condition.getArea_id();
        mFilter.ss_id = condition.getSs_id();
        // locationType is 0 for no location, 1 for an area or plate, and 2 for a metro station.
        // The names decide priority: a plate name wins over an area name, which wins over a
        // station name. The ids of the losing kinds are nulled, so only one kind of location stays
        // in the filter.
        int locationType = 0;
        if (!TextUtils.isEmpty(condition.getPlate_id_name())) {
            mFilter.ss_id = null;
            mb_tab_1.setChecked(true);
            mb_tab_1.setTabText(condition.getPlate_id_name());
            locationType = 1;
        } else if(!TextUtils.isEmpty(condition.getArea_id_name())) {
            mFilter.plate_id = null;
            mFilter.ss_id = null;
            mb_tab_1.setChecked(true);
            mb_tab_1.setTabText(condition.getArea_id_name());
            locationType = 1;
        } else if (!TextUtils.isEmpty(condition.getSs_id_name())) {
            //所选地铁为地铁站id
            mFilter.sl_id = getMetroPid(mFilter.ss_id);

            mFilter.area_id = null;
            mFilter.plate_id = null;
            locationType = 2;
            mb_tab_1.setChecked(true);
            mb_tab_1.setTabText(condition.getSs_id_name());
        }
        mFilter.locationType = locationType;
    }
    //通过地铁站id获取地铁线路id
    private String getMetroPid(String ssid) {
        if(TextUtils.isEmpty(ssid)) {
            return null;
        }
        for (RentAllConfigBean.MetroBean metroBean : AppRentFileConfig.getInstance().
                getGlobalConfig().getMetro()) {

            List<RentAllConfigBean.MetroBean.StationBean> stationBeans = metroBean.getStation();
            boolean hasThisSs = false;
            for (RentAllConfigBean.MetroBean.StationBean stationBean : stationBeans) {
                if(ssid.equals(String.valueOf(stationBean.getId()))) {
                    hasThisSs = true;
                    break;
                }
            }

            if(hasThisSs) {
                String sl_id = String.valueOf(metroBean.getId());
                return sl_id;
            }
        }
        return null;
    }

    private void dealRent(String rent) {
        // For "1500,3000", min is 1500 and max is 3000. Parts after the second are ignored, and a
        // non-numeric part throws NumberFormatException.
        String[] rents = rent.split(",");
        if(rents.length>=2) {
            ConditionMoneyModel model = new ConditionMoneyModel();
            model.setMinMoney(Integer.parseInt(rents[0]));
            model.setMaxMoney(Integer.parseInt(rents[1]));
            model.index = -1;
            mFilter.money = model;
            mb_tab_3.setChecked(true);
            mb_tab_3.setTabText(model.getShowName());
        }
    }
}
