/*
 * Shows a bottom sheet of sort orders taken from the global config, with one entry marked chosen.
 * An optional distance entry is added in second place. Tapping a different entry moves the chosen
 * mark, tells the listener and closes the sheet. The inflated view and its list are built once and
 * reused on later onCreateView calls.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.ui.activity.home.holder.ChooseOrderByDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索主页 筛选栏 排序Fragment
 */
public class HouseFilterOrderFragment extends BottomSheetDialogFragment {
    private View mView;
    private RecyclerAdapter mOrderAdapter;
    private OrderSelectListener mListener;
    /**
     * Currently chosen order; public so a caller can preset it, otherwise the first config entry
     * is used when the list is built.
     */
    public RentAllConfigBean.OrderBean mLast;
    /**
     * Must be set before the first onCreateView, because the list is built only once and then
     * reused with the cached view.
     */
    public boolean mNeedDistanceOrder = false;

    public void setListener(OrderSelectListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Building happens only on the first call; later calls return the same view with the same
        // holders.
        if (mView == null) {
            View rootView = inflater.inflate(R.layout.dialog_order, container, false);
            RecyclerView recyclerViewOrderBy = (RecyclerView) rootView.findViewById(R.id.recycler_view_order_by);
            recyclerViewOrderBy.setHasFixedSize(true);
            recyclerViewOrderBy.setNestedScrollingEnabled(true);
            recyclerViewOrderBy.setLayoutManager(new LinearLayoutManager(getContext()));
            mOrderAdapter = new RecyclerAdapter(getContext());
            recyclerViewOrderBy.setAdapter(mOrderAdapter);
            getOrderHolder();
            TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(v -> dismiss());
            mView = rootView;
        } else {
            // A View can have only one parent, so the cached view is detached from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return mView;
    }


    private RecycleViewCallBack<RentAllConfigBean.OrderBean> callBack = new RecycleViewCallBack<RentAllConfigBean.OrderBean>() {
        @Override
        public void onItemClick(int position, RentAllConfigBean.OrderBean chooseBean) {
            // Compared by name, so tapping the entry already chosen does nothing and the sheet
            // stays open; a newly built distance entry with the same name as mLast also counts as
            // chosen.
            if (!mLast.getName().equals(chooseBean.getName())) {
                mLast.isChosen = false;
                chooseBean.isChosen = true;
                mLast = chooseBean;
                mOrderAdapter.notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onSelectOrder(chooseBean);
                }
                // dismissAllowingStateLoss still closes the sheet if the host state has already
                // been saved, where dismiss would throw.
                dismissAllowingStateLoss();
            }
        }
    };

    private List<RecyclerDataHolder> getOrderHolder() {
        RentAllConfigBean mConfig = AppRentFileConfig.getInstance().getGlobalConfig();
        if (mConfig == null) {
            return null;
        }
        List<RentAllConfigBean.OrderBean> orderBeen = mConfig.getOrder();
        if (orderBeen == null) {
            return null;
        }
        if (mLast == null) {
            // The default is the first config entry; its isChosen flag is set on the config's own
            // bean.
            mLast = orderBeen.get(0);
            mLast.isChosen = true;
        }
        if (mNeedDistanceOrder) {
            // The distance entry exists only in this sheet and is created again each time the list
            // is built.
            RentAllConfigBean.OrderBean order = new RentAllConfigBean.OrderBean();
            order.setName("距离由近到远");
            order.setOrder_by("distance_asc");
            // Inserted at position 1, right after the first (default) entry, into a copy, so the
            // global config's list does not gain one more entry for each screen.
            orderBeen = new ArrayList<>(orderBeen);
            orderBeen.add(1, order);
        }

        // One holder per order, all sharing callBack, so any tap goes through the same selection
        // logic.
        List<RecyclerDataHolder> holderList = new ArrayList<>();
        for (RentAllConfigBean.OrderBean beans : orderBeen) {
            holderList.add(new ChooseOrderByDataHolder(beans, callBack));
        }
        mOrderAdapter.setDataHolders(holderList);
        return holderList;
    }

    public interface OrderSelectListener {
        void onSelectOrder(RentAllConfigBean.OrderBean order);
    }
}
