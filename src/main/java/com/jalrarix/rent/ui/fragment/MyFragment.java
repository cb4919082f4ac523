/*
 * Builds the account page: a header that shows login state and avatar, and a column of action rows
 * added in code, each opening a screen, all but settings only when logged in. loadData and the
 * EventBus sign-in and sign-out events drive two requests. The first fetches user info, caches it
 * as "user_info" and redraws the header. The second fetches lock permission, caches it as "lock"
 * and lets refreshLockAndPay add or remove an extra lock row. signOutRefresh resets the header,
 * removes the lock row and clears the cached flag. The two request Disposables are kept so
 * sign-out and onDestroy can cancel requests still running.
 */
package com.jalrarix.rent.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jalrarix.gjlibrary.activity.LockActivity;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.PassportUserInfoResponse;
import com.jalrarix.rent.bean.PayAndLockAuthResponse;
import com.jalrarix.rent.bean.SignInResponse;
import com.jalrarix.rent.bean.SignOutResponse;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.params.AppInit;
import com.jalrarix.rent.ui.activity.self.MyAppointmentActivity;
import com.jalrarix.rent.ui.activity.self.MyCouponActivity;
import com.jalrarix.rent.ui.activity.self.MyReleaseHouseActivity;
import com.jalrarix.rent.ui.activity.self.MyRentalActivity;
import com.jalrarix.rent.ui.activity.self.SelfInfoActivity;
import com.jalrarix.rent.ui.activity.self.SettingActivity;
import com.jalrarix.rent.ui.bar.ActionInfoBar;
import com.jalrarix.rent.ui.base.BaseAppFragment;
import com.jalrarix.rent.utils.LocationUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页——我的
 */

@NBSInstrumented
public class MyFragment extends BaseAppFragment {
    @BindView(R.id.iv_self_avatar)
    SimpleDraweeView iv_self_avatar;
    @BindView(R.id.iv_self_modify)
    ImageView iv_self_modify;
    /**
     * This id comes from com.jalrarix.aizuna.R, unlike the other fields, and the binding class
     * resolves it the same way.
     */
    @BindView(com.jalrarix.aizuna.R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_self_login)
    TextView tv_self_login;
    @BindView(R.id.tv_self_phone)
    TextView tv_self_phone;
    /**
     * Lock row created by refreshLockAndPay and kept so it can be removed later; null until a
     * cached flag of "1" is first seen.
     */
    View lockView;

    /**
     * Assigned in onSubscribe of each request so sign-out and onDestroy can dispose of one still
     * in flight.
     */
    Disposable passportDisposable;
    Disposable payAndLockDisposable;

    /**
     * True while lockView is inside ll_content; refreshLockAndPay checks it so the row is added at
     * most once and removed only when present.
     */
    private boolean mHasAddLock = false;

    @Override
    public int initViews() {
        return R.layout.activity_self;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The EventBus registration lasts from onCreate to onDestroy, not just the view's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParams() {
        // Rows appear in insertion order; an 8dp gap above the first and fourth rows starts two
        // groups, and the settings row also gets 8dp below it.
        ActionInfoBar fyBar = new ActionInfoBar(getActivity(),
                create(R.string.self_fy, R.mipmap.ic_myhouse, true));
        ll_content.addView(fyBar, getMarginTop());

        ActionInfoBar yyBar = new ActionInfoBar(getActivity(),
                create(R.string.self_yy, R.mipmap.ic_myappointment, true));
        ll_content.addView(yyBar);

        ActionInfoBar qzBar = new ActionInfoBar(getActivity(),
                create(R.string.self_qz, R.mipmap.ic_myrental, false));
        ll_content.addView(qzBar);

        ActionInfoBar yhBar = new ActionInfoBar(getActivity(),
                create(R.string.self_yh, R.mipmap.ic_mypreferential, false));
        ll_content.addView(yhBar, getMarginTop());

        ActionInfoBar settingBar = new ActionInfoBar(getActivity(),
                create(R.string.self_sz, R.mipmap.ic_setting, false));
        ll_content.addView(settingBar, getMarginTopAndBottom());

        // Applies a lock flag cached earlier before any request returns; if no flag is cached,
        // nothing changes.
        refreshLockAndPay();
    }

