/*
 * Drives the lock screen from one lock-list request. Subscribing shows the activity's shared
 * loading dialog, and a result closes it and then picks what to show. More than one lock gets a
 * list fragment, exactly one gets a detail fragment titled with its address, and none finishes the
 * activity. Errors close the dialog with the NetworkException message, or otherwise with a fixed
 * network-error text.
 */
package com.jalrarix.gjlibrary.activity;

import com.jalrarix.gjlibrary.R;
import com.jalrarix.gjlibrary.bean.LockListResponse;
import com.jalrarix.gjlibrary.fragment.LockDetailFragment;
import com.jalrarix.gjlibrary.fragment.LockListFragment;
import com.renyu.commonlibrary.network.params.NetworkException;
import com.renyu.commonlibrary.views.dialog.NetworkLoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class LockActivityObserver implements Observer<List<LockListResponse>> {

    final LockActivity activity;

    LockActivityObserver(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // An existing dialog is reused. The listener clears the activity's field on dismissal, so
        // the next request builds a fresh one.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = NetworkLoadingDialog.getInstance();
        }
        activity.loadingDialog.setDialogDismissListener(() -> activity.loadingDialog = null);
        // A failure to show is printed and swallowed, so the request goes on without a visible
        // dialog.
        try {
            activity.loadingDialog.show(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(List<LockListResponse> lockListResponses) {
        // The screen choice is registered as the dismiss listener before close() is called, so the
        // fragment swap is tied to the dialog going away.
        activity.loadingDialog.setDialogDismissListener(() -> {
            if (lockListResponses.size() > 1) {
                activity.tv_nav_title.setText("门锁列表");
                // The result is copied into an ArrayList because the list fragment stores it as a
                // Serializable argument.
                ArrayList<LockListResponse> beans = new ArrayList<>();
                beans.addAll(lockListResponses);
                LockListFragment fragment = LockListFragment.getInstance(activity.getIntent().getStringExtra("city"),
                        activity.getIntent().getStringExtra("version"), activity.getIntent().getStringExtra("access-token"),
                        activity.getIntent().getStringExtra("user_token"), beans);
                // commitAllowingStateLoss lets the replace go through even if the activity has
                // already saved its state when this callback fires.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_lock, fragment).commitAllowingStateLoss();
            } else if (lockListResponses.size() == 1) {
                activity.tv_nav_title.setText(lockListResponses.get(0).getAddress());
                LockDetailFragment fragment = LockDetailFragment.getInstance(activity.getIntent().getStringExtra("city"),
                        activity.getIntent().getStringExtra("version"), activity.getIntent().getStringExtra("access-token"),
                        activity.getIntent().getStringExtra("user_token"), lockListResponses.get(0));
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_lock, fragment).commitAllowingStateLoss();
            } else {
                activity.finish();
            }
        });
        activity.loadingDialog.close();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof NetworkException) {
            activity.loadingDialog.closeWithText(e.getMessage());
        } else {
            activity.loadingDialog.closeWithText("网络异常，请稍后再试");
        }
    }

    @Override
    public void onComplete() {

    }
}
