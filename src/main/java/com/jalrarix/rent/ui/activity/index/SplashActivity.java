/*
 * Startup screen that picks one of three paths from two values cached in ACache: the SPLASH flag
 * and the LOADINGAD advert. Without the flag it shows a three-page guide whose last page stores
 * the flag. With the flag and an advert image it shows that image with a countdown ring. Otherwise
 * it waits one second. Every path ends in openIndex, which disposes the shared timer, starts
 * IndexActivity, forwards a notification launch and finishes.
 */
package com.jalrarix.rent.ui.activity.index;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.LoadingAdResponse;
import com.jalrarix.rent.params.CommonParams;
import com.jalrarix.rent.receiver.NotificationReceiver;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.views.ProgressCircleView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 启动页: the guide pages on the first start, else the advert that IndexActivity kept, then the main screen.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Used both as the ring's maximum and as the number of ticks, so the ring is full exactly when
     * the countdown completes.
     */
    private static final int AD_SECONDS = 3;

    SimpleDraweeView iv_splash;
    ImageView iv_placeholder;
    ProgressCircleView pcv_splash_jump;
    ViewPager vp_splash;

    /**
     * Holds whichever timer is running; openIndex and onDestroy dispose it.
     */
    private Disposable mTimer;

    @Override
    public int initViews() {
        return R.layout.activity_splash;
    }

    @Override
    public void initParams() {
        ACache cache = ACache.get(getApplicationContext());
        LoadingAdResponse ad = (LoadingAdResponse) cache.getAsObject(CommonParams.LOADINGAD);
        // The guide check comes first, so a cached advert is never shown until the guide has been
        // finished once.
        if (cache.getAsString(CommonParams.SPLASH) == null) {
            showGuide();
        } else if (ad != null && !TextUtils.isEmpty(ad.getAdvert_image())) {
            showAd(ad);
        } else {
            mTimer = Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> openIndex());
        }
    }

    @Override
    public void loadData() {

    }

    private void showAd(LoadingAdResponse ad) {
        iv_splash.setVisibility(View.VISIBLE);
        iv_splash.setImageURI(ad.getAdvert_image());
        pcv_splash_jump.setVisibility(View.VISIBLE);
        pcv_splash_jump.setMax(AD_SECONDS);
        pcv_splash_jump.setText(getString(R.string.splash_skip));
        // intervalRange(1, 3, 1, 1, SECONDS) emits 1, 2 and 3 at one, two and three seconds, which
        // sets the ring to 1/3, 2/3 and 3/3; completion after the third value calls openIndex.
        mTimer = Observable.intervalRange(1, AD_SECONDS, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(second -> pcv_splash_jump.setProgress(second.intValue()), Throwable::printStackTrace, this::openIndex);
    }

    private void showGuide() {
        iv_placeholder.setVisibility(View.GONE);
        vp_splash.setVisibility(View.VISIBLE);
        vp_splash.setAdapter(new GuideAdapter());
    }

    /**
     * Tapping the skip ring opens the main screen before the countdown ends.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.pcv_splash_jump) {
            openIndex();
        }
    }

    private void openIndex() {
        if (mTimer != null) {
            // Disposing first stops a later tick or completion from calling openIndex a second
            // time after a skip or a guide tap.
            mTimer.dispose();
        }
        startActivity(new Intent(this, IndexActivity.class));
        // 从通知栏打开时, 进入首页后再打开通知的页面
        if (getIntent().getIntExtra(CommonParams.FROM, 0) == CommonParams.NOTIFICTION) {
            // The intent that launched this screen is handed on as it is, so the notification's
            // extras reach the jump.
            NotificationReceiver.jump(this, getIntent());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.dispose();
        }
        super.onDestroy();
    }

    /**
     * Page count comes from mTexts; mColors is indexed by the same position, so it must have at
     * least as many entries.
     */
    private class GuideAdapter extends PagerAdapter {
        private final int[] mTexts = {R.string.splash_guide_1, R.string.splash_guide_2, R.string.splash_guide_3};
        private final int[] mColors = {Color.rgb(46, 125, 50), Color.rgb(21, 101, 192), Color.rgb(230, 81, 0)};

        @Override
        public int getCount() {
            return mTexts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_splash_guide, container, false);
            page.setText(mTexts[position]);
            page.setBackgroundColor(mColors[position]);
            // Only the last page is clickable; it stores "1" under SPLASH, so on the next start
            // getAsString is non-null and the guide is skipped.
            if (position == mTexts.length - 1) {
                page.setOnClickListener(v -> {
                    ACache.get(getApplicationContext()).put(CommonParams.SPLASH, "1");
                    openIndex();
                });
            }
            // The page is added to the container and returned as the key, which isViewFromObject
            // then matches by identity.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
