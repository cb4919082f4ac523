package com.jalrarix.rent.ui.activity.home;

import android.view.View;

import com.jalrarix.rent.bean.HouseApartmentDetailModel;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;

/**
 * Receives the apartment detail response. The refresh spinner is stopped and the all button is
 * shown on both success and failure.
 */
class HouseDetailsApartmentActivity$1 extends BaseRentObserver<HouseApartmentDetailModel> {
    final HouseDetailsApartmentActivity activity;

    HouseDetailsApartmentActivity$1(HouseDetailsApartmentActivity activity) {
        this.activity = activity;
    }

    public void onNext(HouseApartmentDetailModel houseApartmentDetailModel) {
        this.activity.setTotalSize(houseApartmentDetailModel.getTotal());
        // Stopping the spinner is posted to the refresh view's queue instead of being called
        // directly.
        this.activity.mRefresh.post(() -> this.activity.mRefresh.setRefreshing(false));
        this.activity.btn_all.setVisibility(View.VISIBLE);
        HouseDetailsApartmentActivity.showApartmentDetail(this.activity, houseApartmentDetailModel);
    }

    public void onError(Throwable t) {
        super.onError(t);
        this.activity.btn_all.setVisibility(View.VISIBLE);
        this.activity.mRefresh.post(() -> this.activity.mRefresh.setRefreshing(false));
    }
}
