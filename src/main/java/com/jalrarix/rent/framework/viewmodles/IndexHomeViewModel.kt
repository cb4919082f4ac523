/*
 * Exposes home-screen data to the UI as LiveData, each stream driven by an Int trigger. Setting a
 * trigger's value makes its switchMap call the repository with that code and drop the previously
 * returned source. finishOneCheckTask runs the city check before the gift check, using two flags
 * kept for the ViewModel's lifetime.
 */
package com.jalrarix.rent.framework.viewmodles

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations

import com.jalrarix.rent.bean.GiftModel
import com.jalrarix.rent.bean.IndexResponse
import com.jalrarix.rent.bean.OpenCityInfoResponse
import com.jalrarix.rent.framework.base.BaseViewModel

class IndexHomeViewModel : BaseViewModel<IndexHomeRepository>() {

    data class CityOp(var type: Int, var citys: ArrayList<OpenCityInfoResponse>?, var location: OpenCityInfoResponse?)

    private var mHasCheckCity: Boolean = false
    private var mHasCheckGift: Boolean = false

    public val mInfoLiveData = MutableLiveData<Int>()

    /**
     * Built lazily, so the switchMap exists only once the UI first reads this property.
     */
    public val mHomeLiveData: LiveData<IndexResponse> by lazy {
        Transformations.switchMap<Int, IndexResponse>(mInfoLiveData) {

            mRepository.loadData(it)
        }
    }

    public val mCityOpLiveData = MutableLiveData<Int>()
    public val mCityLiveData: LiveData<CityOp> by lazy {
        Transformations.switchMap<Int, CityOp>(mCityOpLiveData) {
            mRepository.loadCity(it)
        }
    }

    public val mGiftOpLiveData = MutableLiveData<Int>()
    public val mGiftLiveData: LiveData<GiftModel> by lazy {
        Transformations.switchMap<Int, GiftModel>(mGiftOpLiveData) {
            mRepository.loadGift(it)
        }
    }

    override fun getRepository(): IndexHomeRepository {
        return IndexHomeRepository()
    }

    public fun loadOpenCity() {
        // Sends code 1, while finishOneCheckTask sends 0; the repository receives whichever code
        // was set.
        mCityOpLiveData.value = 1
    }

    public fun loadData() {

        mRepository.loadData(1)
        mInfoLiveData.value = 0

    }

    // Each call starts the next pending check: the city check first, then the gift check.
    public fun finishOneCheckTask() {

        if (!mHasCheckCity) {
            mHasCheckCity = true
            mCityOpLiveData.value = 0
        } else if (!mHasCheckGift) {
            mHasCheckGift = true
            mGiftOpLiveData.value = 0
        }
    }

    /**
     * Clears only the gift flag, so once the city check is done, the next finishOneCheckTask call
     * loads the gift again.
     */
    public fun setCheckGift() {
        mHasCheckGift = false
    }

}
