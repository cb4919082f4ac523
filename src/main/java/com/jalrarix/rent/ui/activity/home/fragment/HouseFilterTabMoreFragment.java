/*
 * Builds the "more" filter tab as six list sections: room type, size, orientation, facilities,
 * special features and panoramic viewing. The options come from the global rent config plus the
 * choices saved in mFilter. getFilterData supplies the sections, and showFilter wraps them in
 * holders for the RecyclerView. onOkClick and onResume read the sections back by fixed position, 0
 * to 5, so all three depend on the order set in loadType4.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.support.v7.widget.RecyclerView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.ui.activity.home.bar.FilterAreaSizeBar;
import com.jalrarix.rent.ui.activity.home.bar.FilterModel;
import com.jalrarix.rent.ui.activity.home.holder.FilterHouseAreaDataHolder;
import com.jalrarix.rent.ui.activity.home.holder.FilterHouseDataHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HouseFilterTabMoreFragment extends BaseFilterFragment {

    /**
     * Holder for the size section at position 1. It is kept apart because that row has its own
     * view type.
     */
    private FilterHouseAreaDataHolder mAreaHolder;
    private String mTabTitle;

    public HouseFilterTabMoreFragment() {
    }

    @Override
    public List<FilterModel> getFilterData() {
        return loadType4();
    }

    @Override
    public String getTabTitle() {
        return mTabTitle;
    }

    @Override
    public String getDefaultTabTitle() {
        return getString(R.string.house_filter_tab_4);
    }

    @Override
    public void onResetClick() {
        super.onResetClick();
    }

    /**
     * Copies each section's result into mFilter in order. The title becomes the tab's default name
     * if any section has a choice, and null otherwise.
     */
    @Override
    protected void onOkClick() {
        if (mShowData == null) {
            mTabTitle = null;
        } else {
            boolean isChoose = false;
            mFilter.roomTypeData = mShowData.get(0).getSingleResult();
            if (mFilter.roomTypeData != null) {
                isChoose = true;
            }
            // The size row at position 1 can refuse the confirm, which returns before notifying or
            // logging. When that row has no view holder yet, the check is skipped.
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(1);
            if (viewHolder != null && viewHolder.itemView instanceof FilterAreaSizeBar && !((FilterAreaSizeBar) viewHolder.itemView).onOkCheckClick()) {
                return;
            }
            mFilter.roomSizeData = mShowData.get(1).getSingleResult();
            if (mFilter.roomSizeData != null) {
                isChoose = true;
            }
            mFilter.orientationData = mShowData.get(2).getSingleResult();
            if (mFilter.orientationData != null) {
                isChoose = true;
            }
            List<FilterModel.KeyValue> data = mShowData.get(3).getMultResult();
            if (data != null) {
                // The multi-choice results are copied into new lists, so mFilter keeps its own
                // list apart from the one in the section.
                mFilter.facilitiesList = new ArrayList<>(data);
                isChoose = true;
            } else {
                mFilter.facilitiesList = null;
            }
            data = mShowData.get(4).getMultResult();
            if (data != null) {
                mFilter.specialList = new ArrayList<>(data);
                isChoose = true;
            } else {
                mFilter.specialList = null;
            }
            mFilter.view360Data = mShowData.get(5).getSingleResult();
            if (mFilter.view360Data != null) {
                isChoose = true;
            }
            if (isChoose) {
                mTabTitle = getDefaultTabTitle();
            } else {
                mTabTitle = null;
            }
        }

        if (mUpdateListener != null) {
            mUpdateListener.onConfirmClick();
        }
        // The analytics map always has all six keys, including the empty sections, formatted by
        // getValue and getValues.
        HashMap<String, String> map = new HashMap<>();
        map.put("户型", getValue(mFilter.roomTypeData));
        map.put("面积", mFilter.getRoomSize());
        map.put("朝向", getValue(mFilter.orientationData));
        map.put("配套", getValues(mFilter.facilitiesList));
        map.put("特色信息", getValues(mFilter.specialList));
        map.put("全景看房", getValue(mFilter.view360Data));
        AnalyticsClick("RentList-More-Submit", map);
    }

    /**
     * The order of the sections here fixes the indexes used elsewhere. Facilities and special
     * features set maxChoose to the number of options, so any or all of them can be picked.
     */
    private List<FilterModel> loadType4() {

        RentAllConfigBean data = AppRentFileConfig.getInstance().getGlobalConfig();

        List<FilterModel> list = new ArrayList<>(4);

        FilterModel item = new FilterModel();
        item.setTitle("户型");
        item.setColumn(4);
        item.setSingleResult(mFilter.roomTypeData);
        item.setContent(changeRoomMode(data.getHouse_type()));
        list.add(item);

        item = new FilterModel();
        item.setTitle("面积");
        item.setColumn(4);
        item.setSingleResult(mFilter.roomSizeData);
        item.setContent(changeRoomSizeMode(data.getAcreage()));
        list.add(item);

        item = new FilterModel();
        item.setTitle("朝向");
        item.setColumn(4);
        item.setSingleResult(mFilter.orientationData);
        item.setContent(changeMode(data.getOrientation()));
        list.add(item);

        item = new FilterModel();
        item.setTitle("配套");
        item.setColumn(4);
        item.setMultResult(mFilter.facilitiesList);
        item.setContent(changeMode1(data.getRoom_facilities()));
        item.setMaxChoose(item.getContent().size());
        list.add(item);

        item = new FilterModel();
        item.setTitle("特色");
        item.setColumn(3);
        item.setMultResult(mFilter.specialList);
        item.setContent(changeMode2(data.getSpecial()));
        item.setMaxChoose(item.getContent().size());
        list.add(item);

        item = new FilterModel();
        item.setTitle("全景看房");
        item.setColumn(3);
        item.setSingleResult(mFilter.view360Data);
        item.setContent(get360View());
        list.add(item);

        return list;
    }

    /**
     * Fixed two-option list with key 0 for no limit and key 1 for panoramic viewing, followed by
     * restoring the saved choice.
     */
    private List<FilterModel.KeyValue> get360View() {

        List<FilterModel.KeyValue> list = new ArrayList<>();

        list.add(new FilterModel.KeyValue(0, "不限"));
        list.add(new FilterModel.KeyValue(1, "全景看房"));
        recoverChooseState(list, mFilter.view360Data);

        return list;
    }


    /**
     * Uses the config's own keys, unlike the room type, size and orientation lists, which number
     * their options by position.
     */
    private List<FilterModel.KeyValue> changeMode2(List<RentAllConfigBean.SpecialBean> data) {
        List<FilterModel.KeyValue> list = new ArrayList<>();
        for (RentAllConfigBean.SpecialBean value : data) {
            list.add(new FilterModel.KeyValue(value.getKey(), value.getValue()));
        }
        recoverChooseState(list, mFilter.specialList);
        return list;
    }


    private List<FilterModel.KeyValue> changeMode1(List<RentAllConfigBean.RoomFacilitiesBean> data) {
        List<FilterModel.KeyValue> list = new ArrayList<>();
        for (RentAllConfigBean.RoomFacilitiesBean value : data) {
            list.add(new FilterModel.KeyValue(value.getKey(), value.getValue()));
        }
        recoverChooseState(list, mFilter.facilitiesList);
        return list;
    }

    /**
     * Keys run from 0 in config order, and each option carries its min and max. One extra entry
     * with key -1, no label and the isCustomData flag is always appended last; for example, three
     * config ranges give keys 0, 1, 2 and -1.
     */
    private List<FilterModel.KeyValue> changeRoomSizeMode(List<RentAllConfigBean.AcreageBean> data) {
        List<FilterModel.KeyValue> list = new ArrayList<>();
        int i = 0;
        for (RentAllConfigBean.AcreageBean value : data) {
            FilterModel.KeyValue keyValue = new FilterModel.KeyValue(i, value.getValue());
            keyValue.setMin(value.getMin());
            keyValue.setMax(value.getMax());
            list.add(keyValue);
            i++;
        }

        FilterModel.KeyValue value = new FilterModel.KeyValue(-1, null);
        value.isCustomData = true;
        list.add(value);

        recoverChooseState(list, mFilter.roomSizeData);
        return list;
    }

    /**
     * Orientation options get keys by position, so "a", "b" become keys 0 and 1.
     */
    private List<FilterModel.KeyValue> changeMode(List<String> data) {
        List<FilterModel.KeyValue> list = new ArrayList<>();
        int i = 0;
        for (String value : data) {
            list.add(new FilterModel.KeyValue(i, value));
            i++;
        }
        recoverChooseState(list, mFilter.orientationData);
        return list;
    }

    private List<FilterModel.KeyValue> changeRoomMode(List<String> data) {
        List<FilterModel.KeyValue> list = new ArrayList<>();
        int i = 0;
        for (String value : data) {
            list.add(new FilterModel.KeyValue(i, value));
            i++;
        }
        recoverChooseState(list, mFilter.roomTypeData);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On later resumes, it re-applies mFilter to every section's options and result, then
        // redraws the whole list so any unconfirmed changes are dropped.
        if (!mIsFirstResume && mShowData != null) {
            recoverChooseState(mShowData.get(0).getContent(), mFilter.roomTypeData, mShowData.get(0));
            recoverChooseState(mShowData.get(1).getContent(), mFilter.roomSizeData, mShowData.get(1));
            recoverChooseState(mShowData.get(2).getContent(), mFilter.orientationData, mShowData.get(2));
            recoverChooseState(mShowData.get(3).getContent(), mFilter.facilitiesList, mShowData.get(3));
            recoverChooseState(mShowData.get(4).getContent(), mFilter.specialList, mShowData.get(4));
            recoverChooseState(mShowData.get(5).getContent(), mFilter.view360Data, mShowData.get(5));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void showFilter(List<FilterModel> showData) {
        if (showData == null) {
            return;
        }
        List dataHolders = new ArrayList<>();
        int i = 0;
        for (FilterModel value : showData) {
            if (i == 1) {
                mAreaHolder = new FilterHouseAreaDataHolder(value, i);
                dataHolders.add(mAreaHolder);
            } else {
                dataHolders.add(new FilterHouseDataHolder(value, i));
            }
            i++;
        }

        mAdapter.setDataHolders(dataHolders);
    }

}
