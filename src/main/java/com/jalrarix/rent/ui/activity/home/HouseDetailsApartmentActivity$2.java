package com.jalrarix.rent.ui.activity.home;

import android.view.View;

import com.jalrarix.rent.bean.HouseApartmentTypeModel;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;

/**
 * Handles the apartment type response the same way as the detail observer. The all button is shown
 * whether the request succeeds or fails.
 */
class HouseDetailsApartmentActivity$2 extends BaseRentObserver<HouseApartmentTypeModel> {
    final HouseDetailsApartmentActivity activity;

    HouseDetailsApartmentActivity$2(HouseDetailsApartmentActivity activity) {
        this.activity = activity;
    }

    public void onNext(HouseApartmentTypeModel houseApartmentTypeModel) {
        this.activity.btn_all.setVisibility(View.VISIBLE);
        this.activity.mRefresh.post(() -> this.activity.mRefresh.setRefreshing(false));
        HouseDetailsApartmentActivity.showApartmentTypes(this.activity, houseApartmentTypeModel);
    }

    public void onError(Throwable t) {
        // Base error handling runs first, then the spinner and button are restored.
        super.onError(t);
        this.activity.btn_all.setVisibility(View.VISIBLE);
        this.activity.mRefresh.post(() -> this.activity.mRefresh.setRefreshing(false));
    }
}
