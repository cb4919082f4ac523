/*
 * Shows the location part of the rental-list filter, which lets the user pick either an area with
 * its plates or a metro line with its stations. It reads the opened-city config, shows only the
 * enabled radio buttons, and uses a FragmentCacheManager keyed by those buttons to switch between
 * two cached HouseFilterLocationFragment children. The child that is showing is tracked in
 * mCurLocFragment. When the user confirms, that child's choice is written into the shared mFilter.
 * Then the update listener is notified and an analytics event is sent.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.AreaLocationModel;
import com.jalrarix.rent.bean.OpenCityInfoResponse;
import com.jalrarix.rent.ui.activity.home.bar.FilterModel;
import com.jalrarix.rent.utils.FragmentCacheManager;
import com.jalrarix.rent.utils.LocationUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class HouseFilterTabLocationFragment extends BaseFilterFragment implements View.OnClickListener {

    /**
     * Maps each radio button view to its cached child fragment; it is set up in initParams and
     * used by onClick and onResume to switch children.
     */
    private FragmentCacheManager mTabFragment;
    /**
     * The child whose list is showing; it stays null until a radio click or a later resume selects
     * one, and onOkClick and onResetClick fall back to doing less while it is null.
     */
    private HouseFilterLocationFragment mCurLocFragment;
    /**
     * Label for the filter tab; null means there is no active choice.
     */
    private String mTabTitle;

    @BindView(R.id.rb_area)
    public RadioButton rb_area;

    @BindView(R.id.rb_metro)
    public RadioButton rb_metro;

    public HouseFilterTabLocationFragment() {
    }

    /**
     * Switches back to the area list with a real click, so onClick swaps the child, and then
     * clears the choice in whichever child is now current.
     */
    @OnClick(R.id.bt_reset)
    @Override
    public void onResetClick() {
        rb_area.performClick();
        if (mCurLocFragment != null) {
            mCurLocFragment.resetChoose();
        }
    }

    @Override
    public String getTabTitle() {
        return mTabTitle;
    }

    @Override
    public String getDefaultTabTitle() {
        return getString(R.string.house_filter_tab_1);
    }

    /**
     * Turns the current child's choice into the tab title and the mFilter fields. Area and metro
     * fields are mutually exclusive: filling one pair always nulls the other pair.
     */
    @Override
    protected void onOkClick() {
        // With no child shown, nothing changes in mFilter, and the listener is still told the user
        // confirmed.
        if (mCurLocFragment == null) {
            if (mUpdateListener != null) {
                mUpdateListener.onConfirmClick();
            }
            return;
        }
        // The title prefers the first chosen child item. With none chosen, it uses the parent row,
        // except when the parent's label is the "no limit" string, which counts as no choice.
        List<AreaLocationModel> list = mCurLocFragment.getChooseArea();
        if (list != null && list.size() > 0) {
            mTabTitle = list.get(0).getShowName();
        } else {
            AreaLocationModel parentModel = mCurLocFragment.getParentArea();
            if (parentModel != null) {
                mTabTitle = parentModel.getShowName();
                if (mTabTitle.equals(getString(R.string.no_limit))) {
                    mTabTitle = null;
                }
            }
        }
        AreaLocationModel parentModel = mCurLocFragment.getParentArea();
        HashMap<String, String> map = new HashMap<>();
        if (parentModel != null) {
            mFilter.locationType = parentModel.type;
            // Type 1 is the area list. The parent's getParentId() becomes area_id, and the chosen
            // plate ids become plate_id as a comma list; for example, plates 12 and 15 give
            // "12,15".
            if (parentModel.type == 1) {
                mFilter.sl_id = null;
                mFilter.ss_id = null;
                if (list != null && list.size() > 0) {
                    mFilter.area_id = parentModel.getParentId();
                    mFilter.plate_id = getPlateId(list);
                    map.put("区域", parentModel.getName());
                    map.put("板块", getPlateName(list));

                } else {
                    mFilter.area_id = parentModel.getParentId();
                    mFilter.plate_id = null;
                    map.put("区域", parentModel.getName());
                }
            } else {
                // Any other type is treated as metro: the line goes to sl_id and the chosen
                // stations go to ss_id.
                mFilter.area_id = null;
                mFilter.plate_id = null;
                if (list != null && list.size() > 0) {
                    mFilter.sl_id = parentModel.getParentId();
                    mFilter.ss_id = getPlateId(list);
                    map.put("线路", parentModel.getName() + "");
                    map.put("站点", getPlateName(list));
                } else {
                    mFilter.sl_id = parentModel.getParentId();
                    mFilter.ss_id = null;
                    map.put("线路", parentModel.getName());
                }
            }
        } else {
            // No parent row means nothing is chosen, so every location field and the title are
            // cleared, while locationType keeps its old value.
            mFilter.plate_id = null;
            mFilter.area_id = null;
            mFilter.sl_id = null;
            mFilter.ss_id = null;
            mTabTitle = null;
        }
        if (mUpdateListener != null) {
            mUpdateListener.onConfirmClick();
        }
        // The map holds only the keys that were filled above; it stays empty when no parent was
        // chosen.
        AnalyticsClick("RentList-Location-Submit", map);
    }

    /**
     * Joins every id with a comma and then trims the trailing one. Ids 3 and 7 give "3,7"; an
     * empty list gives "".
     */
    private String getPlateId(List<AreaLocationModel> list) {
        StringBuilder builder = new StringBuilder();
        for (AreaLocationModel model : list) {
            builder.append(model.getId());
            builder.append(",");
        }
        String ids = builder.toString();
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    /**
     * Puts the separator before every name except the first, so names A and B give "A,B" with no
     * trim needed.
     */
    private String getPlateName(List<AreaLocationModel> list) {
        StringBuilder builder = new StringBuilder();
        for (AreaLocationModel model : list) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(model.getName());
        }
        return builder.toString();
    }

    @Override
    public int initViews() {
        return R.layout.fragment_filter_loc_type;
    }

    @Override
    public void initParams() {
        // A flag value of 1 turns on the metro or area option; any other value hides the button,
        // and a hidden button gets no click listener.
        OpenCityInfoResponse config = LocationUtils.readCity();
        if (config.getSubway() == 1) {
            rb_metro.setOnClickListener(this);
            rb_metro.setVisibility(View.VISIBLE);
        } else {
            rb_metro.setVisibility(View.GONE);
        }
        if (config.getArea() == 1) {
            rb_area.setOnClickListener(this);
            rb_area.setVisibility(View.VISIBLE);
        } else {
            rb_area.setVisibility(View.GONE);
        }

        // setUp must run before addFragmentToCache, because fragments are placed into fl_content.
        mTabFragment = FragmentCacheManager.instance();
        mTabFragment.setUp(this, R.id.fl_content);
        // Each child gets a "type" argument. It also gets the saved parent and child ids, but only
        // if mFilter's locationType matches that child, so a child can restore its earlier choice.
        int locationType = mFilter.locationType;
        RadioButton clickView = rb_area;
        Bundle args = new Bundle();
        args.putInt("type", 1);
        if (locationType == 1) {
            args.putString("parent_id", mFilter.area_id);
            args.putString("child_id", mFilter.plate_id);
            clickView = rb_area;
        }
        // A child is cached only when its option is enabled, so a disabled option has no fragment
        // and its button maps to nothing.
        if (config.getArea() == 1) {
            mTabFragment.addFragmentToCache(rb_area, HouseFilterLocationFragment.class, "area", args);
        }
        Bundle args1 = new Bundle();
        args1.putInt("type", 2);
        if (locationType == 2) {
            args1.putString("parent_id", mFilter.sl_id);
            args1.putString("child_id", mFilter.ss_id);
            clickView = rb_metro;
        }
        if (config.getSubway() == 1) {
            mTabFragment.addFragmentToCache(rb_metro, HouseFilterLocationFragment.class, "metro", args1);
        }
        if (clickView == null) {
            return;
        }
        // Posting defers the click until initParams has returned and both children are cached. The
        // click goes through onClick to show the child and set mCurLocFragment.
        clickView.post(clickView::performClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On later resumes, it re-selects the child that matches the saved locationType without a
        // click, checks its button, and pushes the saved ids back into that child so it matches
        // mFilter.
        if (!mIsFirstResume) {
            OpenCityInfoResponse config = LocationUtils.readCity();
            if (mFilter.locationType == 1) {
                if (config.getArea() == 1) {
                    HouseFilterLocationFragment fragment = (HouseFilterLocationFragment) mTabFragment.setCurrentFragment(rb_area);
                    rb_area.setChecked(true);
                    fragment.setCurrentIndex(mFilter.area_id, mFilter.plate_id);
                    mCurLocFragment = fragment;
                }
            } else if (mFilter.locationType == 2) {
                if (config.getSubway() == 1) {
                    HouseFilterLocationFragment fragment = (HouseFilterLocationFragment) mTabFragment.setCurrentFragment(rb_metro);
                    rb_metro.setChecked(true);
                    fragment.setCurrentIndex(mFilter.sl_id, mFilter.ss_id);
                    mCurLocFragment = fragment;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only a non-null result replaces mCurLocFragment, so clicking a button with no cached
        // child keeps the old one.
        Fragment fragment = mTabFragment.setCurrentFragment(v);
        if (fragment != null) {
            mCurLocFragment = (HouseFilterLocationFragment) fragment;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Returns no FilterModel rows, because this tab draws its content through child fragments
     * instead.
     */
    @Override
    public List<FilterModel> getFilterData() {
        return null;
    }

}
