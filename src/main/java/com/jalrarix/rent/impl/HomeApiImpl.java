package com.jalrarix.rent.impl;

import com.jalrarix.rent.bean.AreaInfoModel;
import com.jalrarix.rent.bean.GiftModel;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.bean.SearchNewModel;
import com.jalrarix.rent.bean.TotalData;
import com.jalrarix.rent.ui.activity.home.model.MetroModel;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.Response;
import com.renyu.commonlibrary.network.params.ResponseList;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Home-page server calls: gift, house lists and search. Same path style as RetrofitImpl.
 */
public interface HomeApiImpl {

    @GET("home?url=gift")
    Observable<Response<GiftModel>> GiftIsShow();

    /**
     * {activityid}: the gift's coupons go to the user
     */
    @FormUrlEncoded
    @POST("home?url=take_gift")
    Observable<ResponseList<EmptyResponse>> takeGift(@FieldMap Map<String, String> map);

    /**
     * Houses matching the filter, nearest first when a point (lng, lat) is given. Null parameters
     * are left out; 0 in an int filter means no limit.
     */
    @GET("house?url=list")
    Observable<Response<TotalData<HouseInfoModel>>> homeAreaHouseList(@Query("lng") double lng, @Query("lat") double lat,
                                                                     @Query("lng2") double lng2, @Query("lat2") double lat2,
                                                                     @Query("distance") String distance, @Query("area_subway") String areaSubway,
                                                                     @Query("limitType") int limitType, @Query("limitTime") int limitTime,
                                                                     @Query("c_id") String cId, @Query("xiaoqu_id") String xiaoquId,
                                                                     @Query("area_id") String areaId, @Query("plate_id") String plateId,
                                                                     @Query("ss_id") String ssId, @Query("sl_id") String slId,
                                                                     @Query("page") int page, @Query("pageSize") int pageSize,
                                                                     @Query("houseType") int houseType, @Query("leaseType") int leaseType,
                                                                     @Query("rent") String rent, @Query("roomType") int roomType,
                                                                     @Query("orientation") int orientation, @Query("renovation") int renovation,
                                                                     @Query("special") String special, @Query("facilities") String facilities,
                                                                     @Query("order_by") String orderBy, @Query("roomSize") String roomSize,
                                                                     @Query("searchText") String searchText, @Query("view360") int view360);

    /**
     * Houses for a spoken sentence: every word that names a district, street, metro, community or
     * room count narrows the list.
     */
    @GET("house?url=sound_list")
    Observable<Response<TotalData<HouseInfoModel>>> SoundHouseList(@Query("sound") String sound, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Communities on the map with their house counts: those of a block (street_id), near a station
     * (ss_id, lat, lng) or within distance metres of (lat, lng); the house filter keys (houseType,
     * leaseType, rent, roomType, orientation, renovation, special, facilities, roomSize, view360)
     * count only the houses that match.
     */
    @GET("house?url=map_community")
    Observable<Response<TotalData<AreaInfoModel>>> getMapCommunity(@QueryMap Map<String, String> map);

    /**
     * Districts of the city with their house counts, or with area_id the blocks of that district
     */
    @GET("house?url=map_area")
    Observable<Response<TotalData<AreaInfoModel>>> getMapArea(@Query("area_id") String areaId);

    /**
     * Metro lines of the city with their house counts, or with sl_id the stations of that line
     */
    @GET("house?url=map_metro")
    Observable<Response<TotalData<MetroModel>>> getMapMetro(@Query("sl_id") String slId);

    @GET("house?url=search")
    Observable<ResponseList<SearchNewModel>> searchNew(@Query("keyword") String keyword);

    @GET("house?url=hot_words")
    Observable<ResponseList<String>> getHotWords();
}
