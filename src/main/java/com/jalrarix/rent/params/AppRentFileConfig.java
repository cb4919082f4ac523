/*
 * Holds the global rental config for a city, which covers areas (streets), metro lines and special
 * tags. getGlobalConfig loads it lazily, first from the sys_config preferences and, if those are
 * empty, from the bundled config.json asset. reloadServiceConfig fetches a city's config from the
 * server. If the response holds the lists that city needs, the config is stored, AppConfig's city
 * is set to that city, the analytics session is refreshed and the in-memory config is replaced.
 * mIsLoading lets only one fetch run at a time, and init starts a fetch for the city AppConfig
 * currently holds.
 */
package com.jalrarix.rent.params;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.jalrarix.rent.bean.OpenCityInfoResponse;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.bean.RentResponse;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * local
 * 本地配置
 * 基础配置文件，城市区，地铁，特色信息
 * <p>
 */
public class AppRentFileConfig {

    private static final String TAG = "AppRentFileConfig";

    private static final String SP_NAME = "sys_config";
    private static final String SP_KEY = "config";
    private static final Object OBJECT = new Object();

    /**
     * Volatile because the network callback replaces it on an io thread while callers read it from
     * other threads.
     */
    private volatile RentAllConfigBean mConfig;
    /**
     * Set when a fetch starts and cleared in onNext or onError.
     */
    private volatile boolean mIsLoading = false;
    private static AppRentFileConfig instance;

    public static AppRentFileConfig getInstance() {
        if (instance == null) {
            synchronized (OBJECT) {
                if (instance == null) {
                    instance = new AppRentFileConfig();
                }
            }
        }
        return instance;
    }

    private AppRentFileConfig() {

    }

    public RentAllConfigBean getGlobalConfig() {
        // When both the stored JSON and the asset fail to give a config, a toast is shown and null
        // is returned. The next call then tries loading again.
        if (mConfig == null) {
            String config = SPUtils.getInstance(SP_NAME).getString(SP_KEY);
            if (TextUtils.isEmpty(config)) {
                mConfig = readAssetConfig();
            } else {
                Gson gson = new Gson();
                mConfig = gson.fromJson(config, RentAllConfigBean.class);
            }
            if (mConfig == null) {
                ToastUtils.showLong("系统配置文件异常,请退出应用重试!!");
            }
        }
        return mConfig;
    }

    public void init() {
        initData();
    }

    private void initData() {
        OpenCityInfoResponse cityInfo = AppConfig.getInstance().getCityInfo();
        reloadServiceConfig(cityInfo, null);
    }

    public void reloadServiceConfig(final OpenCityInfoResponse city, final LoadConfigListener listener) {
        // A call made while a fetch is running returns at once without calling any listener
        // method, so its caller gets no callback at all.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // city must be non-null, because its code is read here and used as the request parameter.
        logP("开始更新配置 city:" + city.getCity());
        Observable<RentResponse<RentAllConfigBean>> rentAllConfig = Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl.class).getRentAllConfig(city.getCity());
        // Subscribing, observing and unsubscribing all run on the io scheduler, so the listener
        // callbacks run on an io thread, not the main thread.
        rentAllConfig.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new BaseRentObserver<RentResponse<RentAllConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (listener != null) {
                            listener.loadStart();
                        }
                    }

                    @Override
                    public void onNext(RentResponse<RentAllConfigBean> result) {
                        mIsLoading = false;
                        // A result code of 1 means success. Any other code is reported through
                        // loadFailed and leaves the stored config untouched.
                        if (result.getResult() == 1) {
                            RentAllConfigBean data = result.getData();
                            boolean configAdequate = checkConfig(city, data);
                            if (configAdequate) {
                                Gson gson = new Gson();
                                String jsonStr = gson.toJson(data);
                                // The config is stored before the city is switched. If the app
                                // stops in between, the stored config can belong to a city other
                                // than the one AppConfig still holds.
                                SPUtils.getInstance(SP_NAME).put(SP_KEY, jsonStr, true);
                                // setCityInfo ignores a city missing its code, name or
                                // coordinates. In that case the new config is stored while the
                                // city stays as it was.
                                AppConfig.getInstance().setCityInfo(city);
                                AppInit.updateTaoFangAnalytics();
                                mConfig = data;
                                if (listener != null) {
                                    listener.loadSuccess();
                                }
                                logP("本地配置更新完成");
                            } else {
                                if (listener != null) {
                                    listener.loadFailed();
                                }
                                logP("配置文件部分数据缺失");
                            }
                        } else {
                            if (listener != null) {
                                listener.loadFailed();
                            }
                            logP("本地配置更新异常-" + result.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIsLoading = false;
                        e.printStackTrace();
                        if (listener != null) {
                            listener.loadFailed();
                        }
                        logP("本地配置更新异常");
                    }
                });
    }

    private boolean checkConfig(OpenCityInfoResponse city, RentAllConfigBean data) {
        // Streets are required only for cities with area set to 1, and metro lines only for cities
        // with subway set to 1. Special tags are always required. The default city has both flags
        // set to 1, so all three lists must be non-empty for it.
        if (city.getArea() == 1) {
            if (data.getStreet() == null || data.getStreet().size() <= 0) {
                return false;
            }
        }
        if (city.getSubway() == 1) {
            if (data.getMetro() == null || data.getMetro().size() <= 0) {
                return false;
            }
        }
        if (data.getSpecial() == null || data.getSpecial().size() <= 0) {
            return false;
        }
        return true;
    }

    private RentAllConfigBean readAssetConfig() {
        logP("读取本地配置文件");
        InputStream in = null;
        ByteArrayOutputStream out = null;
        RentAllConfigBean rentAllConfigBean = null;
        try {
            in = Utils.getApp().getAssets().open("config.json");
            out = new ByteArrayOutputStream();
            // Copies the asset in 8 KB chunks and decodes it as UTF-8. An IOException is logged
            // and gives null.
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, len);
            }
            rentAllConfigBean = new Gson().fromJson(new String(out.toByteArray(), "utf8"), RentAllConfigBean.class);
        } catch (IOException e) {
            Log.e(TAG, "asset config read error");
            e.printStackTrace();
        } finally {
            // Closes both streams whether reading succeeded or not. Either may still be null if
            // open failed.
            CloseUtils.closeIO(in, out);
        }
        return rentAllConfigBean;
    }

    /**
     * Callbacks for reloadServiceConfig. loadStart comes on subscribe, then exactly one of
     * loadSuccess or loadFailed follows, unless the stream ends some other way.
     */
    public interface LoadConfigListener {

        void loadStart();

        void loadSuccess();

        void loadFailed();
    }

    private void logP(Object string) {
    }
}
