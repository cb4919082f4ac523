/*
 * Builds and shows a full-screen house filter panel, and writes the user's choices back into the
 * shared filter object (`mFilter`) when OK is pressed. `loadFilterData` turns the global rent
 * config into eight `FilterModel` sections in a fixed order, each seeded with the previous
 * selection from `mFilter`. `showFilter` puts a rent-range holder ahead of those sections and
 * skips the placeholder section. `onOkClick` reads the sections back by position, so the order in
 * `loadFilterData` and the indices in `onOkClick` must change together. The confirmed filter then
 * goes to the host's `ConfirmListener`, and an analytics event is sent.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.ui.activity.home.bar.FilterModel;
import com.jalrarix.rent.ui.activity.home.holder.FilterHouseDataHolder;
import com.jalrarix.rent.ui.activity.home.holder.FilterHouseMoneyDataHolder;
import com.jalrarix.rent.ui.activity.home.model.ConditionMoneyModel;
import com.jalrarix.rent.ui.activity.home.model.HouseFilterData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HouseFilterAllFragment extends BaseFilterFragment {

    @BindView(R.id.pub_title_back)
    public ImageView pub_title_back;
    @BindView(R.id.pub_title_text)
    public TextView pub_title_text;
    @BindView(R.id.title_line)
    public View title_line;

    /**
     * Set only when the host context implements `ConfirmListener`; otherwise it stays null and
     * confirming neither notifies nor closes.
     */
    private ConfirmListener mListener;

    @OnClick(R.id.pub_title_back)
    public void onBackClick() {
        closeBackStackFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ConfirmListener) {
            mListener = (ConfirmListener) context;
        }
    }

    @Override
    protected List<FilterModel> getFilterData() {
        return loadFilterData();
    }

    @Override
    protected void onOkClick() {
        // Indices follow `loadFilterData`: 0 area or placeholder, 1 source, 2 lease, 3 room type,
        // 4 size, 5 orientation, 6 facilities, 7 special.
        List<FilterModel> data = mShowData;

        mFilter.money = mMoney;
        if (mNeedAreaFilter) {
            FilterModel.KeyValue kv = data.get(0).getSingleResult();
            // Key -1 is the "不限" entry added by `changeStreetBean`, so choosing it clears both the
            // plate and the `area_id`.
            if (kv != null && kv.key != -1) {
                mFilter.plateData = kv;
                mFilter.area_id = String.valueOf(kv.key);
            } else {
                mFilter.plateData = null;
                mFilter.area_id = null;
            }
        }

        mFilter.houseTypeData = data.get(1).getSingleResult();
        mFilter.leaseTypeData = data.get(2).getSingleResult();
        mFilter.roomTypeData = data.get(3).getSingleResult();
        mFilter.roomSizeData = data.get(4).getSingleResult();

        mFilter.orientationData = data.get(5).getSingleResult();

        mFilter.facilitiesList = data.get(6).getMultResult();

        mFilter.specialList = data.get(7).getMultResult();

        // The panel closes only after a listener has received the filter.
        if (mListener != null) {
            mListener.onClickConfirm(mFilter);
            onBackClick();
        }

        // Labels and values summarise the confirmed filter for analytics; the event name depends
        // on whether the area section was shown.
        HashMap labelNumberMap = new HashMap<>();
        labelNumberMap.put("租金", mFilter.getRent() + "");
        if (mNeedAreaFilter) {
            labelNumberMap.put("区域", getValue(mFilter.plateData));
        }
        labelNumberMap.put("来源", getValue(mFilter.houseTypeData));
        labelNumberMap.put("出租方式", getValue(mFilter.leaseTypeData));
        labelNumberMap.put("户型", getValue(mFilter.roomTypeData));
        labelNumberMap.put("面积", mFilter.getRoomSize());
        labelNumberMap.put("配套", getValues(mFilter.facilitiesList));
        labelNumberMap.put("特色信息", getValues(mFilter.specialList));
        if (mNeedAreaFilter) {
            AnalyticsClick("Commute-Filter-Submit", labelNumberMap);
        } else {
            AnalyticsClick("Map-Filter-Submit", labelNumberMap);
        }

    }

    @Override
    public void onResetClick() {
        // Flags the rent model before the base reset runs, so the money holder can clear its range
        // too.
        mMoney.needReset = true;
        super.onResetClick();
    }

    @Override
    public void initParams() {
        super.initParams();

        pub_title_text.setText(R.string.filter);
        pub_title_back.setImageDrawable(getTintDrawable(R.mipmap.ic_close2, R.color.title_text_color));

        title_line.setVisibility(View.GONE);
        // `false` tells `RecyclerView` that adapter changes may change its size, since the
        // sections differ in height.
        mRecyclerView.setHasFixedSize(false);
    }

    /**
     * Each section is seeded with the matching selection already in `mFilter`, so reopening the
     * panel shows the previous choices.
     */
    private List<FilterModel> loadFilterData() {
        RentAllConfigBean bean = AppRentFileConfig.getInstance().getGlobalConfig();
        List<FilterModel> data = new ArrayList<>();
        if (mNeedAreaFilter) {
            FilterModel all = new FilterModel();
            all.setTitle("区域");
            all.setSingleResult(mFilter.plateData);
            all.setContent(changeStreetBean(bean.getStreet()));
            data.add(all);
        } else {
            // placeholder keeps the result indices stable; skipped in showFilter
            FilterModel all = new FilterModel();
            all.setTitle("null");
            data.add(all);
        }
        FilterModel model = new FilterModel();
        model.setTitle("来源");
        model.setSingleResult(mFilter.houseTypeData);
        model.setContent(typeModel());
        data.add(model);

        FilterModel model1 = new FilterModel();
        model1.setSingleResult(mFilter.leaseTypeData);
        model1.setTitle("出租方式");
        model1.setContent(changeMode(bean.getLease_mode()));
        data.add(model1);

        FilterModel model2 = new FilterModel();
        model2.setTitle("户型");
        // The column value sets the section's grid width; room type, size, orientation and
        // facilities use 4, special uses 3.
        model2.setColumn(4);
        model2.setSingleResult(mFilter.roomTypeData);
        model2.setContent(changeRoomMode(bean.getHouse_type()));
        data.add(model2);

        FilterModel model3 = new FilterModel();
        model3.setTitle("面积");
        model3.setColumn(4);
        model3.setSingleResult(mFilter.roomSizeData);
        model3.setContent(changeRoomSizeMode(bean.getAcreage()));
        data.add(model3);

        FilterModel model4 = new FilterModel();
        model4.setTitle("朝向");
        model4.setColumn(4);
        model4.setSingleResult(mFilter.orientationData);
        model4.setContent(changeMode0(bean.getOrientation()));
        data.add(model4);

        FilterModel model5 = new FilterModel();
        model5.setTitle("配套设施");
        model5.setColumn(4);
        model5.setMultResult(mFilter.facilitiesList);
        model5.setContent(changeMode1(bean.getRoom_facilities()));
        // Setting the maximum to the option count allows every facility to be selected at once.
        model5.setMaxChoose(model5.getContent().size());
        data.add(model5);

        FilterModel model6 = new FilterModel();
        model6.setTitle("特色");
        model6.setColumn(3);
        model6.setMultResult(mFilter.specialList);
        model6.setContent(changeMode2(bean.getSpecial()));
        model6.setMaxChoose(model6.getContent().size());
        data.add(model6);

        return data;
    }

    /**
     * Keys come from the config's own keys, not from list position.
     */
    private List<FilterModel.KeyValue> changeMode2(List<RentAllConfigBean.SpecialBean> content) {
        List<FilterModel.KeyValue> data = new ArrayList<>();
        for (RentAllConfigBean.SpecialBean bean : content) {
            data.add(new FilterModel.KeyValue(bean.getKey(), bean.getValue()));
        }
        recoverChooseState(data, mFilter.specialList);
        return data;
    }

    private List<FilterModel.KeyValue> changeMode1(List<RentAllConfigBean.RoomFacilitiesBean> content) {
        List<FilterModel.KeyValue> data = new ArrayList<>();
        for (RentAllConfigBean.RoomFacilitiesBean bean : content) {
            data.add(new FilterModel.KeyValue(bean.getKey(), bean.getValue()));
        }
        recoverChooseState(data, mFilter.facilitiesList);
        return data;
    }

    /**
     * Keys are list positions, and each range's min/max are carried on the entry; for example, the
     * third acreage entry gets key 2 plus its own bounds.
     */
    private List<FilterModel.KeyValue> changeRoomSizeMode(List<RentAllConfigBean.AcreageBean> content) {
        List<FilterModel.KeyValue> data = new ArrayList<>();
        int i = 0;
        for (RentAllConfigBean.AcreageBean bean : content) {
            FilterModel.KeyValue value = new FilterModel.KeyValue(i++, bean.getValue());
            value.setMin(bean.getMin());
            value.setMax(bean.getMax());
            data.add(value);
        }
        recoverChooseState(data, mFilter.roomSizeData);
        return data;
    }

    /**
     * Keys are positions in the config list, so a stored lease choice matches by index; an empty
     * list yields an empty section.
     */
    private List<FilterModel.KeyValue> changeMode(List<String> content) {
        List<FilterModel.KeyValue> data = new ArrayList<>();
        int i = 0;
        for (String s : content) {
            data.add(new FilterModel.KeyValue(i++, s));
        }
        recoverChooseState(data, mFilter.leaseTypeData);
        return data;
    }

    private List<FilterModel.KeyValue> changeMode0(List<String> content) {
        List<FilterModel.KeyValue> data = new ArrayList<>();
        int i = 0;
        for (String s : content) {
            data.add(new FilterModel.KeyValue(i++, s));
        }
        recoverChooseState(data, mFilter.orientationData);
        return data;
    }

    private List<FilterModel.KeyValue> changeRoomMode(List<String> content) {
        List<FilterModel.KeyValue> data = new ArrayList<>();
        int i = 0;
        for (String s : content) {
            data.add(new FilterModel.KeyValue(i++, s));
        }
        recoverChooseState(data, mFilter.roomTypeData);
        return data;
    }

    /**
     * Keys are fixed codes rather than positions: the third option shown has key 1 and the second
     * has key 2.
     */
    private List<FilterModel.KeyValue> typeModel() {
        List<FilterModel.KeyValue> data = new ArrayList<>();
        data.add(new FilterModel.KeyValue(0, getString(R.string.home_house_type0)));
        data.add(new FilterModel.KeyValue(2, getString(R.string.home_house_type2)));
        data.add(new FilterModel.KeyValue(1, getString(R.string.home_house_type3)));
        recoverChooseState(data, mFilter.houseTypeData);
        return data;
    }

    /**
     * Always starts with a "不限" entry keyed -1, which `onOkClick` treats as no area; the other
     * keys are the numeric street aids.
     */
    public List<FilterModel.KeyValue> changeStreetBean(List<RentAllConfigBean.StreetBean> bean) {
        List<FilterModel.KeyValue> contents = new ArrayList<>();
        contents.add(new FilterModel.KeyValue(-1, "不限"));
        for (int j = 0; j < bean.size(); j++) {
            String aid = bean.get(j).getAid();
            // An empty or non-numeric aid skips only its own entry.
            if (TextUtils.isEmpty(aid)) {
                continue;
            }
            try {
                contents.add(new FilterModel.KeyValue(Integer.parseInt(aid), bean.get(j).getTitle()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        recoverChooseState(contents, mFilter.plateData);
        return contents;
    }

    /**
     * Must be set before the data is loaded; it decides whether section 0 is a real area list or a
     * placeholder, and which analytics event is sent.
     */
    public boolean mNeedAreaFilter = false;

    /**
     * Holds the rent range shared by the money holder's callback and `onOkClick`, which copies it
     * into `mFilter.money`.
     */
    private ConditionMoneyModel mMoney = new ConditionMoneyModel();

    @Override
    protected void showFilter(List<FilterModel> data) {
        if (null == data) return;

        List holders = new ArrayList<>();
        // Index -1 means no preset range is selected; only the min/max copied from the stored
        // filter carry over.
        mMoney.index = -1;
        if (mFilter.money != null) {
            mMoney.setMinMoney(mFilter.money.getMinMoney());
            mMoney.setMaxMoney(mFilter.money.getMaxMoney());
        }
        FilterHouseMoneyDataHolder holder = new FilterHouseMoneyDataHolder(mMoney);
        // When a range is picked, the bounds are stored and the preset index is cleared again.
        holder.callBack = (p, bean) -> {
            mMoney.index = -1;
            mMoney.setMinMoney(bean.getMinMoney());
            mMoney.setMaxMoney(bean.getMaxMoney());
        };
        holders.add(holder);

        // Positions start at 1 because the money holder takes the first slot; the skipped
        // placeholder consumes no position.
        int i = 1;
        for (FilterModel bean : data) {
            if (bean.getTitle().equals("null")) {
                continue;
            }
            holders.add(new FilterHouseDataHolder(bean, i));
            i++;
        }
        mAdapter.setDataHolders(holders);
    }

    @Override
    public int initViews() {
        return R.layout.fragment_filter_all_type;
    }

    @Override
    public String getDefaultTabTitle() {
        return "";
    }

    @Override
    public String getTabTitle() {
        return "";
    }

    /**
     * Implemented by the host context to receive the confirmed filter.
     */
    public interface ConfirmListener {
        void onClickConfirm(HouseFilterData bean);
    }
}
