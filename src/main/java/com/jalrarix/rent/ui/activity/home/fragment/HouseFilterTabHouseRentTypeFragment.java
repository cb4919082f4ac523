/*
 * Filter tab with a single single-choice section for lease mode. Its options come from the lease
 * mode list in the global config, and each option's key is its position in that list. The
 * confirmed choice goes into the shared filter's leaseTypeData. Later resumes re-sync the list
 * from the filter, and the tab title shows the chosen value unless it is 不限.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.text.TextUtils;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.ui.activity.home.bar.FilterModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页筛选出租方式
 */
public class HouseFilterTabHouseRentTypeFragment extends BaseFilterFragment {


    @Override
    public List<FilterModel> getFilterData() {
        return loadType();
    }

    @Override
    public String getTabTitle() {
        if (mShowData == null) {
            return null;
        }
        // Returns the chosen mode's text. Null means no choice, an empty value or 不限.
        FilterModel.KeyValue singleResult = mShowData.get(0).getSingleResult();
        if (singleResult != null) {
            String textAll = singleResult.value;
            if (!TextUtils.isEmpty(textAll) && !textAll.equals("不限")) {
                return textAll;
            }
        }
        return null;
    }

    @Override
    public String getDefaultTabTitle() {
        return getString(R.string.house_filter_tab_2);
    }

    @Override
    protected void onOkClick() {
        if (mShowData != null) {
            // The shared filter changes only on confirm, so closing without confirming keeps the
            // earlier lease mode.
            mFilter.leaseTypeData = mShowData.get(0).getSingleResult();
        }
        if (mUpdateListener != null) {
            mUpdateListener.onConfirmClick();
        }
        HashMap param = new HashMap<>();
        // Concatenating with "" turns whatever getLeaseType returns into its string form before it
        // is logged.
        param.put("出租方式", "" + mFilter.getLeaseType());
        AnalyticsClick("RentList-Type-Submit", param);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped; later ones pass the filter's stored lease choice to
        // recoverChooseState and then redraw the list.
        if (!mIsFirstResume && mShowData != null) {
            recoverChooseState(mShowData.get(0).getContent(), mFilter.leaseTypeData, mShowData.get(0));
            mAdapter.notifyDataSetChanged();
        }
    }

    private List<FilterModel> loadType() {
        RentAllConfigBean mConfig = AppRentFileConfig.getInstance().getGlobalConfig();
        List<FilterModel> result = new ArrayList<>(1);

        FilterModel charge = new FilterModel();
        // The stored lease choice is set as the section's initial result, so a reopened panel
        // starts from the confirmed value.
        charge.setSingleResult(mFilter.leaseTypeData);
        charge.setTitle(getDefaultTabTitle());
        charge.setContent(changeMode(mConfig.getLease_mode()));
        result.add(charge);
        return result;
    }


    /***
     * 出租方式键值转换类
     */
    private List<FilterModel.KeyValue> changeMode(List<String> beans) {
        // Keys follow config order: with modes P, Q, R, R gets key 2. The list is then passed to
        // recoverChooseState with the stored choice so the matching item can start marked.
        List<FilterModel.KeyValue> keyValueList = new ArrayList<>();
        int i = 0;
        for (String bean : beans) {
            keyValueList.add(new FilterModel.KeyValue(i, bean));
            i++;
        }
        recoverChooseState(keyValueList, mFilter.leaseTypeData);
        return keyValueList;
    }
}
