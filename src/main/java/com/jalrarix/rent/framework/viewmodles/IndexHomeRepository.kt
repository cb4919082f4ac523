/*
 * Loads home-screen data in the background and hands results to callers through LiveData. Each
 * public load method starts work on ioThread and returns its LiveData at once, so values arrive
 * later through postValue from IO threads. Home, city and gift results each have one lazily
 * created MutableLiveData, so repeated calls return the same instance and observers see every
 * later result. The city path chains an IP location lookup into an open-city list fetch, and each
 * CityOp tells a locate result (0) from a list fetch (1). The pay and lease permission path writes
 * flags to ACache instead of posting a value.
 */
package com.jalrarix.rent.framework.viewmodles

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import com.jalrarix.rent.bean.GiftModel
import com.jalrarix.rent.bean.IndexResponse
import com.jalrarix.rent.bean.OpenCityInfoResponse
import com.jalrarix.rent.bean.PayAndLockAuthResponse
import com.jalrarix.rent.framework.base.BaseRepository
import com.jalrarix.rent.framework.utils.ioThread
import com.jalrarix.rent.impl.HomeApiImpl
import com.jalrarix.rent.impl.RetrofitImpl
import com.jalrarix.rent.params.AppConfig
import com.jalrarix.rent.utils.Observer.BaseRentObserver
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation
import com.renyu.commonlibrary.commonutils.ACache
import com.renyu.commonlibrary.commonutils.Utils
import com.renyu.commonlibrary.network.OKHttpHelper
import com.renyu.commonlibrary.network.OKHttpUtils
import com.renyu.commonlibrary.network.Retrofit2Utils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONException

import com.blankj.utilcode.util.Utils as UtilCodeUtils

/**
 * 首页 repository
 */
class IndexHomeRepository : BaseRepository() {
    /**
     * Created on first use and returned by every loadData call, so one observer receives the
     * results of all later home loads.
     */
    private val mHomeDataLiveData by lazy {
        MutableLiveData<IndexResponse>()
    }
    private val mCityInfoLiveData by lazy {
        MutableLiveData<IndexHomeViewModel.CityOp>()
    }
    internal val mGiftLiveData by lazy {
        MutableLiveData<GiftModel>()
    }

    /**
     * 加载首页数据
     * @param type 加载类型，1为加载支付及租约权限；其余为加载首页数据
     */
    fun loadData(type: Int): LiveData<IndexResponse> {
        // The request runs off the caller's thread, so this method returns before any data has
        // arrived.
        ioThread {
            when (type) {
                // Type 1 posts nothing to mHomeDataLiveData; its results only go into ACache.
                1 -> loadPayAndLeaseAuth()
                else -> loadHomeData()
            }
        }

        // Observers get a value only after loadHomeData's onNext posts one.
        return mHomeDataLiveData
    }

    /**
     * 加载城市信息
     * @param op 0为定位，1为拉取
     */
    fun loadCity(op: Int): LiveData<IndexHomeViewModel.CityOp> {
        ioThread {
            // An op other than 0 or 1 starts no request, but the LiveData is still returned.
            when (op) {
                0 -> getCurrentCity()
                1 -> getOpenCityInfo()
            }
        }
        return mCityInfoLiveData
    }

