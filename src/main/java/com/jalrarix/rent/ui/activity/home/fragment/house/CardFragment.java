/*
 * Shows the cards for one house and lets a logged-in user claim one. A caller passes the card
 * entities in through setData. initParams then wraps each one in a CardItemHolder, with this
 * fragment as the click callback, and hands them to mAdapter. A row click goes through onItemClick
 * to getCard, which posts the claim request and, on success, flags that entity and redraws its
 * row. The back button pops this fragment off the back stack.
 */
package com.jalrarix.rent.ui.activity.home.fragment.house;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.HouseDetailModel;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.ui.activity.home.holder.apartment.CardItemHolder;
import com.jalrarix.rent.ui.base.BaseAppFragment;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.network.params.EmptyResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardFragment extends BaseAppFragment implements RecycleViewCallBack<HouseDetailModel.CardListEntity> {
    @OnClick(R.id.iv_back)
    public void onBackClick() {
        closeBackStackFragment();
    }
    /**
     * Cards to show. This stays null until setData is called, so it must be set before initParams
     * runs or the list stays empty.
     */
    private List<HouseDetailModel.CardListEntity> mData;
    public void setData(List<HouseDetailModel.CardListEntity> data){
        mData = data;
    }
    @Override
    public void initParams() {
        // Runs first because mAdapter is filled just below.
        super.initRefreshRecyclerView();
        if (mData != null) {
            List<RecyclerDataHolder> dataHolderList = new ArrayList<>();
            for (HouseDetailModel.CardListEntity cardListEntity : mData) {
                CardItemHolder cardItemHolder = new CardItemHolder(cardListEntity, this);
                dataHolderList.add(cardItemHolder);
            }
            mAdapter.setDataHolders(dataHolderList);
        }
    }

    @Override
    public void onItemClick(int position, HouseDetailModel.CardListEntity data) {
        // A click while isLogin() returns false does nothing in this method.
        if (isLogin()) {
            getCard(position, data);
        }
    }

    private void getCard(final int position, final HouseDetailModel.CardListEntity data) {
        if (data == null) {
            return;
        }
        // Request fields are the current city from AppConfig, the card id, the entity's h_id sent
        // as c_id, and a fixed cdkey_from value.
        HashMap<String, String> params = new HashMap<>();
        params.put("city", AppConfig.getInstance().getCityInfo().getCity());
        params.put("card_id", data.getCard_id());
        params.put("c_id", data.h_id);
        params.put("cdkey_from", "4");
        Retrofit2Utils.getBaseRetrofit()
                .create(RetrofitImpl.class)
                .getHouseCard(params)
                .compose(Retrofit2Utils.<EmptyResponse>asyncEmptyBackground())
                .subscribe(new BaseRentObserver<EmptyResponse>(getActivity(), "领取中...") {
                    // Only success is handled here. The entity is flagged with hasActived "1", and
                    // only the clicked row is rebound, so its new state shows without reloading
                    // the whole list.
                    @Override
                    public void onNext(EmptyResponse response) {
                        ToastUtils.showShort("领取成功");
                        data.setHasActived("1");
                        mAdapter.notifyItemChanged(position);
                    }
                });
    }

    @Override
    public int initViews() {
        return R.layout.frament_house_details_card_list;
    }
}
