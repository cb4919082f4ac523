/*
 * Filter tab with a single single-choice section for house source, built from a fixed list of
 * three string resources. The confirmed choice is stored in the shared filter's houseTypeData, and
 * later resumes re-sync the list with it. The tab title shows the chosen value unless it is 不限.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.text.TextUtils;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.activity.home.bar.FilterModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页筛选房屋来源
 */
public class HouseFilterTabHouseFromFragment extends BaseFilterFragment {


    @Override
    public List<FilterModel> getFilterData() {
        return loadType();
    }

    @Override
    public String getTabTitle() {
        if (mShowData == null) {
            return null;
        }
        // Returns the chosen text. Null means no choice, an empty value or 不限.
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
        return getString(R.string.house_filter_tab_1_ly);
    }

    @Override
    protected void onOkClick() {
        if (mShowData != null) {
            // The shared filter changes only on confirm, so closing without confirming keeps the
            // earlier source.
            mFilter.houseTypeData = mShowData.get(0).getSingleResult();
        }
        if (mUpdateListener != null) {
            mUpdateListener.onConfirmClick();
        }
        HashMap param = new HashMap<>();
        // Logs the confirmed source as an analytics parameter, in the same way the combined tab
        // does.
        param.put("来源", getValue(mFilter.houseTypeData));
        AnalyticsClick("RentList-Source-Submit", param);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped; later ones pass the filter's stored source to
        // recoverChooseState and then redraw the list.
        if (!mIsFirstResume && mShowData != null) {
            recoverChooseState(mShowData.get(0).getContent(), mFilter.houseTypeData, mShowData.get(0));
            mAdapter.notifyDataSetChanged();
        }
    }

    private List<FilterModel> loadType() {
        List<FilterModel> result = new ArrayList<>(1);
        FilterModel filterModelRenHu = new FilterModel();
        filterModelRenHu.setTitle(getDefaultTabTitle());
        filterModelRenHu.setSingleResult(mFilter.houseTypeData);
        filterModelRenHu.setContent(typeModel());
        result.add(filterModelRenHu);
        return result;
    }


    /**
     * 房屋来源数据
     */
    private List<FilterModel.KeyValue> typeModel() {
        // The keys 0, 2 and 1 match the source keys used in the combined type tab, so the second
        // item carries key 2 and the third key 1.
        List<FilterModel.KeyValue> list = new ArrayList<>();
        list.add(new FilterModel.KeyValue(0, getString(R.string.home_house_type0)));
        list.add(new FilterModel.KeyValue(2, getString(R.string.home_house_type2)));
        list.add(new FilterModel.KeyValue(1, getString(R.string.home_house_type3)));
        recoverChooseState(list, mFilter.houseTypeData);
        return list;
    }
}
