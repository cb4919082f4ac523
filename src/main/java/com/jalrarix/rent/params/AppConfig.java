/*
 * Keeps the request token, the user token, the stored payment name and id, and the current city in
 * the SP_NAME preferences file, behind one shared instance. The two tokens and the city are also
 * cached in fields. Every put or set writes to preferences first and then clears its field, so the
 * next getter reloads the value that was just stored. getCityInfo falls back to a default city and
 * saves it when nothing is stored yet.
 */
package com.jalrarix.rent.params;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.jalrarix.rent.bean.OpenCityInfoResponse;

/**
 * 项目配置文件
 *
 */
public class AppConfig {
    private static AppConfig mConfig;
    private static final Object OBJECT = new Object();

    private String mAccessToken;
    private String mUserToken;

    /**
     * Volatile, so a thread reading this field sees the latest write. It is null until getCityInfo
     * first loads it, and setCityInfo sets it back to null.
     */
    private volatile OpenCityInfoResponse mCity;

    /**
     * 获取单例对象
     *
     * @return
     */
    public static AppConfig getInstance() {
        if (mConfig == null) {
            synchronized (OBJECT) {
                if (mConfig == null) {
                    mConfig = new AppConfig();
                }
            }
        }
        return mConfig;
    }

    /**
     * 获取接口请求时的token
     *
     * @return
     */
    public String getAccessToken() {
        // An empty string counts as not loaded, so while the stored token is empty, each call
        // reads preferences again.
        if (TextUtils.isEmpty(mAccessToken)) {
            mAccessToken = SPUtils.getInstance(CommonParams.SP_NAME).getString(CommonParams.ACCESS_TOKEN);
        }
        return mAccessToken;
    }

    public void putAccessToken(String token) {
        SPUtils.getInstance(CommonParams.SP_NAME).put(CommonParams.ACCESS_TOKEN, token);
        // Clearing the cache rather than assigning the token makes the next getAccessToken read
        // back exactly what was stored.
        mAccessToken = null;
    }

    /**
     * 获取用户信息相关的token
     *
     * @return
     */
    public String getUserTokenToken() {
        if (TextUtils.isEmpty(mUserToken)) {
            mUserToken = SPUtils.getInstance(CommonParams.SP_NAME).getString(CommonParams.USER_TOKEN);
        }
        return mUserToken;
    }

    public void putUserTokenToken(String token) {
        SPUtils.getInstance(CommonParams.SP_NAME).put(CommonParams.USER_TOKEN, token);
        mUserToken = null;
    }

    /**
     * Removes the payment name and id together with the user token, so after this call
     * getLianLianPayName and getLianLianPayId both return "".
     */
    public void deleteUserTokenToken() {
        SPUtils sp = SPUtils.getInstance(CommonParams.SP_NAME);
        sp.remove(CommonParams.USER_TOKEN);
        sp.remove(CommonParams.LianLian_pay_id);
        sp.remove(CommonParams.LianLian_pay_name);
        mUserToken = null;
    }

    /**
     * 获取连连的名字
     *
     * @return
     */
    public String getLianLianPayName() {
        String name = SPUtils.getInstance(CommonParams.SP_NAME).getString(CommonParams.LianLian_pay_name, "");
        return name;
    }

    public void putLianLianName(String name) {
        SPUtils.getInstance(CommonParams.SP_NAME).put(CommonParams.LianLian_pay_name, name);
    }

    /**
     * 获取连连Id
     *
     * @return
     */
    public String getLianLianPayId() {
        String payId = SPUtils.getInstance(CommonParams.SP_NAME).getString(CommonParams.LianLian_pay_id, "");
        return payId;
    }

    public void putLianLianId(String payId) {
        SPUtils.getInstance(CommonParams.SP_NAME).put(CommonParams.LianLian_pay_id, payId);
    }

    /**
     * 获取城市信息
     *
     * @return
     */
    public OpenCityInfoResponse getCityInfo() {
        if (mCity == null) {
            // "CITY_INFO" holds the city as Gson JSON, written only by setCityInfo.
            String cacheCity = SPUtils.getInstance(CommonParams.SP_NAME).getString("CITY_INFO");
            if (TextUtils.isEmpty(cacheCity)) {
                OpenCityInfoResponse city = new OpenCityInfoResponse();
                city.setCity("nj");
                city.setCity_name("南京");
                city.setLat("32.064888");
                city.setLng("118.801597");
                city.setArea(1);
                city.setSubway(1);
                // setCityInfo stores the default city but then sets mCity to null, so the field
                // must be assigned after that call, not before.
                setCityInfo(city);
                mCity = city;
            } else {
                Gson gson = new Gson();
                mCity = gson.fromJson(cacheCity, OpenCityInfoResponse.class);
            }
        }
        return mCity;
    }

    public void setCityInfo(OpenCityInfoResponse city) {
        // A city missing its code, name, lat or lng is dropped without being stored, and the
        // cached city stays as it was.
        if (TextUtils.isEmpty(city.getCity()) || TextUtils.isEmpty(city.getCity_name()) || TextUtils.isEmpty(city.getLat()) ||
                TextUtils.isEmpty(city.getLng())) {
            return;
        }
        Gson gson = new Gson();
        String jsonCity = gson.toJson(city);
        // The true flag asks SPUtils to commit the write at once rather than apply it in the
        // background.
        SPUtils.getInstance(CommonParams.SP_NAME).put("CITY_INFO", jsonCity, true);
        mCity = null;
    }
}
