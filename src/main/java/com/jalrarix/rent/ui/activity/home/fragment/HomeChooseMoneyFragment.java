/*
 * Lets the user pick a rent price range either from a fixed list of preset ranges or by dragging a
 * two-thumb range seekbar, and keeps the list selection and the slider in step. The initial choice
 * arrives as a parcelable argument and is applied in initParams. List taps, slider drags and the
 * reset button then update either mChoose or mCustomRange, and mIsCustomMoney records which of the
 * two is current. On confirm the current choice is either posted as an event, closing the
 * fragment, or handed to a listener.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.activity.home.holder.ChooseMoneyDataHolder;
import com.jalrarix.rent.ui.activity.home.model.ConditionMoneyModel;
import com.jalrarix.rent.ui.activity.home.model.ModelHelper;
import com.jalrarix.rent.ui.activity.home.model.event.ChooseMoneyEvent;
import com.jalrarix.rent.ui.base.BaseAppFragment;
import com.jalrarix.rent.ui.view.RangeSeekbar;
import com.jalrarix.rent.utils.Utils;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeChooseMoneyFragment extends BaseAppFragment implements RecycleViewCallBack<ConditionMoneyModel> {

    /**
     * 默认发送事件，为false时回调Listener
     */
    public boolean isNeedSendEvent = true;

    @BindView(R.id.range_money)
    public RangeSeekbar range_money;
    private List<ConditionMoneyModel> mData;
    /**
     * The selected preset, or null while a custom range is active; its isChosen flag is what the
     * list rows display.
     */
    private ConditionMoneyModel mChoose;
    private boolean mIsCustomMoney = false;
    /**
     * Holds the slider's range and carries index -1 from initParams on, the marker setCurrentIndex
     * and initParams use to recognise a custom range.
     */
    private ConditionMoneyModel mCustomRange = new ConditionMoneyModel();




    public static HomeChooseMoneyFragment instance(ConditionMoneyModel model) {
        HomeChooseMoneyFragment homeChooseAreaRangeFragment = new HomeChooseMoneyFragment();
        Bundle bundle = new Bundle();
        // Read back in initParams, where a null model means no preset is preselected.
        bundle.putParcelable("data", model);
        homeChooseAreaRangeFragment.setArguments(bundle);
        return homeChooseAreaRangeFragment;
    }

    @OnClick(R.id.bt_reset)
    public void onResetClick() {
        ConditionMoneyModel localData = new ConditionMoneyModel();
        // Index 0 goes through setCurrentIndex to the first preset in mData.
        localData.index = 0;
        setCurrentIndex(localData);
    }

    @OnClick(R.id.bt_confirm)
    public void onConfirmClick() {
        if (isNeedSendEvent) {
            ChooseMoneyEvent event = new ChooseMoneyEvent();
            // mIsCustomMoney decides which model is reported, so a slider drag made after a list
            // tap wins.
            if (mIsCustomMoney) {
                event.model = mCustomRange;
            } else {
                event.model = mChoose;
            }
            EventBus.getDefault().post(event);
            // Closes the picker synchronously right after the event is posted.
            getFragmentManager().popBackStackImmediate();
        } else {
            if (mChooseListener != null) {
                if (mIsCustomMoney) {
                    mChooseListener.onChooseMoney(mCustomRange);
                } else {
                    mChooseListener.onChooseMoney(mChoose);
                }
            }
        }
    }

    public void setCurrentIndex(ConditionMoneyModel model) {
        // A null model is treated as index 0, the first preset, while -1 means a custom range
        // copied from the model.
        int index = model == null ? 0 : model.index;
        if (index == -1) {
            if (mChoose != null) {
                mChoose.isChosen = false;
                mAdapter.notifyDataSetChanged();
            }
            mChoose = null;
            mIsCustomMoney = true;
            mCustomRange.setShow(model.getShowName());
            mCustomRange.setMaxMoney(model.getMaxMoney());
            mCustomRange.setMinMoney(model.getMinMoney());
            // Deferred to the seekbar's message queue, as in initParams.
            range_money.post(() -> setMoneyRangeShow(mCustomRange));
        } else {
            ConditionMoneyModel localData = mData.get(index);
            mIsCustomMoney = false;
            // Reselecting the current preset returns early and leaves the slider where it is.
            if (mChoose == localData) {
                return;
            }
            localData.index = index;
            localData.isChosen = true;
            if (mChoose != null) {
                mChoose.isChosen = false;
            }
            mChoose = localData;
            setMoneyRangeShow(localData);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initParams() {
        super.initRefreshRecyclerView();
        mCustomRange.index = -1;
        ConditionMoneyModel model = getArguments().getParcelable("data");
        // -2 marks a missing argument: nothing is chosen and the slider keeps its default.
        int index = model != null ? model.index : -2;
        mData = ModelHelper.getChooseMoneyInfo(getActivity());

        if (index == -1) {
            mIsCustomMoney = true;
            mCustomRange.setShow(model.getShowName());
            mCustomRange.setMaxMoney(model.getMaxMoney());
            mCustomRange.setMinMoney(model.getMinMoney());
            range_money.post(() -> {
                setMoneyRangeShow(mCustomRange);
            });

        } else if (index != -2) {
            mChoose = mData.get(index);
            mChoose.index = index;
            mChoose.isChosen = true;
            // Index 0 skips the slider update, so the first preset leaves the slider at its
            // default position.
            if (index != 0) {
                range_money.post(() -> {
                    setMoneyRangeShow(mChoose);
                });
            }
        }
        // Each preset gets a holder with this fragment as click callback, so row taps arrive in
        // onItemClick.
        List holders = new ArrayList<>();
        for (ConditionMoneyModel item : mData) {
            holders.add(new ChooseMoneyDataHolder(item, this));
        }
        mAdapter.setDataHolders(holders);
        // Any drag switches the picker to custom mode through rangeChange.
        range_money.setOnChangeListener((min, max) -> rangeChange(min, max));
    }


    private MoneyChooseListener mChooseListener;

    public void setChooseListener(MoneyChooseListener chooseListener) {
        mChooseListener = chooseListener;
    }

    /**
     * Mirrors the preset branch of setCurrentIndex: clears the old isChosen flag, marks the tapped
     * item with its position, refreshes the rows and moves the slider; tapping the current item
     * does nothing.
     */
    @Override
    public void onItemClick(int position, ConditionMoneyModel data) {
        if (mChoose == data) {
            return;
        }
        data.index = position;
        data.isChosen = true;
        if (mChoose != null) {
            mChoose.isChosen = false;
        }
        mChoose = data;
        mAdapter.notifyDataSetChanged();
        mIsCustomMoney = false;
        setMoneyRangeShow(data);
    }

    /**
     * Runs on every slider change, drops any preset selection and stores the thumb values in
     * mCustomRange with no show name.
     */
    private void rangeChange(int min, int max) {
        if (mChoose != null && mChoose.isChosen) {
            mChoose.isChosen = false;
            mAdapter.notifyDataSetChanged();
        }
        mChoose = null;
        mCustomRange.setShow(null);
        mCustomRange.setMinMoney(min);
        // A thumb at the slider's top end is stored as -1, an open-ended maximum; with
        // getMaxValue() 10000, a max of 10000 becomes -1 while 8000 stays 8000.
        if (max == range_money.getMaxValue()) {
            mCustomRange.setMaxMoney(-1);
        } else {
            mCustomRange.setMaxMoney(max);
        }
        mIsCustomMoney = true;
    }

    /**
     * 根据价格区间设置滑块位置
     */
    private void setMoneyRangeShow(ConditionMoneyModel money) {
        String showName = money.getShowName();
        // The 不限 (no limit) label resets both thumbs instead of computing positions.
        if (!TextUtils.isEmpty(showName) && showName.equals("不限")) {
            range_money.reset();
        } else {
            int maxReal = range_money.getMaxValue();
            float minit = Utils.progressPercent(money.getMinMoney(), maxReal);
            // An open-ended max of -1 maps back to maxReal, so the upper thumb goes to the end.
            float maxit = Utils.progressPercent(money.getMaxMoney() == -1 ? maxReal : money.getMaxMoney(), maxReal);
            range_money.setPercent(minit, maxit);
        }
    }


    @Override
    protected boolean needAnalytics() {
        return false;
    }

    public interface MoneyChooseListener {
        void onChooseMoney(ConditionMoneyModel model);
    }

    @Override
    public int initViews() {
        return R.layout.fragment_home_choose_money;
    }
}