    @Override
    public void loadData() {
        // A non-empty user token counts as logged in; without one the header is reset to the
        // signed-out state and no requests are made.
        if (!StringUtils.isEmpty(AppConfig.getInstance().getUserTokenToken())) {
            // 获取用户信息
            getPassportUserInfo();
            // 判断用户是否有锁权限
            getPayAndLockAuth();
        } else {
            signOutRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels requests still running so their callbacks do not run after the fragment is
        // destroyed.
        if (passportDisposable != null && !passportDisposable.isDisposed()) {
            passportDisposable.dispose();
        }
        if (payAndLockDisposable != null && !payAndLockDisposable.isDisposed()) {
            payAndLockDisposable.dispose();
        }
    }

    /**
     * create sets each row's view id to its title string resource, so the cases switch on R.string
     * ids rather than layout ids.
     */
    private View.OnClickListener mListener = view -> {
        switch (view.getId()) {
            case R.string.self_fy://我的房源
                // When isLogin returns false the row does nothing further here.
                if (!isLogin()) {
                    return;
                }
                startActivity(new Intent(getActivity(), MyReleaseHouseActivity.class));
                break;
            case R.string.self_yy://我的预约
                if (!isLogin()) {
                    return;
                }
                startActivity(new Intent(getActivity(), MyAppointmentActivity.class));
                break;
            case R.string.self_qz://我的租赁
                if (!isLogin()) {
                    return;
                }
                startActivity(new Intent(getActivity(), MyRentalActivity.class));
                break;
            case R.string.self_yh://我的优惠券
                if (!isLogin()) {
                    return;
                }
                startActivity(new Intent(getActivity(), MyCouponActivity.class));
                break;
            case R.string.self_sz://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            // The lock row exists only while the cached flag is "1"; the lock screen receives the
            // API version, both tokens and the city from LocationUtils as extras.
            case R.string.self_lock://锁
                if (!isLogin()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), LockActivity.class);
                intent.putExtra("version", "v1.0");
                intent.putExtra("access-token", AppConfig.getInstance().getAccessToken());
                intent.putExtra("user_token", AppConfig.getInstance().getUserTokenToken());
                intent.putExtra("city", LocationUtils.readCity().getCity());
                startActivity(intent);
                break;
        }
    };

