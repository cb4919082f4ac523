/*
 * Handles a successful delete of one rental entry for MyRentalActivity. It removes the item at the
 * given adapter index, then shows layout_no_myrental if the list is now empty and hides it
 * otherwise.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.renyu.commonlibrary.network.params.EmptyResponse;

class RentalDeleteObserver extends BaseRentObserver<EmptyResponse> {

    private final MyRentalActivity activity;
    /**
     * Adapter position captured when the delete was requested; it must still point at the same
     * item when the response arrives.
     */
    private final int index;

    RentalDeleteObserver(MyRentalActivity activity, FragmentActivity mActivity, String message, int index) {
        super(mActivity, message);
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onNext(EmptyResponse emptyResponse) {
        // 成功删除
        activity.mAdapter.removeDataHolder(index);

        if (activity.mAdapter.getItemCount() == 0) {
            activity.layout_no_myrental.setVisibility(View.VISIBLE);
        }
        else {
            activity.layout_no_myrental.setVisibility(View.GONE);
        }
    }
}
