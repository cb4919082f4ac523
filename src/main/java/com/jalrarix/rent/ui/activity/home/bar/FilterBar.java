/*
 * Shows one filter group from a FilterModel as a titled grid of tappable options and records the
 * user's picks back into that model. When the model's maximum choice count is 1, a tap replaces
 * the previous pick; for larger counts, picks accumulate up to that limit. setFilterData builds
 * the grid and restores chosen items, the view holders handle taps, and the model's single or
 * multi result is rewritten after every change. mLastCheck and the two mMaxChoose lists track
 * which option views are highlighted, so a reset or a new pick can unhighlight them.
 */
package com.jalrarix.rent.ui.activity.home.bar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.base.BaseAppBar;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FilterBar extends BaseAppBar {

    @BindView(R.id.tv_title)
    public TextView mTitle;

    @BindView(R.id.line)
    public View line;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Model currently shown; taps write their result into it.
     */
    protected FilterModel mFilterData;
    /**
     * Highlighted view and its option in single mode, assigned together so cancelLast can reset
     * both.
     */
    private TextView mLastCheck;
    private FilterModel.KeyValue mLastCheckData;
    private int mMax = 1;//1 为单选，其他为多选个数
    //列表修改过，与上次进入相比
    protected boolean mHasItemChange = true;
    private RecyclerAdapter<RecyclerDataHolder> mAdapter;
    private GridLayoutManager mGManager;
    /**
     * True until the first grid is built. While true, setFilterData builds the grid even when a
     * reset is requested, and addItem installs holders instead of refreshing.
     */
    private boolean mIsFirst = true;
    /**
     * Highlighted views and their options in multi mode, kept in step by onClick and resetInput;
     * checkMax counts the data list.
     */
    private List<TextView> mMaxChoose = new ArrayList<>();
    private List<FilterModel.KeyValue> mMaxChooseData = new ArrayList<>();

    public FilterBar(Context context) {
        super(context);
    }

    public FilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void resetInput() {
        // Single mode has only one highlighted item to clear; multi mode unhighlights every
        // tracked view and empties both lists.
        if (mMax == 1) {
            cancelLast();
            // Marked as changed only when a pick existed before the reset.
            if (mFilterData.getSingleResult() != null)
                mHasItemChange = true;
            mFilterData.setSingleResult(null);
        } else {
            if (mMaxChooseData.size() > 0)
                mHasItemChange = true;
            for (TextView tv : mMaxChoose) {
                updateState(tv, false);
            }
            for (FilterModel.KeyValue each : mMaxChooseData) {
                each.isChosen = false;
            }
            mMaxChooseData.clear();
            mMaxChoose.clear();
            mFilterData.setMultResult(null);
        }
    }

    protected void cancelLast() {
        // Does nothing before the first pick in single mode.
        if (mLastCheck != null) {
            mLastCheckData.isChosen = false;
            updateState(mLastCheck, false);
        }
    }

    @Override
    protected void initParams() {
        // Three columns until setFilterData applies the model's column count; setFilterData relies
        // on the layout manager and adapter made here.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new RecyclerAdapter<RecyclerDataHolder>

                (mContext);
        mGManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(mGManager);
        mRecyclerView.setAdapter(mAdapter);

        mHasItemChange = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bar_filter_house;
    }

    public void setFilterData(FilterModel filterData) {
        if (filterData == null)
            return;
        mFilterData = filterData;
        // A reset request is consumed once. The flag is cleared first, and selections are cleared
        // instead of rebuilding the grid, so the next call rebuilds. A grid not built yet is built
        // with its choices cleared.
        if (mFilterData.needReset && !mIsFirst) {
            mFilterData.needReset = false;
            resetInput();
        } else {
            mMax = filterData.getMaxChoose();
            String title = filterData.getTitle();
            if (!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
                mTitle.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the divider's space while the title collapses.
                line.setVisibility(View.INVISIBLE);
                mTitle.setVisibility(View.GONE);
            }
            mGManager.setSpanCount(filterData.getColumn());
            addItem(filterData);
            // Runs after the grid is built, so a reset requested on first display also clears the
            // stored results.
            if (mFilterData.needReset) {
                mFilterData.needReset = false;
                resetInput();
            }
        }
    }

    private void addItem(FilterModel filterData) {
        // Rebuilt from the model on every build, so old multi picks are not counted twice.
        mMaxChooseData.clear();
        mMaxChoose.clear();
        List<FilterModel.KeyValue> content = filterData.getContent();
        if(content==null)
            return;
        List<RecyclerDataHolder> holders = new ArrayList<>();
        for (FilterModel.KeyValue data : content) {
            if (filterData.needReset)
                data.isChosen = false;
            // Custom entries get no grid cell but still count as picks when chosen.
            if (!data.isCustomData)
                holders.add(new ItemDataHolder(data));
            if (data.isChosen) {
                // In single mode, the last chosen entry wins if several are marked.
                if (mMax == 1) {
                    filterData.setSingleResult(data);
                } else {
                    mMaxChooseData.add(data);
                    filterData.setMultResult(mMaxChooseData);
                }
            }
        }
        // Later builds keep the first holders and only refresh them, which rebinds each cell and
        // reruns setData.
        if (mIsFirst) {
            mIsFirst = false;
            mAdapter.setDataHolders(holders);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hook for single-mode taps; FilterAreaSizeBar overrides it to defer writing the pick.
     */
    protected void saveSingleResult(boolean isChosen, FilterModel.KeyValue data) {
        if (isChosen)
            mFilterData.setSingleResult(data);
        else
            mFilterData.setSingleResult(null);
        mHasItemChange = true;
    }

    private void saveMultResult() {
        // With no highlighted view, the multi result is cleared rather than stored as an empty
        // list.
        if (mMaxChoose.size() > 0) {
            mFilterData.setMultResult(mMaxChooseData);
        } else {
            mFilterData.setMultResult(null);
        }
        mHasItemChange = true;
    }

    private boolean checkMax() {
        // True while another pick fits: with mMax 3, two picks return true and three return false.
        return mMaxChooseData.size() < mMax;
    }

    private void updateState(TextView checkState, boolean isCheck) {
        if (isCheck) {
            checkState.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            checkState.setBackgroundResource(R.drawable.shape_filter_house_item_bg_selected);
        } else {
            checkState.setTextColor(ContextCompat.getColor(mContext, R.color.text_common_3));
            checkState.setBackgroundResource(R.drawable.shape_filter_house_item_bg);
        }
    }

    private class ItemDataHolder extends RecyclerDataHolder<FilterModel.KeyValue> {
        private ItemDataHolder(FilterModel.KeyValue data) {
            super(data);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(View v, int viewType) {
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, FilterModel.KeyValue data) {
            ViewHolder mHolder = (ViewHolder) holder;
            mHolder.setData(data);
        }

        @Override
        public int getLayoutId() {
            return R.layout.bar_filter_house_item;
        }

        @NBSInstrumented
        private class ViewHolder extends RecyclerViewHolder implements View.OnClickListener {

            TextView check_state;
            FilterModel.KeyValue mData;

            public ViewHolder(View itemView) {
                super(itemView);
                check_state = (TextView) itemView;
                check_state.setOnClickListener(this);
            }

            public void setData(FilterModel.KeyValue data) {
                if (data == null)
                    return;
                mData = data;
                check_state.setText(data.value);
                updateState(check_state, data.isChosen);
                // Rebinding a chosen cell registers its view, so later taps and resets can
                // unhighlight it.
                if (mMax == 1 && data.isChosen) {
                    mLastCheck = check_state;
                    mLastCheckData = data;
                } else if (data.isChosen) {
                    mMaxChoose.add(check_state);
                }
            }

            @Override
            public void onClick(View v) {
                // The trace engine calls bracket the handler for the monitoring library.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // cancelLast runs first even for the same cell. Tapping the chosen item gives
                // isCheck false, so the item ends unchosen and the result is cleared.
                boolean isCheck = !mData.isChosen;
                if (mMax == 1) {
                    cancelLast();
                    mData.isChosen = isCheck;
                    mLastCheck = (TextView) v;
                    mLastCheckData = mData;
                    updateState(check_state, isCheck);
                    saveSingleResult(isCheck, mData);
                } else {
                    // Under the limit, a tap toggles the cell; at the limit, only a tap on an
                    // already chosen cell is allowed, and it deselects that cell. With mMax 3 and
                    // three picks, tapping a fourth cell shows the limit toast.
                    if (checkMax()) {
                        if (isCheck) {
                            mMaxChoose.add((TextView) v);
                            mMaxChooseData.add(mData);
                        } else {
                            mMaxChoose.remove(v);
                            mMaxChooseData.remove(mData);
                        }
                        mData.isChosen = isCheck;
                        updateState(check_state, isCheck);
                        saveMultResult();
                    } else {
                        if (mMaxChoose.contains(v)) {
                            mMaxChoose.remove(v);
                            mMaxChooseData.remove(mData);
                            mData.isChosen = false;
                            updateState(check_state, false);
                            saveMultResult();
                        } else {
                            // The toast says at most mMax items can be chosen.
                            ToastUtils.showShort("最多可选" + mMax + "项");
                        }
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        }
    }
}
