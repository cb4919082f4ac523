/*
 * RxJava observer base that, when built with a FragmentActivity, shows a loading dialog from
 * onSubscribe until onComplete or onError closes it. Errors become short toasts: a
 * NetworkException shows its own message unless codeDeal handles its result code, and any other
 * throwable shows a generic network-error string. The dialog field is shared by these callbacks
 * and is nulled by the dialog's own dismiss listener, so later callbacks skip closing it.
 */
package com.jalrarix.rent.utils.Observer;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.jalrarix.rent.R;
import com.renyu.commonlibrary.network.params.NetworkException;
import com.renyu.commonlibrary.views.dialog.NetworkLoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 基本Observer，传入FragmentActivity时在请求期间显示加载框
 * @param <T>
 */
public abstract class BaseRentObserver<T> implements Observer<T> {
    private FragmentActivity mActivity;
    private String mText;
    /**
     * Kept from onSubscribe so cancelRequest can dispose the upstream.
     */
    private Disposable mDis;
    /**
     * Null when no activity was given, or after the dialog reports its dismissal; public so
     * subclasses can reach it.
     */
    public NetworkLoadingDialog mLoadingDialog;

    public BaseRentObserver() {
    }

    public BaseRentObserver(FragmentActivity mActivity) {
        this.mActivity = mActivity;
    }

    public BaseRentObserver(FragmentActivity mActivity, String mText) {
        this.mText = mText;
        this.mActivity = mActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDis=d;
        if(mActivity!=null){
            // A null or empty text uses the dialog's default content; otherwise mText is passed
            // in.
            if (TextUtils.isEmpty(mText)){
                mLoadingDialog=NetworkLoadingDialog.getInstance();
            } else {
                mLoadingDialog=NetworkLoadingDialog.getInstance(mText);
            }
            // Clearing the field on dismiss keeps onError and onComplete from closing a dialog
            // that is already gone.
            mLoadingDialog.setDialogDismissListener(()->mLoadingDialog =null);
            // Any exception from show is only printed, so the subscription goes on without a
            // visible dialog.
            try {
                mLoadingDialog.show(mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Both branches pick the toast the same way; this one only closes the dialog first.
        if(mLoadingDialog!=null){
            if(e instanceof NetworkException){
                mLoadingDialog.close();
                if (codeDeal((NetworkException) e)){
                    return;
                }
                ToastUtils.showShort(e.getMessage());
            } else {
                mLoadingDialog.close();
                ToastUtils.showShort(Utils.getApp().getString(R.string.app_network_error));
            }
        } else {
            if(e instanceof NetworkException){
                if (codeDeal((NetworkException) e)){
                    return;
                }
                ToastUtils.showShort(e.getMessage());
            } else {
                ToastUtils.showShort(Utils.getApp().getString(R.string.app_network_error));
            }
        }
    }

    /**
     * Returns true for result -14 (fixed toast) or -996 (log only), and the caller then shows no
     * message toast; any other result returns false, e.g. result 0 makes onError toast
     * e.getMessage().
     */
    private boolean codeDeal(NetworkException e) {
        boolean isCode=false;
        if (e.getResult() == -14) {
            isCode=true;
            ToastUtils.showShort("登录失效,请重新登录!");
        } else if (e.getResult() == -996) {
            isCode=true;
            Log.e("rent", "access-token -996");
        }
        return isCode;
    }

    @Override
    public void onComplete() {
        if(mLoadingDialog!=null){
            mLoadingDialog.close();
        }
    }

    /**
     * Does nothing before onSubscribe or once the subscription is disposed; it does not close the
     * loading dialog.
     */
    public void cancelRequest(){
        if (mDis!=null && !mDis.isDisposed()){
            mDis.dispose();
        }
    }
}
