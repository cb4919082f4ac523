/*
 * Fetches pages of house listings through HomeApiImpl, either from a query and filter or from a
 * sound string. Both paths subscribe the same observer, which stores each result in
 * mHouseListLiveData. Each request sends state 5 before it starts. The observer sends 6 before it
 * publishes a page and 7 when the request fails.
 */
package com.jalrarix.rent.framework.viewmodles

import android.arch.lifecycle.MutableLiveData
import com.jalrarix.rent.bean.HouseInfoModel
import com.jalrarix.rent.bean.TotalData
import com.jalrarix.rent.framework.base.BaseRepository
import com.jalrarix.rent.framework.base.BaseViewModel
import com.jalrarix.rent.framework.utils.ioThread
import com.jalrarix.rent.impl.HomeApiImpl
import com.jalrarix.rent.ui.activity.home.model.HouseFilterData
import com.jalrarix.rent.ui.activity.home.model.HouseQueryData
import com.jalrarix.rent.utils.Observer.BaseRentObserver
import com.renyu.commonlibrary.network.Retrofit2Utils
import retrofit2.Retrofit

class HouseListViewModel: BaseViewModel<BaseRepository>() {

    private val mRetrofit: Retrofit by lazy {
        Retrofit2Utils.getBaseRetrofit()
    }

    protected override fun getRepository(): BaseRepository {
        return BaseRepository()
    }

    val mHouseListLiveData: MutableLiveData<TotalData<HouseInfoModel>> by lazy {
        MutableLiveData<TotalData<HouseInfoModel>>()
    }

    /**
     * One shared observer instance receives the results of every loadData and loadSound call.
     */
    private var searchHouse:BaseRentObserver<TotalData<HouseInfoModel>> = object : BaseRentObserver<TotalData<HouseInfoModel>>() {

        override fun onNext(modle: TotalData<HouseInfoModel>) {
            sendActionState(6)
            mHouseListLiveData.value = modle
        }

        override fun onError(e: Throwable) {
            sendActionState(7)
        }

    }

    fun loadData(mQueryInfo: HouseQueryData, mFilter: HouseFilterData, mPageIndex: Int, mPageSize: Int){
        sendActionState(5)
        // Only the query path builds its request on ioThread, so the point and commute fields are
        // read off the caller's thread.
        ioThread{
            var lat:Double
            var lng:Double
            // With no chosen point, the request is sent with latitude 0.0 and longitude 0.0.
            if (mQueryInfo.pointLatLng != null) {
                lat = mQueryInfo.pointLatLng.latitude
                lng = mQueryInfo.pointLatLng.longitude
            }
            else {
                lat = 0.0
                lng = 0.0
            }
            var limitType:Int
            var limitTime:Int
            // A commute target, when requested, replaces the chosen point
            if (mQueryInfo.needWorkTime && mQueryInfo.work != null) {
                val workTarget = mQueryInfo.work.target
                lat = workTarget.latitude
                lng = workTarget.longitude
                limitType = mQueryInfo.work.type
                limitTime = mQueryInfo.work.time
            }
            else {
                // Without a commute target, both limit values are sent as 0.
                limitType = 0
                limitTime = 0
            }

            // Longitude goes before latitude, followed by two fixed 0.0 values.
            mRetrofit.create(HomeApiImpl::class.java).homeAreaHouseList(
                    lng, lat, 0.0, 0.0, mQueryInfo.distance, mQueryInfo.area_subway,
                    limitType, limitTime, mQueryInfo.c_Id, mQueryInfo.xiaoqu_id,
                    mFilter.area_id, mFilter.plate_id, mFilter.ss_id, mFilter.sl_id, mPageIndex, mPageSize,
                    mFilter.houseType, mFilter.leaseType, mFilter.rent, mFilter.roomType, mFilter.orientation, mFilter.renovation,
                    mFilter.special, mFilter.facilities, mFilter.order_by, mFilter.roomSize,mQueryInfo.searchText,mFilter.view360
            ).compose(Retrofit2Utils.background()).subscribe(searchHouse)
        }
    }

    fun loadSound(sound: String, mPageIndex: Int, mPageSize: Int){
        sendActionState(5)
        // The sound request is built on the calling thread.
        mRetrofit.create(HomeApiImpl::class.java).SoundHouseList(sound,mPageIndex,mPageSize).compose(Retrofit2Utils.background()).subscribe(searchHouse)
    }

}
