/*
 * Holds the ids of one house listing and exposes three request chains, in which a value set on a
 * trigger LiveData makes switchMap call the repository and pass its LiveData on. Details depend on
 * mActivityOption, the share file on mShareLiveData and the collection result on
 * mCollectionLiveData. init must run before loadData or refreshData, because switchMap reads the
 * id fields only when a trigger arrives. The derived LiveData must be observed for any repository
 * call to happen.
 */
package com.jalrarix.rent.framework.viewmodles

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import com.jalrarix.rent.bean.HouseDetailModel
import com.jalrarix.rent.framework.base.BaseViewModel
import java.io.File

class HouseDetailsViewModel: BaseViewModel<HouseDetailsRepository>() {

    internal var mLId = 0
    internal var mHouseId = 0
    internal var mRoomId = 0
    internal var mHouseComeFrom = 0
    var mHouseType = 0

    internal val mActivityOption: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    val mHouseDetailsLiveData: LiveData<HouseDetailModel> by lazy {
        Transformations.switchMap(mActivityOption) {
            // Only option 2, sent by refreshData, uses loadDetailsWithNew; null or any other
            // value, such as 1 from loadData, uses loadDetails.
            if (it == null || it != 2) {
                mRepository.loadDetails(mLId,mHouseId,mRoomId,mHouseComeFrom)
            } else {
                mRepository.loadDetailsWithNew(mLId,mHouseId,mRoomId,mHouseComeFrom)
            }
        }
    }

    internal val mShareLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val mShareFileLiveData: LiveData<File> by lazy {
        Transformations.switchMap(mShareLiveData) {
            mRepository.loadShareFile(it)
        }
    }

    internal val mCollectionLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    val mColltionLiveData: LiveData<Int> by lazy {
        Transformations.switchMap(mCollectionLiveData) {
            mRepository.addCollection(it)
        }
    }

    override fun getRepository(): HouseDetailsRepository {
        return HouseDetailsRepository()
    }

    fun init(lId:Int,houseId: Int,roomId:Int,comeFrom:Int) {
        this.mLId = lId
        this.mHouseId=houseId
        this.mRoomId = roomId
        this.mHouseComeFrom = comeFrom
        // A positive lId wins, so lId=5 with comeFrom=2 gives type 1; lId=0 with comeFrom=3 leaves
        // mHouseType as it was.
        if(mLId>0)
            mHouseType = 1
        else if(mHouseComeFrom == 1) {
            mHouseType = 2
        }
        else if(mHouseComeFrom == 2) {
            mHouseType = 3
        }
    }
    fun loadData(){
        // postValue may be called off the main thread, unlike clickShare and clickCollection,
        // which set the value directly.
        mActivityOption.postValue(1)
    }

    fun refreshData() {
        mActivityOption.postValue(2)
    }

    fun clickShare(url: String) {
        mShareLiveData.value=url
    }

    fun clickCollection(type: Int) {
        mCollectionLiveData.value = type
    }

}
