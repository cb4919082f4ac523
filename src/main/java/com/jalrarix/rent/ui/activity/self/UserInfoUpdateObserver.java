/*
 * Reports the result of a profile update for SelfInfoActivity and holds the map of changed fields
 * that was sent. On success it copies those entries into the PassportUserInfoResponse cached under
 * "user_info", saves it back and posts a SignInResponse on EventBus so that subscribers can
 * refresh. It then shows the server message in the shared loadingDialog. A NetworkException with
 * result -14 ends the dialog and opens SignInSignUpActivity.
 */
package com.jalrarix.rent.ui.activity.self;

import android.content.Intent;

import com.jalrarix.rent.bean.PassportUserInfoResponse;
import com.jalrarix.rent.bean.SignInResponse;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

class UserInfoUpdateObserver implements Observer<EmptyResponse> {

    private final SelfInfoActivity activity;
    /**
     * Request map of changed fields; only the keys read in onNext are copied to the cache, and
     * each value read is cast to String.
     */
    private final HashMap maps;

    UserInfoUpdateObserver(SelfInfoActivity activity, HashMap maps) {
        this.activity = activity;
        this.maps = maps;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

        if (activity.loadingDialog == null) {
            activity.loadingDialog = LoadingDialog.getInstance(1);
        }
        activity.loadingDialog.setOnDialogCancelListener(() -> {
            disposable.dispose();
            activity.loadingDialog = null;
        });
        // Unlike AvatarUploadObserver, any dismissal here also clears loadingDialog, so the next
        // request creates a new dialog.
        activity.loadingDialog.setOnDialogDismissListener(() -> {
            activity.loadingDialog = null;
        });
        if (activity.loadingDialog.isAdded()) {
            activity.loadingDialog.setloading();
        } else {
            try {
                activity.loadingDialog.show(activity.mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNext(EmptyResponse emptyResponse) {
        // 修改本地数据
        if (ACache.get(activity.getApplicationContext()).getAsObject("user_info")!=null) {
            PassportUserInfoResponse userInfoResponse= (PassportUserInfoResponse) ACache
                    .get(activity.getApplicationContext()).getAsObject("user_info");
            if (maps.containsKey("avatar")) {
                userInfoResponse.setAvatar((String) maps.get("avatar"));
            }
            if (maps.containsKey("province_id")) {
                // Numeric fields arrive as strings and are parsed here; a value such as "12"
                // becomes 12, while a non-numeric value throws NumberFormatException.
                userInfoResponse.setProvince_id(Integer.parseInt((String) maps.get("province_id")));
            }
            if (maps.containsKey("city_id")) {
                userInfoResponse.setCity_id(Integer.parseInt((String) maps.get("city_id")));
            }
            if (maps.containsKey("gender")) {
                // The request key is "gender", but the cached field is set through setSex.
                userInfoResponse.setSex(Integer.parseInt((String) maps.get("gender")));
            }
            if (maps.containsKey("birthday")) {
                userInfoResponse.setBirthday((String) maps.get("birthday"));
            }
            if (maps.containsKey("email")) {
                userInfoResponse.setEmail((String) maps.get("email"));
            }
            // Stores the edited object back under "user_info" before the event is posted, so
            // subscribers that read the cache see the new values.
            ACache.get(activity.getApplicationContext()).put("user_info", userInfoResponse);
            // 通知界面改变用户数据
            EventBus.getDefault().post(new SignInResponse());
        }
        activity.loadingDialog.setTextSuccessWithClose(emptyResponse.getMessage());
    }

    @Override
    public void onError(Throwable t) {
        if (t instanceof NetworkException) {
            if (((NetworkException) t).getResult()==-14) {
                // Result -14 ends the dialog with setFinish instead of showing a message, then
                // opens sign-in, where CLEAR_TOP and SINGLE_TOP bring an existing instance
                // forward.
                activity.loadingDialog.setFinish();
                Intent intent = new Intent(activity, SignInSignUpActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            } else {
                activity.loadingDialog.setTextSuccessWithClose(t.getMessage());
            }
        }
        else {
            activity.loadingDialog.setTextSuccessWithClose("网络异常，请稍后再试");
        }
    }

    @Override
    public void onComplete() {
    }
}
