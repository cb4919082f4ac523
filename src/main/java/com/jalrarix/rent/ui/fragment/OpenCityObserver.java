/*
 * Loads the open city list for the map shortcut behind a loading dialog stored on IndexFragment.
 * On success it caches a copy in the fragment and opens the map screen once the dialog is
 * dismissed; on failure it shows an error message in the dialog.
 */
package com.jalrarix.rent.ui.fragment;

import android.content.Intent;

import com.jalrarix.rent.bean.OpenCityInfoResponse;
import com.jalrarix.rent.ui.activity.map.HouseMapActivity;
import com.jalrarix.rent.utils.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class OpenCityObserver implements Observer<List<OpenCityInfoResponse>> {
    final IndexFragment fragment;

    OpenCityObserver(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(final Disposable d) {
        fragment.loadingDialog = LoadingDialog.getInstance(1);
        // Cancelling disposes the request and clears the fragment's dialog field.
        fragment.loadingDialog.setOnDialogCancelListener(() -> {
            d.dispose();
            fragment.loadingDialog = null;
        });
        if (fragment.loadingDialog.isAdded()) {
            fragment.loadingDialog.setloading();
        } else {
            try {
                fragment.loadingDialog.show(fragment.getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNext(final List<OpenCityInfoResponse> ciytConfigs) {
        // The dismiss listener is set before setFinish, so the map opens only after the dialog
        // closes.
        fragment.loadingDialog.setOnDialogDismissListener(() -> {
            fragment.mCityInfo = new ArrayList<>(ciytConfigs);
            Intent intent = new Intent(fragment.getActivity(), HouseMapActivity.class);
            intent.putExtra("cityconfigs", fragment.mCityInfo);
            fragment.startActivity(intent);
        });
        fragment.loadingDialog.setFinish();
    }

    @Override
    public void onError(Throwable e) {
        fragment.loadingDialog.setTextSuccessWithClose("网络异常，请稍后再试");
    }

    @Override
    public void onComplete() {
    }
}
