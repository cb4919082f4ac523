/*
 * Shows a list of sub-areas with a "no limit" entry first, and tracks up to three chosen areas.
 * `initParams` reads the child list and a comma-separated id string from the arguments, marks the
 * matching entries and fills `mChoose`. `setCurrentIndex` and `resetChoose` let the parent change
 * the selection later. Each click outside "no limit" posts a `ChooseChildEvent` on the default
 * `EventBus`, and `getChooseLoc` returns the live choice list.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.AreaLocationModel;
import com.jalrarix.rent.ui.activity.home.holder.ChooseLocationDataHolder;
import com.jalrarix.rent.ui.activity.home.model.event.ChooseChildEvent;
import com.jalrarix.rent.ui.base.BaseAppFragment;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HouseFilterLocationChildFragment extends BaseAppFragment implements RecycleViewCallBack<AreaLocationModel> {
    private static final int MAX_CHOOSE = 3;
    @BindView(R.id.fl_bg)
    public FrameLayout fl_bg;
    private List<AreaLocationModel> mChild;
    /**
     * Chosen entries in list order; `getChooseLoc` hands out this same list, so later clicks and
     * resets change what callers hold.
     */
    private List<AreaLocationModel> mChoose = new ArrayList<>();
    private AreaLocationModel mLimitArea;
    /**
     * True while "no limit" is the active choice; `resetChoose` does nothing while it is set.
     */
    private boolean mIsDefault = true;

    @Override
    public int initViews() {
        return R.layout.base_recycler_view_no_title;
    }

    @Override
    public void initParams() {
        fl_bg.setBackgroundResource(R.color.grey_2);

        try {
            mChild = getArguments().getParcelableArrayList("child");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.initRefreshRecyclerView();
        // Without child data the list stays empty, and later calls bail out on the same null
        // check.
        if (mChild == null) return;
        String locCid = getArguments().getString("locCid", "");
        AreaLocationModel noLimit = new AreaLocationModel();
        noLimit.setName(getString(R.string.no_limit));
        noLimit.setId("-1");
        // The "no limit" entry, id "-1", is inserted at position 0 of the argument list itself,
        // and is remembered so clicks can unmark it.
        mChild.add(0, noLimit);
        mLimitArea = noLimit;
        if (TextUtils.isEmpty(locCid)) {
            noLimit.isChosen = true;
        } else {
            mIsDefault = false;
        }
        // For example, "12,15" becomes ["12","15"], and children with those ids are marked chosen
        // and added to `mChoose` in the order of the children.
        String[] split = locCid.split(",");
        ArrayList<String> list = new ArrayList<>(Arrays.asList(split));
        List contents = new ArrayList<>();
        for (Iterator<AreaLocationModel> iterator = mChild.iterator(); iterator.hasNext(); ) {
            AreaLocationModel model = iterator.next();
            for (String str : list) {
                if (model.getId().equals(str)) {
                    model.isChosen = true;
                    mChoose.add(model);
                    break;
                }
            }
            ChooseLocationDataHolder holder = new ChooseLocationDataHolder(model, this);
            contents.add(holder);
        }
        mAdapter.setDataHolders(contents);
    }

    public void setCurrentIndex(String cid) {
        if (cid == null) return;

        String[] split = cid.split(",");
        ArrayList<String> list = new ArrayList<>(Arrays.asList(split));
        mChoose.clear();
        mIsDefault = false;
        // Clearing the choices and `mIsDefault` happens even when there is no child data.
        if (mChild == null) return;
        for (AreaLocationModel model : mChild) {
            for (String str : list) {
                if (model.getId().equals(str)) {
                    model.isChosen = true;
                    mChoose.add(model);
                    break;
                }
                model.isChosen = false;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void resetChoose() {
        if (mIsDefault) return;
        if (mChild == null) return;
        mIsDefault = true;
        for (AreaLocationModel model : mChild) {
            // "No limit" is found by its display name, not by its id.
            if (model.getName().equals(getString(R.string.no_limit))) {
                model.isChosen = true;
            } else {
                model.isChosen = false;
            }
        }
        mAdapter.notifyDataSetChanged();
        mChoose.clear();
    }

    public List<AreaLocationModel> getChooseLoc() {
        return mChoose;
    }


    @Override
    protected boolean needAnalytics() {
        return false;
    }

    @Override
    public void onItemClick(int position, AreaLocationModel item) {
        // Cleared first so that the following `resetChoose` call does not return early.
        mIsDefault = false;
        if (item.getName().equals(getString(R.string.no_limit))) {
            resetChoose();
        } else {
            mLimitArea.isChosen = false;
            if (mChoose.contains(item)) {
                // At least one area must stay chosen; removing the last one only shows a toast.
                if (mChoose.size() == 1) {
                    ToastUtils.showShort("最少需要选择1项");
                } else {
                    item.isChosen = false;
                    mChoose.remove(item);
                }
            } else {
                // `MAX_CHOOSE` caps the choices at 3; further picks only show a toast.
                if (mChoose.size() < MAX_CHOOSE) {
                    mChoose.add(item);
                    item.isChosen = true;
                } else {
                    ToastUtils.showShort("最多可选3项");
                }
            }
            mAdapter.notifyDataSetChanged();
            // The event is posted after every non-"no limit" click, even when a limit toast
            // blocked the change.
            ChooseChildEvent event = new ChooseChildEvent();
            EventBus.getDefault().post(event);
        }
    }

}
