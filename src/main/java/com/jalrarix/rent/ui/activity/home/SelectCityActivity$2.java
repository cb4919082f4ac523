package com.jalrarix.rent.ui.activity.home;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.OpenCityInfoResponse;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.renyu.commonlibrary.views.dialog.NetworkLoadingDialog;

/**
 * Listens to the config load for a chosen city. The dialog is created in loadStart, so loadSuccess
 * and loadFailed rely on loadStart having run first.
 */
class SelectCityActivity$2 implements AppRentFileConfig.LoadConfigListener {
    NetworkLoadingDialog mLoading;
    final SelectCityActivity activity;
    final OpenCityInfoResponse city;

    SelectCityActivity$2(SelectCityActivity activity, OpenCityInfoResponse openCityInfoResponse) {
        this.activity = activity;
        this.city = openCityInfoResponse;
    }

    public void loadStart() {
        this.mLoading = NetworkLoadingDialog.getInstance(this.activity.getString(R.string.app_change_city_hint));
        this.mLoading.show(this.activity);
    }

    public void loadSuccess() {
        // The work is posted through tv_location so the selection swap and the adapter refresh run
        // on the UI thread.
        this.activity.tv_location.post(() -> {
            this.mLoading.close();
            // Only one city stays selected: the previous choice is cleared before the new one is
            // marked.
            if (this.activity.mCurChooseCity != null) {
                this.activity.mCurChooseCity.selected = false;
            }
            this.city.selected = true;
            this.activity.mCurChooseCity = this.city;
            this.activity.mAdapter.notifyDataSetChanged();
            this.activity.chooseCity(this.city);
        });
    }

    public void loadFailed() {
        this.activity.tv_location.post(() -> this.mLoading.close());
        ToastUtils.showShort(this.activity.getString(R.string.app_network_error));
    }
}
