/*
 * Filter tab with two single-choice sections: lease mode, listed from the global config, and house
 * source, from a fixed list. The base class shows the sections returned by getFilterData as
 * mShowData, in the order loadType builds them: lease first, source second. Choices are copied
 * into the shared filter only on confirm. Later resumes re-sync the list with the filter.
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
 * 首页筛选出租方式及房屋来源
 */
public class HouseFilterTabHouseFragment extends BaseFilterFragment {


    @Override
    public List<FilterModel> getFilterData() {
        return loadType();
    }

    @Override
    public String getTabTitle() {
        if (mShowData == null) {
            return null;
        }
        String result = null;
        // Section 0 is lease mode and section 1 is source, as ordered in loadType.
        FilterModel.KeyValue leaseResult = mShowData.get(0).getSingleResult();
        if (leaseResult != null) {
            String textAll = leaseResult.value;
            if (!TextUtils.isEmpty(textAll) && !textAll.equals("不限")) {
                result = textAll;
            }
        }
        // For example, lease value X with source 个人 gives X/个人; lease 不限 with source 公寓 gives just
        // 公寓; if both are 不限 or unset, the result is null.
        FilterModel.KeyValue typeResult = mShowData.get(1).getSingleResult();
        if (typeResult != null) {
            String textPrice = typeResult.value;
            if (!TextUtils.isEmpty(textPrice) && !textPrice.equals("不限")) {
                if (TextUtils.isEmpty(result)) {
                    result = textPrice;
                } else {
                    result += "/" + textPrice;
                }
            }
        }
        return result;
    }

    @Override
    public String getDefaultTabTitle() {
        return getString(R.string.house_filter_tab_2);
    }

    @Override
    protected void onOkClick() {
        if (mShowData != null) {
            // The shared filter changes only here, so closing the panel without confirming leaves
            // the earlier choices in it.
            mFilter.leaseTypeData = mShowData.get(0).getSingleResult();
            mFilter.houseTypeData = mShowData.get(1).getSingleResult();
        }
        if (mUpdateListener != null) {
            mUpdateListener.onConfirmClick();
        }

        // Reports both confirmed choices, source and lease mode, as analytics parameters through
        // getValue.
        HashMap param = new HashMap<>();
        param.put("来源", getValue(mFilter.houseTypeData));
        param.put("出租方式", getValue(mFilter.leaseTypeData));
        AnalyticsClick("RentList-Type-Submit", param);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped; later ones pass the filter's stored choices to
        // recoverChooseState for each section and then redraw the list.
        if (!mIsFirstResume && mShowData != null) {
            recoverChooseState(mShowData.get(0).getContent(), mFilter.leaseTypeData, mShowData.get(0));
            recoverChooseState(mShowData.get(1).getContent(), mFilter.houseTypeData, mShowData.get(1));
            mAdapter.notifyDataSetChanged();
        }
    }

    private List<FilterModel> loadType() {

        RentAllConfigBean mConfig = AppRentFileConfig.getInstance().getGlobalConfig();
        List<FilterModel> result = new ArrayList<>(2);

        // The lease section uses the tab's default title as its heading.
        FilterModel charge = new FilterModel();
        charge.setSingleResult(mFilter.leaseTypeData);
        charge.setTitle(getDefaultTabTitle());
        charge.setContent(changeMode(mConfig.getLease_mode()));
        result.add(charge);

        FilterModel filterModelRenHu = new FilterModel();
        filterModelRenHu.setTitle("来源");
        filterModelRenHu.setSingleResult(mFilter.houseTypeData);
        filterModelRenHu.setContent(typeModel());
        result.add(filterModelRenHu);
        return result;
    }


    /***
     * 出租方式键值转换类
     */
    private List<FilterModel.KeyValue> changeMode(List<String> beans) {
        // Each mode's key is its position in the config list; for example, the third mode gets key
        // 2.
        List<FilterModel.KeyValue> keyValueList = new ArrayList<>();
        int i = 0;
        for (String bean : beans) {
            keyValueList.add(new FilterModel.KeyValue(i, bean));
            i++;
        }
        recoverChooseState(keyValueList, mFilter.leaseTypeData);
        return keyValueList;
    }

    private List<FilterModel.KeyValue> typeModel() {
        List<FilterModel.KeyValue> list = new ArrayList<>();
        // Keys do not follow list order: 个人 is second with key 2 and 公寓 is third with key 1, so
        // the key, not the position, carries the source value.
        list.add(new FilterModel.KeyValue(0, "不限"));
        list.add(new FilterModel.KeyValue(2, "个人"));
        list.add(new FilterModel.KeyValue(1, "公寓"));
        recoverChooseState(list, mFilter.houseTypeData);
        return list;
    }

}
