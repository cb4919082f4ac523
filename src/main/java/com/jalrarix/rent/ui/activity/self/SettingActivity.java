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

/**
 * 设置。本类不能有匿名内部类：SettingActivity$1 是退出登录的 Observer
 */
public class SettingActivity extends BaseActivity {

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

    FragmentActivity mActivity = this;
    LoadingDialog loadingDialog;

    @Override
    public int initViews() {
        return R.layout.activity_setting;
    }

    @Override
    public void initParams() {
        tv_nav_title.setText("设置");
        tv_settings_about.setText("v" + AppUtils.getAppVersionName());
        bt_settings_exit.setVisibility(TextUtils.isEmpty(AppConfig.getInstance().getUserTokenToken()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadData() {
        // 图片缓存大小: a cache not counted yet gives -1, so each counts from 0
        long size = Math.max(Fresco.getImagePipelineFactory().getMainFileCache().getSize(), 0)
                + Math.max(Fresco.getImagePipelineFactory().getSmallImageFileCache().getSize(), 0);
        tv_setting_cache.setText(ConvertUtils.byte2FitMemorySize(size));
    }

    @OnClick({R.id.ib_nav_left, R.id.layout_setting_clear, R.id.layout_setting_suggest, R.id.layout_setting_about, R.id.bt_settings_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_nav_left:
                finish();
                break;
            case R.id.layout_setting_clear:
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
                retrofit.create(RetrofitImpl.class).signOut()
                        .compose(Retrofit2Utils.asyncEmptyBackground()).subscribe(new SettingActivity$1(this));
                break;
        }
    }
}