    @OnClick({R.id.layout_self_login})
    public void onClick(View view) {
        // The trace engine's enter call is matched by an exit call on every path, including the
        // early return.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int i = view.getId();
        if (i == R.id.layout_self_login) {
            if (!isLogin()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            Intent intent = new Intent(getActivity(), SelfInfoActivity.class);
            startActivity(intent);
            // Recorded only when the profile screen is actually opened.
            AnalyticsClick("Personal-Profile");
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private LinearLayout.LayoutParams getMarginTop() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // dp2px converts 8dp into pixels for the current screen density.
        layoutParams.topMargin = SizeUtils.dp2px(8);
        return layoutParams;
    }

    private LinearLayout.LayoutParams getMarginTopAndBottom() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = SizeUtils.dp2px(8);
        layoutParams.bottomMargin = SizeUtils.dp2px(8);
        return layoutParams;
    }

    /**
     * Builds one row: the title text, an empty second text, the icon, the shared listener, a line
     * flag and a view id equal to titleId, which the switch in mListener depends on.
     */
    private ActionInfoBar.ShowInfo create(int titleId, int iconId, boolean isShowLine) {
        ActionInfoBar.ShowInfo i = new ActionInfoBar.ShowInfo(getString(titleId), "", iconId);
        i.setListener(mListener);
        i.setViewId(titleId);
        i.setShowLine(isShowLine);
        return i;
    }

    /**
     * 判断用户是否有锁权限
     */
    private void getPayAndLockAuth() {
        retrofit.create(RetrofitImpl.class).getPayAndLockAuth("get_auth")
                .compose(Retrofit2Utils.background())
                .subscribe(new Observer<PayAndLockAuthResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        payAndLockDisposable = d;
                    }

                    @Override
                    public void onNext(PayAndLockAuthResponse payAndLockAuthResponse) {
                        // Skips the update when the fragment has no activity or it is finishing,
                        // because the cache write uses the activity's application context.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // Auth values 2 and 3 cache "1" and add the lock row; any other value,
                            // such as 1, caches "0" and removes the row if it is shown.
                            if (payAndLockAuthResponse.getAuth() == 2 ||
                                    payAndLockAuthResponse.getAuth() == 3) {
                                //有锁权限
                                ACache.get(getActivity().getApplicationContext()).put("lock", "1");
                            } else {
                                //没有锁权限
                                ACache.get(getActivity().getApplicationContext()).put("lock", "0");
                            }
                            refreshLockAndPay();
                        }
                    }

                    // A failure leaves the cached flag and the rows as they were.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Matches the lock row to the cached "lock" flag: "1" adds it once, "0" removes it if present,
     * and an absent, empty or other value changes nothing.
     */
    private void refreshLockAndPay() {
        String lock = ACache.get(Utils.getApp()).getAsString("lock");

        if (TextUtils.isEmpty(lock)) {
            return;
        }

        if (lock.equals("1") && !mHasAddLock) {
            // 有锁权限
            lockView = new ActionInfoBar(getActivity(),
                    create(R.string.self_lock, R.mipmap.ic_lock, false));

            // Inserting at childCount - 1 puts the lock row before the current last child, which
            // is the settings row when ll_content holds only the five rows from initParams; it
            // then goes at index 4.
            int size = ll_content.getChildCount();
            ll_content.addView(lockView, size - 1, getMarginTop());
            mHasAddLock = true;
        } else if (lock.equals("0") && mHasAddLock) {
            // 删除独立锁
            ll_content.removeView(lockView);
            mHasAddLock = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignInResponse signInResponse) {
        // Sign-in starts the same two requests as loadData does when a token exists.
        getPassportUserInfo();
        getPayAndLockAuth();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignOutResponse signOutResponse) {
        // The cached profile is removed before the analytics update, the same call made after a
        // fresh profile is cached in getPassportUserInfo.
        signOutRefresh();
        ACache.get(Utils.getApp()).remove("user_info");
        AppInit.updateTaoFangAnalytics();

        // The references are nulled after disposal here, unlike in onDestroy, because the fragment
        // stays alive and may start new requests.
        if (passportDisposable != null && !passportDisposable.isDisposed()) {
            passportDisposable.dispose();
            passportDisposable = null;
        }

        if (payAndLockDisposable != null && !payAndLockDisposable.isDisposed()) {
            payAndLockDisposable.dispose();
            payAndLockDisposable = null;
        }
    }

    /**
     * 获取用户信息
     */
    private void getPassportUserInfo() {
        retrofit.create(RetrofitImpl.class).getPassportUserInfo()
                .compose(Retrofit2Utils.background())
                .subscribe(new Observer<PassportUserInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        passportDisposable = d;
                    }

                    @Override
                    public void onNext(PassportUserInfoResponse passportUserInfoResponse) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // The profile is cached before signInRefresh, which reads the avatar
                            // back from the cache, not from this response.
                            ACache.get(getActivity().getApplicationContext()).put("user_info", passportUserInfoResponse);
                            AppInit.updateTaoFangAnalytics();
                            signInRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NetworkException) {
                            // Only result -14 deletes the stored user token and switches to the
                            // signed-out view; other errors leave everything unchanged.
                            if (((NetworkException)e).getResult() == -14) {
                                // 删除令牌
                                AppConfig.getInstance().deleteUserTokenToken();
                                // The token is deleted even when the activity is gone; only the
                                // view reset needs a live activity.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    signOutRefresh();
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void signInRefresh() {
        tv_self_login.setVisibility(View.GONE);
        tv_self_phone.setVisibility(View.VISIBLE);
        // The phone number comes from the "user_phone" cache entry, which this fragment does not
        // write.
        tv_self_phone.setText(ACache.get(Utils.getApp()).getAsString("user_phone"));
        PassportUserInfoResponse passportUserInfoResponse = (PassportUserInfoResponse)
                ACache.get(Utils.getApp()).getAsObject("user_info");
        // With no cached profile the avatar is left as it was, but the edit icon is still shown.
        if (passportUserInfoResponse != null) {
            ImageRequest imageRequest;
            // An empty avatar URL falls back to a bundled resource image; both requests decode at
            // 72dp square.
            if (!TextUtils.isEmpty(passportUserInfoResponse.getAvatar())) {
                imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(passportUserInfoResponse.getAvatar()))
                        .setResizeOptions(new ResizeOptions(SizeUtils.dp2px(72), SizeUtils.dp2px(72))).build();
            } else {
                String imageUrl = "res:///2131492891";
                imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                        .setResizeOptions(new ResizeOptions(SizeUtils.dp2px(72), SizeUtils.dp2px(72))).build();
            }
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest).setAutoPlayAnimations(true).build();
            iv_self_avatar.setController(draweeController);
        }
        iv_self_modify.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the signed-out header and default avatar and removes any lock row; with the cached
     * "lock" flag removed, refreshLockAndPay does nothing until a new permission result is cached.
     */
    private void signOutRefresh() {
        tv_self_login.setVisibility(View.VISIBLE);
        tv_self_phone.setVisibility(View.GONE);
        iv_self_modify.setVisibility(View.GONE);
        String imageUrl = "res:///2131492891";
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                .setResizeOptions(new ResizeOptions(SizeUtils.dp2px(72), SizeUtils.dp2px(72))).build();
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest).setAutoPlayAnimations(true).build();
        iv_self_avatar.setController(draweeController);
        // 清除锁
        if (lockView != null) {
            ll_content.removeView(lockView);
        }
        mHasAddLock = false;
        ACache.get(getActivity().getApplicationContext()).remove("lock");
    }
}
