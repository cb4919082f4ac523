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

/**
 * 选择城市：开通城市列表和定位城市。选中后加载该城市配置，成功后通知首页并关闭。
 * SelectCityActivity$2 是配置加载的监听，本类不声明匿名类
 */
public class SelectCityActivity extends AppCompatActivity implements RecycleViewCallBack<OpenCityInfoResponse> {
    TextView tv_location;
    TextView tv_location_hint;
    OpenCityInfoResponse mCurChooseCity;
    RecyclerAdapter<RecyclerDataHolder> mAdapter;

    private List<OpenCityInfoResponse> mCities;
    private BDLocation mLocation;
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
            city.selected = current != null && TextUtils.equals(current.getCity(), city.getCity());
            if (city.selected) {
                mCurChooseCity = city;
            }
            CityDataHolder holder = new CityDataHolder(city);
            holder.setCallBack(this);
            holders.add(holder);
        }
        mAdapter.setDataHolders(holders);
        matchLocation();
    }

    /**
     * 定位城市与开通城市按名称前缀匹配
     */
    private void matchLocation() {
        if (mLocation == null || TextUtils.isEmpty(mLocation.getCity())) {
            tv_location.setText(R.string.location_failed);
            return;
        }
        tv_location.setText(mLocation.getCity());
        if (mCities == null) return;
        mLocCity = null;
        for (OpenCityInfoResponse city : mCities) {
            if (!TextUtils.isEmpty(city.getCity_name()) && mLocation.getCity().startsWith(city.getCity_name())) {
                mLocCity = city;
                break;
            }
        }
        tv_location_hint.setText(mLocCity != null ? R.string.location_city_hint : R.string.location_city_not_open);
    }

    void onChooseLoc() {
        if (mLocCity != null) {
            onItemClick(0, mLocCity);
        }
    }

    @Override
    public void onItemClick(int position, OpenCityInfoResponse city) {
        if (city == mCurChooseCity) {
            finish();
            return;
        }
        AppRentFileConfig.getInstance().reloadServiceConfig(city, new SelectCityActivity$2(this, city));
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
}
