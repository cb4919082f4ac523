/*
 * Base for the filter panels shown under each tab of the house list. A subclass supplies its
 * FilterModel rows through getFilterData, and initParams wraps them in FilterHouseDataHolder items
 * for the recycler adapter. The confirm button routes into onOkClick and the reset button flags
 * every row for reset. The shared HouseFilterData should be handed in with setDefaultValue before
 * initParams runs; otherwise an empty one is created. The recoverChooseState helpers re-mark which
 * KeyValue options are chosen from an earlier selection, and can push that selection into the
 * row's FilterModel.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import butterknife.OnClick;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.activity.home.bar.FilterModel;
import com.jalrarix.rent.ui.activity.home.holder.FilterHouseDataHolder;
import com.jalrarix.rent.ui.activity.home.model.HouseFilterData;
import com.jalrarix.rent.ui.base.BaseAppFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFilterFragment extends BaseAppFragment {

    /**
     * Filter state shared with the host list; setDefaultValue stores the caller's object itself,
     * so changes made here are seen by the host.
     */
    protected HouseFilterData mFilter;

    /**
     * Host to notify on confirm; the host sets it each time this panel opens.
     */
    protected UpdateFilterListener mUpdateListener;

    protected boolean mIsFirstResume = true;

    /**
     * Rows currently shown; null until initParams, which is why reset checks it first.
     */
    protected List<FilterModel> mShowData;

    /**
     * Host's page id, copied in so getAnalyticsPageId reports the host page.
     */
    public String mPageId;

    public void setUpdateListener(UpdateFilterListener updateListener) {
        mUpdateListener = updateListener;
    }

    @OnClick(R.id.bt_confirm)
    public void onConfirmClick() {
        onOkClick();
    }


    @OnClick(R.id.bt_reset)
    public void onResetClick() {
       // Reset only sets needReset on each row and redraws; the holders are left to clear their
       // own choices, and mFilter is not touched here.
       if(mShowData != null){
           for (FilterModel filterModel : mShowData){
               filterModel.needReset = true;
           }
           mAdapter.notifyDataSetChanged();
       }
    }

    @Override
    public String getAnalyticsPageId() {
        return mPageId;
    }

    @Override
    protected boolean needAnalytics() {
        return false;
    }

    protected abstract void onOkClick();

    /**
     * Gives an empty string rather than null when nothing is chosen.
     */
    protected String getValue(FilterModel.KeyValue keyValue) {
        return (keyValue != null) ? keyValue.value : "";
    }

    /**
     * Joins the chosen values with commas, e.g. values "1" and "3" give "1,3"; a null or empty
     * list gives "". The endsWith trim drops the separator added after the last value.
     */
    protected String getValues(List<FilterModel.KeyValue> kvs) {
        if (kvs != null && kvs.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (FilterModel.KeyValue kv : kvs) {
                builder.append(kv.value);
                builder.append(",");
            }
            String values = builder.toString();
            if (values.endsWith(",")) {
                values = values.substring(0, values.length() - 1);
            }
            return values;
        }
        return "";
    }


    public void setDefaultValue(HouseFilterData houseQueryData) {
        mFilter = houseQueryData;
    }

    @Override
    public int initViews() {
        return R.layout.fragment_filter_h_type;
    }

    @Override
    public void initParams() {
        // The recycler and adapter must exist before showFilter hands rows to mAdapter.
        super.initRefreshRecyclerView();
        if (mFilter == null) {
            mFilter = new HouseFilterData();
        }
        mRecyclerView.setItemViewCacheSize(10);
        mShowData = getFilterData();
        showFilter(mShowData);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mIsFirstResume) {
            mIsFirstResume = false;
        }
    }

    protected abstract List<FilterModel> getFilterData();

    /**
     * tab展示的title
     */
    public abstract String getTabTitle();

    public abstract String getDefaultTabTitle();

    protected void showFilter(List<FilterModel> filterModels) {
        if (filterModels == null) {
            return;
        }
        // Each holder gets its position, counting from 0.
        List dataHolds = new ArrayList<>();
        int index = 0;
        for (FilterModel filterModel : filterModels) {
            dataHolds.add(new FilterHouseDataHolder(filterModel, index));
            index++;
        }
        mAdapter.setDataHolders(dataHolds);
    }

    /**
     * 单选重准状态
     */
    protected void recoverChooseState(List<FilterModel.KeyValue> data, FilterModel.KeyValue last) {
        recoverChooseState(data, last, null);
    }

    /**
     * Single choice: only items whose key equals last.key stay chosen; a null last clears them all
     * and stores null as the model's single result.
     */
    protected void recoverChooseState(List<FilterModel.KeyValue> data, FilterModel.KeyValue last, FilterModel filterModel) {
        if (data == null) return;
        for (FilterModel.KeyValue keyValue : data) {
            if (last == null) {
                keyValue.isChosen = false;
            } else if (keyValue.key == last.key) {
                keyValue.isChosen = true;
            } else {
                keyValue.isChosen = false;
            }
        }
        if (filterModel != null) {
            filterModel.setSingleResult(last);
        }
    }

    /**
     * 多选状态下恢复选中状态
     */
    protected void recoverChooseState(List<FilterModel.KeyValue> data, List<FilterModel.KeyValue> last) {
        recoverChooseState(data, last, null);
    }

    /**
     * Multi choice: every item is cleared first, then each item matching a key in last is marked;
     * the list, or null when last is null, is also stored in filterModel when one is given.
     */
    protected void recoverChooseState(List<FilterModel.KeyValue> data, List<FilterModel.KeyValue> last, FilterModel filterModel) {
        if (data == null) return;
        for (FilterModel.KeyValue keyValue : data) {
            keyValue.isChosen = false;
        }
        if (last != null) {
            for (FilterModel.KeyValue select : last) {
                for (FilterModel.KeyValue keyValue : data) {
                    if (keyValue.key == select.key) {
                        keyValue.isChosen = true;
                    }
                }
            }
            if (filterModel != null) {
                filterModel.setMultResult(last);
            }
        } else if (filterModel != null) {
            filterModel.setMultResult(null);
        }
    }


    public interface UpdateFilterListener {

        void onConfirmClick();
    }
}
