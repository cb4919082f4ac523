/*
 * Shows the rent filter tab by placing a HomeChooseMoneyFragment into fl_content and listening for
 * its choice. Picking a price updates mFilter.money and the tab title. It then confirms at once
 * and logs an analytics event, so the tab's own OK path has no work.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.text.TextUtils;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.activity.home.bar.FilterModel;
import com.jalrarix.rent.ui.activity.home.model.ConditionMoneyModel;

import java.util.HashMap;
import java.util.List;

public class HouseFilterTabMoneyFragment extends BaseFilterFragment implements HomeChooseMoneyFragment.MoneyChooseListener {

    private String mTabTitle;
    private HomeChooseMoneyFragment mChooseFragment;

    public HouseFilterTabMoneyFragment() {
    }

    @Override
    public int initViews() {
        return R.layout.fragment_filter_money_type;
    }

    @Override
    public String getTabTitle() {
        return mTabTitle;
    }

    @Override
    public String getDefaultTabTitle() {
        return getString(R.string.house_filter_tab_3);
    }

    /**
     * The child starts from the saved money value. It is told not to send its own event, because
     * onChooseMoney already notifies the listener and logs the rent.
     */
    @Override
    public void initParams() {
        mChooseFragment = HomeChooseMoneyFragment.instance(mFilter.money);
        mChooseFragment.isNeedSendEvent = false;
        mChooseFragment.setChooseListener(this);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, mChooseFragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On later resumes, it pushes the saved money back into the child so its selection matches
        // mFilter.
        if (!mIsFirstResume) {
            mChooseFragment.setCurrentIndex(mFilter.money);
        }
    }

    @Override
    public void onChooseMoney(ConditionMoneyModel data) {
        if (data == null) {
            if (mUpdateListener != null) {
                mUpdateListener.onConfirmClick();
            }
            return;
        }
        String showName = data.getShowName();
        if (!TextUtils.isEmpty(showName) && !showName.equals("不限")) {
            mTabTitle = showName;
            mFilter.money = data;
        } else {
            mTabTitle = null;
            mFilter.money = null;
        }
        if (mUpdateListener != null) {
            mUpdateListener.onConfirmClick();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("租金", "" + mFilter.getRent());
        AnalyticsClick("RentList-Rental-Submit", map);
    }

    /**
     * Does nothing, because confirming happens inside onChooseMoney.
     */
    @Override
    protected void onOkClick() {

    }

    @Override
    public List<FilterModel> getFilterData() {
        return null;
    }
}