    fun loadGift(type: Int): LiveData<GiftModel> {
        ioThread {
            mRetrofit.create(HomeApiImpl::class.java)
                    .GiftIsShow()
                    .compose(Retrofit2Utils.background())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : BaseRentObserver<GiftModel>() {
                        override fun onNext(rsp: GiftModel) {
                            // postValue is used because observeOn(Schedulers.io()) delivers this
                            // callback on a background thread.
                            mGiftLiveData.postValue(rsp)
                        }

                        override fun onError(e: Throwable) {

                        }
                    })
        }
        return mGiftLiveData
    }

    private fun loadHomeData() {
        // The action state goes to 5 before the request, to 6 after the data is posted and to 7 on
        // error.
        sendActionState(5)
        // The request carries the device ID returned by Utils.getUniquePsuedoID().
        mRetrofit.create(RetrofitImpl::class.java).getIndex(Utils.getUniquePsuedoID())
                .compose(Retrofit2Utils.background())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : BaseRentObserver<IndexResponse>() {
                    override fun onNext(t: IndexResponse) {
                        mHomeDataLiveData.postValue(t)
                        sendActionState(6)
                    }

                    override fun onError(e: Throwable) {
                        sendActionState(7)
                    }
                })
    }

    private fun loadPayAndLeaseAuth() {
        val instance = AppConfig.getInstance()
        // With no user token, no request is made and the cached flags keep their previous values.
        if (TextUtils.isEmpty(instance.userTokenToken)) {
            return
        }
        mRetrofit.create(RetrofitImpl::class.java)
                .getPayAndLockAuth("get_auth")
                .compose(Retrofit2Utils.background())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : BaseRentObserver<PayAndLockAuthResponse>() {
                    override fun onNext(value: PayAndLockAuthResponse) {
                        // A myLease of 1 stores "1", and any other value, such as 0 or 2, stores
                        // "0".
                        if (value.myLease == 1) {
                            ACache.get(UtilCodeUtils.getApp()).put("my_lease", "1")
                        } else {
                            ACache.get(UtilCodeUtils.getApp()).put("my_lease", "0")
                        }
                        // For example, auth 1 or 3 stores "1", while auth 2 stores "0".
                        if (value.auth == 1 || value.auth == 3) {
                            ACache.get(UtilCodeUtils.getApp())
                                    .put("month_pay", "1")
                        } else {
                            ACache.get(UtilCodeUtils.getApp())
                                    .put("month_pay", "0")
                        }
                    }
                })
    }

    /**
     * 通过IP定位获取当前城市
     */
    private fun getCurrentCity() {
        // This is a callback-based GET, so the result is handled in onSuccess or onError rather
        // than returned.
        OKHttpHelper.getInstance().okHttpUtils.asyncGet("http://api.map.baidu.com/location/ip?ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE", null, object : OKHttpUtils.RequestListener {
            override fun onStart() {

            }

            override fun onSuccess(s: String) {
                try {
                    // Reads content.address_detail.city. A parse failure is logged and posts an
                    // unresolved locate result.
                    val jsonObject = NBSJSONObjectInstrumentation.init(s)
                    val content = jsonObject.getJSONObject("content")
                    val addrDetail = content.getJSONObject("address_detail")
                    val city = addrDetail.getString("city")
                    checkCity(city)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // CityOp(0, null, null) means a locate attempt that has neither a city list
                    // nor a matched city.
                    mCityInfoLiveData.postValue(IndexHomeViewModel.CityOp(0, null, null))
                }
            }

            override fun onError() {
                // A network failure posts the same empty locate result as a parse failure.
                mCityInfoLiveData.postValue(IndexHomeViewModel.CityOp(0, null, null))
            }
        })
    }

    /**
     * 在开放城市中匹配定位到的城市
     */
    private fun checkCity(locCity: String) {
        // An empty city name skips the open-city request.
        if (TextUtils.isEmpty(locCity)) {
            mCityInfoLiveData.postValue(IndexHomeViewModel.CityOp(0, null, null))
            return
        }
        // This uses the same open-city endpoint as getOpenCityInfo, but here a failure posts an
        // empty locate result instead of sending action states.
        mRetrofit.create(RetrofitImpl::class.java).getOpenCityInfos()
                .compose(Retrofit2Utils.backgroundList())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : BaseRentObserver<List<OpenCityInfoResponse>>() {
                    override fun onNext(data: List<OpenCityInfoResponse>) {
                        for (datum in data) {
                            // Prefix match, so a located name with a suffix (e.g. "Xcity" against
                            // city_name "X") still matches. The first matching entry wins; with no
                            // match no city is posted, so the gift check still follows.
                            if (locCity.startsWith(datum.city_name)) {
                                // The whole list is passed along with the matched entry, so the
                                // receiver also gets every open city.
                                mCityInfoLiveData.postValue(IndexHomeViewModel.CityOp(0, ArrayList(data), datum))
                                return
                            }
                        }
                        // When no entry matches, the list is still posted, with a null city.
                        mCityInfoLiveData.postValue(IndexHomeViewModel.CityOp(0, ArrayList(data), null))
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        mCityInfoLiveData.postValue(IndexHomeViewModel.CityOp(0, null, null))
                    }
                })
    }

    /**
     * 获取开放城市信息
     */
    private fun getOpenCityInfo() {
        mRetrofit.create(RetrofitImpl::class.java).getOpenCityInfos()
                .compose(Retrofit2Utils.backgroundList())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : Observer<List<OpenCityInfoResponse>> {
                    override fun onSubscribe(d: Disposable) {
                        sendActionState(3)
                    }

                    override fun onNext(o: List<OpenCityInfoResponse>) {
                        sendActionState(4)
                        // A list fetch carries op 1 and the copied list, with no matched city.
                        mCityInfoLiveData.postValue(IndexHomeViewModel.CityOp(1, ArrayList(o), null))
                    }

                    override fun onError(e: Throwable) {
                        // On error only action state 4 and the message are sent; no CityOp is
                        // posted, so observers of mCityInfoLiveData get nothing from this call.
                        sendActionState(4, "网络异常,请稍候重试")
                    }

                    override fun onComplete() {

                    }
                })
    }

}
