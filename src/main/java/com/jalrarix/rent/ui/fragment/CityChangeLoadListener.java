/*
 * Shows a loading dialog while the city config reloads. On success it closes the dialog, shows a
 * toast and reloads the index fragment's data; on failure it closes the dialog and shows a network
 * error. Closing is posted to the refresh layout so it runs on the UI thread.
 */
package com.jalrarix.rent.ui.fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.renyu.commonlibrary.views.dialog.NetworkLoadingDialog;

/**
 * Description: 提示切换城市监听
 */
class CityChangeLoadListener implements AppRentFileConfig.LoadConfigListener {
    final IndexFragment fragment;
    /**
     * Set in loadStart; the success and failure callbacks expect loadStart to have run first.
     */
    NetworkLoadingDialog mLoading;

    CityChangeLoadListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadStart() {
        mLoading = NetworkLoadingDialog.getInstance(fragment.getString(R.string.app_change_city_hint));
        mLoading.show(fragment.getActivity());
    }

    @Override
    public void loadSuccess() {
        fragment.swipy_index.post(() -> {
            mLoading.close();
            ToastUtils.showShort("切换成功");
            fragment.loadData();
        });
    }

    @Override
    public void loadFailed() {
        fragment.swipy_index.post(() -> mLoading.close());
        ToastUtils.showShort(fragment.getString(R.string.app_network_error));
    }
}
