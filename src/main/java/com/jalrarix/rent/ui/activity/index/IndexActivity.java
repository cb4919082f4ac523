package com.jalrarix.rent.ui.activity.index;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.LoadingAdResponse;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.CommonParams;
import com.jalrarix.rent.ui.activity.home.fragment.HomePublishFragment;
import com.jalrarix.rent.ui.activity.home.model.event.MessageEvent;
import com.jalrarix.rent.ui.fragment.HomeFragment;
import com.jalrarix.rent.ui.fragment.MessageFragment;
import com.jalrarix.rent.ui.fragment.MyFragment;
import com.jalrarix.rent.ui.fragment.SelfCollectionFragment;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 首页: the home, collection, message and my tabs, and the publish chooser over them.
 */
public class IndexActivity extends BaseActivity {

    ImageView index_image, fav_image, message_image, my_image, iv_message_has;
    TextView index_text, fav_text, message_text, my_text;

    private final Class[] mTabs = {HomeFragment.class, SelfCollectionFragment.class, MessageFragment.class, MyFragment.class};
    private int mCurrentTab = -1;

    @Override
    public int initViews() {
        return R.layout.activity_index;
    }

    @Override
    public void initParams() {
        EventBus.getDefault().register(this);
        // the my tab's fragment is made at start, hidden: its profile fetch follows a sign-in on any screen
        if (getSupportFragmentManager().findFragmentByTag(MyFragment.class.getName()) == null) {
            Fragment my = Fragment.instantiate(this, MyFragment.class.getName());
            getSupportFragmentManager().beginTransaction().add(R.id.layout_index, my, MyFragment.class.getName()).hide(my).commitAllowingStateLoss();
        }
        switchTab(0);
    }

    @Override
    public void loadData() {
        retrofit.create(RetrofitImpl.class).getVersion()
                .compose(Retrofit2Utils.background())
                .subscribe(new VersionObserver(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getIntExtra(CommonParams.FROM, 0) == CommonParams.INDEX_TAB) {
            getSupportFragmentManager().popBackStackImmediate();
            switchTab(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMessageDot();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.index_layout:
                switchTab(0);
                break;
            case R.id.fav_layout:
                switchTab(1);
                break;
            case R.id.coach_add:
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.layout_index_publish, new HomePublishFragment())
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
                break;
            case R.id.message_layout:
                switchTab(2);
                break;
            case R.id.my_layout:
                switchTab(3);
                break;
        }
    }

    private void switchTab(int tab) {
        if (tab == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab != -1) {
            transaction.hide(getSupportFragmentManager().findFragmentByTag(mTabs[mCurrentTab].getName()));
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(mTabs[tab].getName());
        if (fragment == null) {
            fragment = Fragment.instantiate(this, mTabs[tab].getName());
            transaction.add(R.id.layout_index, fragment, mTabs[tab].getName());
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        mCurrentTab = tab;
        ImageView[] images = {index_image, fav_image, message_image, my_image};
        TextView[] texts = {index_text, fav_text, message_text, my_text};
        for (int i = 0; i < images.length; i++) {
            images[i].setSelected(i == tab);
            texts[i].setSelected(i == tab);
        }
    }

    private void showMessageDot() {
        ACache cache = ACache.get(getApplicationContext());
        boolean has = "1".equals(cache.getAsString(CommonParams.MSGRED)) || "1".equals(cache.getAsString(CommonParams.ACTIVERED));
        iv_message_has.setVisibility(has ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        showMessageDot();
    }

    /**
     * 获取启动页广告, kept for SplashActivity's next start.
     */
    void getHomAdv() {
        retrofit.create(RetrofitImpl.class).getLoadingAd()
                .compose(Retrofit2Utils.background())
                .subscribe(new Observer<LoadingAdResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoadingAdResponse loadingAdResponse) {
                        ACache.get(getApplicationContext()).put(CommonParams.LOADINGAD, loadingAdResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ACache.get(getApplicationContext()).remove(CommonParams.LOADINGAD);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
