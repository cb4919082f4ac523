/*
 * Shows a two-level area picker: a list of parent areas built from the global config (street data
 * for type 1, metro data for type 2), with one cached child fragment per parent holding its
 * sub-areas. Tapping a parent switches the visible child fragment and remembers the one shown
 * before, so that fragment's selection can be cleared when a child is picked elsewhere or the menu
 * is reset. The calls run in order initParams, loadData, showData; resetChoose and setCurrentIndex
 * only act once showData has filled mParentData.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.AreaLocationModel;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.ui.activity.home.holder.ChooseLocationParentDataHolder;
import com.jalrarix.rent.ui.activity.home.model.ModelHelper;
import com.jalrarix.rent.ui.activity.home.model.event.ChooseChildEvent;
import com.jalrarix.rent.ui.base.BaseAppFragment;
import com.jalrarix.rent.utils.FragmentCacheManager;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索主页，筛选栏 地区Fragment
 */
public class HouseFilterLocationFragment extends BaseAppFragment {
    /**
     * Parent areas currently listed, set by showData; resetChoose and setCurrentIndex return early
     * while it is null.
     */
    private List<AreaLocationModel> mParentData;
    private FragmentCacheManager mManager;
    /**
     * Position of the parent chosen on first display; stays 0 when the parent_id argument matches
     * no parent, so the first parent is selected.
     */
    private int mParentIndex = 0;
    /**
     * 1 lists street data and 2 lists metro data; read from the type argument in initParams.
     */
    private int mType = 1;
    /**
     * Parent currently marked chosen; compared by reference in the click listener, so it must be
     * set before any click is handled.
     */
    private AreaLocationModel mChoose;
    private HouseFilterLocationChildFragment mChildFragment;
    /**
     * Child fragment that was shown before the current one; its selection is cleared on
     * resetChoose and on a ChooseChildEvent.
     */
    private HouseFilterLocationChildFragment mChildLastChoose;
    private RentAllConfigBean mConfig;
    private RecycleViewCallBack<AreaLocationModel> mParentListener = new RecycleViewCallBack<AreaLocationModel>() {
        @Override
        public void onItemClick(int position, AreaLocationModel bean) {
            if (mChoose != bean) {
                mChoose.isChosen = false;
                bean.isChosen = true;
                mChoose = bean;
                mAdapter.notifyDataSetChanged();
                // The cache slot equals the parent's list position, matching the indexes used when
                // the fragments were added in showData.
                HouseFilterLocationChildFragment childFragment = (HouseFilterLocationChildFragment) mManager.setCurrentFragment(position);
                if (mChildFragment != childFragment) {
                    mChildLastChoose = mChildFragment;
                    mChildFragment = childFragment;
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns null until the posted switch in showData has run.
     */
    public List<AreaLocationModel> getChooseArea() {
        if (mChildFragment != null) {
            return mChildFragment.getChooseLoc();
        } else {
            return null;
        }
    }

    public AreaLocationModel getParentArea() {
        return mChoose;
    }


    @Override
    public int initViews() {
        return R.layout.fragment_home_filter_location;
    }

    @Override
    public void initParams() {
        super.initRefreshRecyclerView();
        // A missing type argument falls back to 1, the street list.
        mType = getArguments().getInt("type", 1);
        mConfig = AppRentFileConfig.getInstance().getGlobalConfig();
    }

    @Override
    public void loadData() {
        // With no global config, neither the child container nor the parent list is set up.
        if (mConfig == null) {
            return;
        }
        mManager = FragmentCacheManager.instance();
        // Child fragments are placed into the container with id fl_child.
        mManager.setUp(this, R.id.fl_child);
        if (mType == 1) {
            showData(ModelHelper.StreetBean2Area(mConfig.getStreet()));
        } else if (mType == 2) {
            showData(ModelHelper.RentBean2Area(mConfig.getMetro()));
        }
    }

    //恢复父子菜单
    public void resetChoose() {
        // Selects the first parent through the same listener a tap uses. For example, if parent 2
        // was shown, clicking index 0 moves fragment 2 into mChildLastChoose, and its resetChoose
        // then clears its child pick.
        if (mParentData == null) {
            return;
        }
        AreaLocationModel first = mParentData.get(0);
        mParentListener.onItemClick(0, first);
        if (mChildLastChoose != null) {
            mChildLastChoose.resetChoose();
        }

    }

    public void setCurrentIndex(String pid, String cid) {
        if (mParentData == null || TextUtils.isEmpty(pid)) {
            resetChoose();
            return;
        }
        // After the loop, index is the matching parent's position; cid is then passed to the child
        // fragment cached at that index, if the manager returns one.
        int index = 0;
        for (AreaLocationModel model : mParentData) {
            if (model.getParentId().equals(pid)) {
                mParentListener.onItemClick(index, model);
                break;
            }
            index++;
        }
        HouseFilterLocationChildFragment cacheFragment = (HouseFilterLocationChildFragment) mManager.getCacheFragment(index);
        if (cacheFragment != null)
            cacheFragment.setCurrentIndex(cid);
    }

    @Override
    protected boolean needAnalytics() {
        return false;
    }

    /**
     * 显示父数据，并且添加对应的子碎片
     *
     * @param data 父数据
     */
    private void showData(List<AreaLocationModel> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        mParentData = data;
        List<RecyclerDataHolder> holders = new ArrayList<>();
        int index = 0;
        for (AreaLocationModel locationModel : data) {
            locationModel.type = mType;
            String parentId = locationModel.getParentId();

            // Only the parent whose id equals parent_id gets locCid in its bundle, so only its
            // child fragment starts with a preset child.
            String pid = getArguments().getString("parent_id", "");
            String cid = getArguments().getString("child_id", "");

            Bundle bundle = new Bundle();
            bundle.putString("locPid", parentId);

            if (parentId.equals(pid)) {
                mParentIndex = index;
                bundle.putString("locCid", cid);
                locationModel.isChosen = true;
            }
            bundle.putParcelableArrayList("child", locationModel.getChild());
            // Each child fragment is cached under its parent's list index with tag child_<index>;
            // setCurrentFragment and getCacheFragment look it up by that index later.
            mManager.addFragmentToCache(index, HouseFilterLocationChildFragment.class, "child_" + index, bundle);

            holders.add(new ChooseLocationParentDataHolder(locationModel, mParentListener));
            index++;
        }
        // Marks the default parent as well when no parent_id matched.
        mParentData.get(mParentIndex).isChosen = true;
        mAdapter.setDataHolders(holders);
        // The switch is posted to run later, so mChildFragment stays null for a short time while
        // mChoose is already set.
        mRecyclerView.post(() -> {
            mChildFragment = (HouseFilterLocationChildFragment) mManager.setCurrentFragment(mParentIndex);
        });
        mChoose = mParentData.get(mParentIndex);
    }

    /**
     * A pick in the visible child fragment clears the previous fragment's pick, so only one
     * parent's child list holds a selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildClick(ChooseChildEvent event) {
        if (mChildLastChoose != null) {
            mChildLastChoose.resetChoose();
        }
    }
}
