/*
 * Lets the user switch the city the app works in. The open-city list from the server and the
 * device location arrive independently, and both callbacks run matchLocation, so whichever arrives
 * second pairs the located city with an open city. Tapping a city, or the location line through
 * onChooseLoc, goes to onItemClick. The current city just closes the screen, while any other city
 * reloads the service config through CityConfigListener. Only after that load succeeds is the
 * selection moved, the change posted on EventBus and the screen closed.
 */
package com.jalrarix.rent.ui.activity.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.OpenCityInfoResponse;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.ui.activity.home.holder.CityDataHolder;
import com.jalrarix.rent.utils.LocationUtils;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import com.blankj.utilcode.util.ToastUtils;
import com.renyu.commonlibrary.views.dialog.NetworkLoadingDialog;

/**
 * 选择城市：开通城市列表和定位城市。选中后加载该城市配置，成功后通知首页并关闭。
 */
public class SelectCityActivity extends AppCompatActivity implements RecycleViewCallBack<OpenCityInfoResponse> {
    TextView tv_location;
    TextView tv_location_hint;
    /**
     * List entry matching the saved city; onItemClick compares it by reference, which works
     * because it and mLocCity both come from the same list.
     */
    OpenCityInfoResponse mCurChooseCity;
    RecyclerAdapter<RecyclerDataHolder> mAdapter;

    /**
     * Null until the server list arrives; matchLocation skips matching until then.
     */
    private List<OpenCityInfoResponse> mCities;
    private BDLocation mLocation;
    /**
     * The open city whose name is a prefix of the located city, or null when none matches.
     */
    private OpenCityInfoResponse mLocCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.pub_title_text)).setText(R.string.select_city);
        findViewById(R.id.pub_title_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerAdapter<>(this);
        recyclerView.setAdapter(mAdapter);

        tv_location.setText(R.string.location_ing);
        LocationUtils.readLocation(location -> {
            mLocation = location;
            matchLocation();
            return Unit.INSTANCE;
        });
        Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl.class).getOpenCityInfos()
                .compose(Retrofit2Utils.backgroundList())
                .subscribe(new CityObserver());
    }

    void showCities(List<OpenCityInfoResponse> cities) {
        mCities = cities;
        OpenCityInfoResponse current = LocationUtils.readCity();
        List<RecyclerDataHolder> holders = new ArrayList<>();
        for (OpenCityInfoResponse city : cities) {
            // Selection comes from comparing getCity with the saved city; if several entries
            // match, the last one becomes mCurChooseCity.
            city.selected = current != null && TextUtils.equals(current.getCity(), city.getCity());
            if (city.selected) {
                mCurChooseCity = city;
            }
            CityDataHolder holder = new CityDataHolder(city);
            holder.setCallBack(this);
            holders.add(holder);
        }
        mAdapter.setDataHolders(holders);
        // Covers the case where the location arrived before the list.
        matchLocation();
    }

    /**
     * 定位城市与开通城市按名称前缀匹配
     */
    private void matchLocation() {
        // A missing location or city name shows the failure text and leaves mLocCity and the hint
        // untouched.
        if (mLocation == null || TextUtils.isEmpty(mLocation.getCity())) {
            tv_location.setText(R.string.location_failed);
            return;
        }
        tv_location.setText(mLocation.getCity());
        if (mCities == null) return;
        mLocCity = null;
        for (OpenCityInfoResponse city : mCities) {
            // Empty names are skipped because every string starts with the empty string and would
            // match. Example: a located city of "Nanjing City" matches an open city named
            // "Nanjing", and the first match in list order wins.
            if (!TextUtils.isEmpty(city.getCity_name()) && mLocation.getCity().startsWith(city.getCity_name())) {
                mLocCity = city;
                break;
            }
        }
        tv_location_hint.setText(mLocCity != null ? R.string.location_city_hint : R.string.location_city_not_open);
    }

    void onChooseLoc() {
        if (mLocCity != null) {
            // The position is ignored by onItemClick; mLocCity comes from the list, so the
            // reference check still recognises the current city.
            onItemClick(0, mLocCity);
        }
    }

    @Override
    public void onItemClick(int position, OpenCityInfoResponse city) {
        // Reference comparison: choosing the entry that is already selected closes the screen
        // without reloading config.
        if (city == mCurChooseCity) {
            finish();
            return;
        }
        // The selection is not changed here; CityConfigListener updates it only on success.
        AppRentFileConfig.getInstance().reloadServiceConfig(city, new CityConfigListener(this, city));
    }

    /**
     * 配置已切换：首页收到事件后刷新
     */
    void chooseCity(OpenCityInfoResponse city) {
        EventBus.getDefault().post(city);
        finish();
    }

    private class CityObserver extends BaseRentObserver<List<OpenCityInfoResponse>> {
        @Override
        public void onNext(List<OpenCityInfoResponse> cities) {
            showCities(cities);
        }
    }

    /**
     * Listens to the config load for a chosen city. The dialog is created in loadStart, so loadSuccess
     * and loadFailed rely on loadStart having run first.
     */
    private static class CityConfigListener implements AppRentFileConfig.LoadConfigListener {
        NetworkLoadingDialog mLoading;
        final SelectCityActivity activity;
        final OpenCityInfoResponse city;

        CityConfigListener(SelectCityActivity activity, OpenCityInfoResponse openCityInfoResponse) {
            this.activity = activity;
            this.city = openCityInfoResponse;
        }

        public void loadStart() {
            this.mLoading = NetworkLoadingDialog.getInstance(this.activity.getString(R.string.app_change_city_hint));
            this.mLoading.show(this.activity);
        }

        public void loadSuccess() {
            // The work is posted through tv_location so the selection swap and the adapter refresh run
            // on the UI thread.
            this.activity.tv_location.post(() -> {
                this.mLoading.close();
                // Only one city stays selected: the previous choice is cleared before the new one is
                // marked.
                if (this.activity.mCurChooseCity != null) {
                    this.activity.mCurChooseCity.selected = false;
                }
                this.city.selected = true;
                this.activity.mCurChooseCity = this.city;
                this.activity.mAdapter.notifyDataSetChanged();
                this.activity.chooseCity(this.city);
            });
        }

        public void loadFailed() {
            // On failure the selection and screen stay as they were; only the dialog close goes
            // through the view's post, and the toast is shown from the calling thread.
            this.activity.tv_location.post(() -> this.mLoading.close());
            ToastUtils.showShort(this.activity.getString(R.string.app_network_error));
        }
    }
}
