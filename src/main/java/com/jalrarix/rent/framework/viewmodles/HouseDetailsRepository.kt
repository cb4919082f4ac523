/*
 * Loads house details for a screen and exposes them, along with a share image file and a
 * collection toggle result, through LiveData that callers observe. Detail requests run in ioThread
 * blocks. They first check an LRU cache held in the companion object, which every repository
 * instance shares, and otherwise pick one of three Retrofit endpoints. Replies are cached under
 * their query key and delivered through one shared observer. addCollection builds its request from
 * the current details, so it does nothing until loadDetails has produced a value. Progress is
 * reported through sendActionState, with 3 sent before work starts and 4 after it ends.
 */
package com.jalrarix.rent.framework.viewmodles

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.support.v4.util.LruCache
import com.blankj.utilcode.util.StringUtils
import com.jalrarix.rent.bean.HouseDetailModel
import com.jalrarix.rent.framework.base.ActionState
import com.jalrarix.rent.framework.base.BaseRepository
import com.jalrarix.rent.framework.utils.ioThread
import com.jalrarix.rent.impl.RetrofitImpl
import com.jalrarix.rent.params.AppConfig
import com.jalrarix.rent.utils.Observer.BaseRentObserver
import com.renyu.commonlibrary.network.OKHttpHelper
import com.renyu.commonlibrary.network.OKHttpUtils
import com.renyu.commonlibrary.network.Retrofit2Utils
import com.renyu.commonlibrary.network.params.EmptyResponse
import com.renyu.commonlibrary.params.InitParams
import io.reactivex.disposables.Disposable
import java.io.File

class HouseDetailsRepository : BaseRepository() {

    companion object {
        /**
         * Keyed by QueryInfo, whose data-class equality compares the three ids, so comeFrom plays
         * no part in the key. Entries beyond 50 are evicted least recently used first.
         */
        private val mCacheData = LruCache<QueryInfo, HouseDetailModel>(50)

        /**
         * 添加缓存
         */
        fun addCache(info: QueryInfo, data: HouseDetailModel) {
            mCacheData.put(info, data)
        }

        /**
         * 删除缓存
         */
        fun removeCache(info: QueryInfo) {
            mCacheData.remove(info)
        }

        /**
         * 获取缓存
         */
        fun getCache(info: QueryInfo): HouseDetailModel? {
            return mCacheData[info]
        }

        fun clear() {
            mCacheData.evictAll()
        }
    }

    data class QueryInfo(var lId: Int, var houseId: Int, var roomId: Int)

    /**
     * Guards loadShareFile so that a call made while a lookup or download is running returns the
     * same LiveData without starting a second one. Every finishing path resets it.
     */
    private var mIsLoading = false
    private val mHouseDetails by lazy { MediatorLiveData<HouseDetailModel>() }
    private val mShareFile by lazy { MediatorLiveData<File>() }
    private val mCollectionState by lazy { MediatorLiveData<Int>() }

    /**
     * Shared by all three detail endpoints, so any of them sets mHouseDetails. Errors carry the
     * throwable inside an ActionState with code 7.
     */
    private val mHouseOb = object : BaseRentObserver<HouseDetailModel>() {
        override fun onSubscribe(d: Disposable) {
            sendActionState(3)
        }

        override fun onNext(value: HouseDetailModel) {
            sendActionState(4)
            // Caching is done per request, under the query that produced the reply.
            mHouseDetails.value = value
        }

        override fun onError(e: Throwable) {
            sendActionState(ActionState.obtain(7).apply { this.error = e })
        }
    }

    fun addCollection(type: Int): LiveData<Int> {
        ioThread {
            // Without loaded details there is nothing to build the request from, so the block
            // returns and the LiveData gets no new value.
            val value = mHouseDetails.value ?: return@ioThread
            sendActionState(3)
            // An empty l_id is sent as "0".
            val param = hashMapOf(
                    "city" to AppConfig.getInstance().cityInfo.city,
                    "house_comefrom" to value.house_comefrom,
                    "h_id" to value.h_id,
                    "r_id" to value.r_id,
                    "l_id" to (if (!StringUtils.isEmpty(value.l_id)) value.l_id else "0").toString(), "collect_status" to type.toString())
            mRetrofit.create(RetrofitImpl::class.java)
                    .setHouseCollection(param)
                    .compose(Retrofit2Utils.asyncEmptyBackground<EmptyResponse>())
                    .subscribe(object : BaseRentObserver<EmptyResponse>() {
                        override fun onNext(value: EmptyResponse) {
                            // The posted state is the opposite of the requested type: type 1 posts
                            // 0 and type 0 posts 1. Any other type posts nothing but still sends
                            // the server message.
                            if (type == 1) {
                                mCollectionState.postValue(0)
                            } else if (type == 0) {
                                mCollectionState.postValue(1)
                            }
                            sendActionState(4, value.message)
                        }

                        override fun onError(e: Throwable) {
                            // A failed request ends with code 4 and a message rather than an error
                            // state.
                            sendActionState(4, "网络异常,请稍候重试")
                        }
                    })
        }
        // Returned at once; the result is posted later from the background request.
        return mCollectionState
    }

