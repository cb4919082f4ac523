/*
 * Settings screen showing the app version, the image cache size and, only while a user token is
 * stored, a sign-out button. One ButterKnife handler takes the clicks: clearing empties Fresco's
 * caches, two rows open other screens, and sign-out sends a request handled by SignOutObserver.
 * That observer shares the activity's loading dialog. On success or on result -14, it deletes the
 * token, posts SignOutResponse, clears the push alias and closes the screen once the dialog is
 * dismissed. Other failures only show a message and keep the user signed in.
 */
package com.jalrarix.rent.ui.activity.self;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalrarix.rent.R;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import cn.jpush.android.api.JPushInterface;
import com.jalrarix.rent.bean.SignOutResponse;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.NetworkException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * ButterKnife injects these views from the annotated ids, and initParams and the click handler
     * use them without null checks.
     */
    @BindView(R.id.tv_nav_title)
    TextView tv_nav_title;
    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.nav_layout)
    RelativeLayout nav_layout;
    @BindView(R.id.tv_setting_cache)
    TextView tv_setting_cache;
    @BindView(R.id.tv_settings_about)
    TextView tv_settings_about;
    @BindView(R.id.bt_settings_exit)
    Button bt_settings_exit;

    /**
     * The activity itself, used as the host when the loading dialog is shown.
     */
    FragmentActivity mActivity = this;
    /**
     * Shared by sign-out requests. It is null until the first one subscribes and is set back to
     * null when the user cancels it.
     */
    LoadingDialog loadingDialog;

    @Override
    public int initViews() {
        return R.layout.activity_setting;
    }

    @Override
    public void initParams() {
        tv_nav_title.setText("设置");
        tv_settings_about.setText("v" + AppUtils.getAppVersionName());
        // TextUtils.isEmpty treats a null token like an empty one, so either hides the button.
        bt_settings_exit.setVisibility(TextUtils.isEmpty(AppConfig.getInstance().getUserTokenToken()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadData() {
        // 图片缓存大小: a cache not counted yet gives -1, so each counts from 0
        long size = Math.max(Fresco.getImagePipelineFactory().getMainFileCache().getSize(), 0)
                + Math.max(Fresco.getImagePipelineFactory().getSmallImageFileCache().getSize(), 0);
        // For example, a main cache of 3000 bytes and an uncounted small cache give 3000 + 0 =
        // 3000 bytes to format.
        tv_setting_cache.setText(ConvertUtils.byte2FitMemorySize(size));
    }

    /**
     * Each id listed here is bound to this method, so each needs a case below or its click does
     * nothing.
     */
    @OnClick({R.id.ib_nav_left, R.id.layout_setting_clear, R.id.layout_setting_suggest, R.id.layout_setting_about, R.id.bt_settings_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_nav_left:
                finish();
                break;
            case R.id.layout_setting_clear:
                // The label is set to 0 directly rather than recounted, since loadData is not
                // called again here.
                Fresco.getImagePipeline().clearCaches();
                tv_setting_cache.setText(ConvertUtils.byte2FitMemorySize(0));
                ToastUtils.showShort("缓存已清除");
                break;
            case R.id.layout_setting_suggest:
                startActivity(new Intent(this, SuggestionActivity.class));
                break;
            case R.id.layout_setting_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.bt_settings_exit:
                // All feedback for this request, including the dialog, comes from SignOutObserver.
                retrofit.create(RetrofitImpl.class).signOut()
                        .compose(Retrofit2Utils.asyncEmptyBackground()).subscribe(new SignOutObserver(this));
                break;
        }
    }

    /**
     * Observer for the sign-out request. It signs out locally once the result dialog closes.
     */
    private static class SignOutObserver implements Observer<EmptyResponse> {
        final SettingActivity activity;

        SignOutObserver(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Same shared-dialog handling as the other requests: reuse, dispose on cancel, never show
            // twice.
            if (this.activity.loadingDialog == null) {
                this.activity.loadingDialog = LoadingDialog.getInstance(1);
            }
            // A disposed request delivers neither onNext nor onError, so cancelling leaves the
            // user signed in.
            this.activity.loadingDialog.setOnDialogCancelListener(() -> {
                d.dispose();
                this.activity.loadingDialog = null;
            });
            if (this.activity.loadingDialog.isAdded()) {
                this.activity.loadingDialog.setloading();
                return;
            }
            try {
                // A failed show is only logged. The request keeps running, and its callbacks still
                // use this dialog.
                this.activity.loadingDialog.show(this.activity.mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNext(EmptyResponse emptyResponse) {
            // Local sign-out runs only after the success dialog is dismissed: delete the token, post
            // SignOutResponse, reset the push alias, close the screen. The listener must be set before
            // setTextSuccessWithClose.
            this.activity.loadingDialog.setOnDialogDismissListener(() -> {
                AppConfig.getInstance().deleteUserTokenToken();
                EventBus.getDefault().post(new SignOutResponse());
                JPushInterface.setAlias(this.activity, "", null);
                this.activity.finish();
            });
            this.activity.loadingDialog.setTextSuccessWithClose(emptyResponse.getMessage());
        }

        @Override
        public void onError(Throwable e) {
            if (e instanceof NetworkException) {
                // result -14: the session is already gone, so sign out locally as well
                if (((NetworkException) e).getResult() == -14) {
                    // These local sign-out steps repeat those in onNext, so a change to one should
                    // be made in both.
                    this.activity.loadingDialog.setOnDialogDismissListener(() -> {
                        AppConfig.getInstance().deleteUserTokenToken();
                        EventBus.getDefault().post(new SignOutResponse());
                        JPushInterface.setAlias(this.activity, "", null);
                        this.activity.finish();
                    });
                    // A fixed success text is shown here instead of the server's message.
                    this.activity.loadingDialog.setTextSuccessWithClose("退出登录成功");
                    return;
                }
                // Other server errors show the message as given. No fallback text is used here, and
                // the user stays signed in.
                this.activity.loadingDialog.setTextSuccessWithClose(e.getMessage());
                return;
            }
            // Non-network errors leave the user signed in.
            this.activity.loadingDialog.setTextSuccessWithClose("网络异常，请稍后再试");
        }

        /**
         * Nothing runs on completion, and all handling happens in onNext and onError.
         */
        @Override
        public void onComplete() {
        }
    }
}