    fun loadShareFile(avatarUrl: String): LiveData<File> {
        if (mIsLoading) {
            return mShareFile
        }
        mIsLoading = true
        ioThread {
            var file: File? = null
            // Any query string is cut off and the text after the last slash names the local file,
            // so "img/a.jpg?w=1" maps to IMAGE_PATH/a.jpg. With no slash, lastIndexOf gives -1 and
            // the whole string is used.
            if (avatarUrl.contains("?")) {
                val url = avatarUrl.substring(0, avatarUrl.indexOf("?"))
                val imageFilePath = InitParams.IMAGE_PATH + File.separator + url.substring(url.lastIndexOf("/") + 1)
                file = File(imageFilePath)
            } else {
                val imageFilePath = InitParams.IMAGE_PATH + File.separator + avatarUrl.substring(avatarUrl.lastIndexOf("/") + 1)
                file = File(imageFilePath)
            }
            // A file already on disk is posted straight away with no download.
            if (file!!.exists()) {
                mShareFile.postValue(file)
                mIsLoading = false
            } else {
                sendActionState(3, "Loading...")
                OKHttpHelper.getInstance().okHttpUtils.asyncDownload(avatarUrl, InitParams.IMAGE_PATH, object : OKHttpUtils.RequestListener {
                    override fun onStart() {
                    }

                    // The posted file is built from the path the downloader reports, not from the
                    // name computed above.
                    override fun onSuccess(imagePath: String) {
                        sendActionState(4)
                        mShareFile.postValue(File(imagePath))
                        mIsLoading = false
                    }

                    override fun onError() {
                        sendActionState(4, "网络异常,请稍候重试")
                        mIsLoading = false
                    }
                }, null)
            }
        }

        return mShareFile
    }

    fun loadDetailsWithNew(lId: Int, houseId: Int, roomId: Int, comeFrom: Int): LiveData<HouseDetailModel> {
        // Evicting the entry first makes loadDetails skip the cache and go to the network.
        removeCache(QueryInfo(lId, houseId, roomId))
        return loadDetails(lId, houseId, roomId, comeFrom);
    }

    fun loadDetails(lId: Int, houseId: Int, roomId: Int, comeFrom: Int): LiveData<HouseDetailModel> {
        ioThread {
            val info = QueryInfo(lId, houseId, roomId)
            val cache = getCache(info)
            // A cached entry wins even when lId or comeFrom would pick another endpoint. Otherwise
            // lId above zero selects the focus endpoint before comeFrom is checked. A comeFrom
            // other than 1 or 2 posts nothing and sends no action state.
            if (cache != null) {
                mHouseDetails.postValue(cache)
                sendActionState(4)
            } else if (lId > 0) {
                getFocusDetail(info)
            } else if (comeFrom == 1) {
                getApartmentDetail(info)
            } else if (comeFrom == 2) {
                getPersonDetail(info)
            }
        }
        return mHouseDetails
    }

    private fun getApartmentDetail(info: QueryInfo) {
        // doOnNext stores the reply in the cache before mHouseOb receives it.
        mRetrofit.create(RetrofitImpl::class.java)
                .getHouseApartmentDetail(info.houseId, info.roomId)
                .compose(Retrofit2Utils.background())
                .doOnNext { addCache(info, it) }
                .subscribe(mHouseOb)
    }

    private fun getPersonDetail(info: QueryInfo) {
        mRetrofit.create(RetrofitImpl::class.java)
                .getHousePersonDetail(info.houseId, info.roomId)
                .compose(Retrofit2Utils.background())
                .doOnNext { addCache(info, it) }
                .subscribe(mHouseOb)
    }

    /**
     * Only lId is sent here, but the cache key still holds all three ids, so the same lId with a
     * different houseId or roomId is a separate entry.
     */
    private fun getFocusDetail(info: QueryInfo) {
        mRetrofit.create(RetrofitImpl::class.java)
                .getHouseFocusDetail(info.lId)
                .compose(Retrofit2Utils.background())
                .doOnNext { addCache(info, it) }
                .subscribe(mHouseOb)
    }
}
