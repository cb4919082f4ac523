/*
 * Declares the app's Retrofit endpoints, grouped into config and home, houses, personal lists,
 * messages, account, and month pay and leases. Each method returns an RxJava Observable, so a
 * request goes out only when something subscribes, and again for each new subscription. Single
 * objects come wrapped in Response, lists and empty results in ResponseList, and the city config
 * alone in RentResponse. The same area path with a different url value selects the action, so
 * calls in one area differ only in their annotation and parameters.
 */
package com.jalrarix.rent.impl;

import com.jalrarix.rent.bean.ActiveMessageListInfoModel;
import com.jalrarix.rent.bean.CommunityResponse;
import com.jalrarix.rent.bean.HouseApartmentDetailModel;
import com.jalrarix.rent.bean.HouseApartmentTypeModel;
import com.jalrarix.rent.bean.HouseDetailModel;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.bean.IndexResponse;
import com.jalrarix.rent.bean.LeaseModel;
import com.jalrarix.rent.bean.LeasePayModel;
import com.jalrarix.rent.bean.LeaseRecordModel;
import com.jalrarix.rent.bean.LoadingAdResponse;
import com.jalrarix.rent.bean.MessageInfoModel;
import com.jalrarix.rent.bean.MonthPayInfoModel;
import com.jalrarix.rent.bean.MonthPayLianLianModel;
import com.jalrarix.rent.bean.MonthPayListModel;
import com.jalrarix.rent.bean.MonthPayWeixinModel;
import com.jalrarix.rent.bean.MyAppointmentListResponse;
import com.jalrarix.rent.bean.MyCouponModel;
import com.jalrarix.rent.bean.MyReleaseHouseResponse;
import com.jalrarix.rent.bean.MyRentalResponse;
import com.jalrarix.rent.bean.OpenCityInfoResponse;
import com.jalrarix.rent.bean.PassportUserInfoResponse;
import com.jalrarix.rent.bean.PayAndLockAuthResponse;
import com.jalrarix.rent.bean.ReleaseRentalSucessBean;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.bean.RentResponse;
import com.jalrarix.rent.bean.SearchResultModel;
import com.jalrarix.rent.bean.SignInResponse;
import com.jalrarix.rent.bean.SysMessageListInfoModel;
import com.jalrarix.rent.bean.VersionResponse;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.Response;
import com.renyu.commonlibrary.network.params.ResponseList;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's server calls. Each area has one path and the action is the url parameter; reads are
 * GET with query parameters, writes are form posts of the caller's map. Empty answers come as a
 * ResponseList whose message is shown.
 */
public interface RetrofitImpl {

    // config and home

    @GET("config?url=all_config")
    Observable<RentResponse<RentAllConfigBean>> getRentAllConfig(@Query("city") String city);

    /**
     * Takes no city, unlike getRentAllConfig, and answers the open cities as a list.
     */
    @GET("config?url=open_city")
    Observable<ResponseList<OpenCityInfoResponse>> getOpenCityInfos();

    /**
     * The home data is keyed by device_id as a query parameter, as the message calls below are.
     */
    @GET("home?url=index")
    Observable<Response<IndexResponse>> getIndex(@Query("device_id") String deviceId);

    /**
     * Loading-screen ad, with no parameters and one object in a Response.
     */
    @GET("home?url=loading_ad")
    Observable<Response<LoadingAdResponse>> getLoadingAd();

    /**
     * Returns the newest version as a VersionResponse, and comparing its version_code with the
     * installed one is left to the caller.
     */
    @GET("home?url=version")
    Observable<Response<VersionResponse>> getVersion();

    /**
     * @param url "get_auth"
     */
    @GET("59142f5bb4e4f")
    Observable<Response<PayAndLockAuthResponse>> getPayAndLockAuth(@Query("url") String url);

    // houses

    @GET("house?url=focus_detail")
    Observable<Response<HouseDetailModel>> getHouseFocusDetail(@Query("l_id") int lId);

    /**
     * One room, picked by r_id inside the house h_id, with both sent as ints.
     */
    @GET("house?url=apartment_detail")
    Observable<Response<HouseDetailModel>> getHouseApartmentDetail(@Query("h_id") int houseId, @Query("r_id") int roomId);

    /**
     * Same query pair and answer type as getHouseApartmentDetail; only the url action tells the
     * two apart.
     */
    @GET("house?url=person_detail")
    Observable<Response<HouseDetailModel>> getHousePersonDetail(@Query("h_id") int houseId, @Query("r_id") int roomId);

    /**
     * Company details by a_id, which is a String here while the house and room ids above are ints.
     */
    @GET("house?url=company_detail")
    Observable<Response<HouseApartmentDetailModel>> getApartmentDetail(@Query("a_id") String aId);

    /**
     * Paged room types of company a_id; page and pageSize are sent as given, with no default.
     */
    @GET("house?url=company_types")
    Observable<Response<HouseApartmentTypeModel>> getApartmentTypes(@Query("a_id") String aId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * {city, house_comefrom, h_id, r_id, l_id, collect_status}: status 0 collects, 1 removes
     */
    @FormUrlEncoded
    @POST("house?url=collect")
    Observable<ResponseList<EmptyResponse>> setHouseCollection(@FieldMap Map<String, String> map);

    /**
     * Paged houses the user has collected, the list that setHouseCollection with collect_status 0
     * adds to.
     */
    @GET("house?url=collect_list")
    Observable<ResponseList<HouseInfoModel>> getHouseCollectionList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * {city, card_id, c_id, cdkey_from}
     */
    @FormUrlEncoded
    @POST("house?url=card")
    Observable<ResponseList<EmptyResponse>> getHouseCard(@FieldMap Map<String, String> map);

    /**
     * {city, h_id, r_id, l_id, house_comefrom, phone, look_date, look_time}
     */
    @FormUrlEncoded
    @POST("house?url=appointment")
    Observable<ResponseList<EmptyResponse>> bookingHouse(@FieldMap Map<String, String> map);

    /**
     * {city, h_id, r_id, l_id, house_comefrom, reason, content, images}
     */
    @FormUrlEncoded
    @POST("house?url=report")
    Observable<ResponseList<EmptyResponse>> setHouseReport(@FieldMap Map<String, String> map);

    /**
     * {city, h_id, r_id, l_id, house_comefrom, phone}: phone is the caller's (signed in, or checked by code)
     */
    @FormUrlEncoded
    @POST("house?url=call_log")
    Observable<ResponseList<EmptyResponse>> callLog(@FieldMap Map<String, String> map);

    /**
     * Communities matching the keyword; a null keyword drops the parameter, as Retrofit does for
     * null query values.
     */
    @GET("house?url=community_search")
    Observable<ResponseList<SearchResultModel>> searchCommunity(@Query("keyword") String keyword);

    // appointments, coupons, my houses

    /**
     * @param status 1 current, 0 history
     */
    @GET("user?url=appointment_list")
    Observable<ResponseList<MyAppointmentListResponse>> myAppointmentListResponse(@Query("status") int status, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * {city, appointment_id}
     */
    @FormUrlEncoded
    @POST("user?url=appointment_cancel")
    Observable<ResponseList<EmptyResponse>> cancelAppointment(@FieldMap Map<String, String> map);

    /**
     * @param type 1 unused, 2 used, 3 expired
     */
    @GET("user?url=coupon_list")
    Observable<ResponseList<MyCouponModel>> getMyCouponList(@Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Online published houses; the parameter order is pageSize then page, the reverse of most list
     * calls here, so positional arguments must follow it.
     */
    @GET("release?url=list_open")
    Observable<ResponseList<MyReleaseHouseResponse>> getHouseListOpen(@Query("pageSize") int pageSize, @Query("page") int page);

    /**
     * Houses in the prepare list, with the same pageSize-then-page order as getHouseListOpen.
     */
    @GET("release?url=list_prepare")
    Observable<ResponseList<MyReleaseHouseResponse>> getHouseListPrepare(@Query("pageSize") int pageSize, @Query("page") int page);

    /**
     * Closed houses, with the same pageSize-then-page order.
     */
    @GET("release?url=list_close")
    Observable<ResponseList<MyReleaseHouseResponse>> getHouseListClose(@Query("pageSize") int pageSize, @Query("page") int page);

    /**
     * Refused houses, with the same pageSize-then-page order.
     */
    @GET("release?url=list_refuse")
    Observable<ResponseList<MyReleaseHouseResponse>> getHouseListRefuse(@Query("pageSize") int pageSize, @Query("page") int page);

    /**
     * Sends h_id as the only form field, with no map, so no city or other key goes with it.
     */
    @FormUrlEncoded
    @POST("release?url=refresh")
    Observable<ResponseList<EmptyResponse>> refreshPublish(@Field("h_id") int hId);

    /**
     * Takes house h_id offline, posting the same single field as refreshPublish.
     */
    @FormUrlEncoded
    @POST("release?url=offline")
    Observable<ResponseList<EmptyResponse>> offLinePublish(@Field("h_id") int hId);

    /**
     * Deletes house h_id; the answer carries no data, only the wrapper.
     */
    @FormUrlEncoded
    @POST("release?url=delete")
    Observable<ResponseList<EmptyResponse>> delPublish(@Field("h_id") int hId);

    /**
     * Republishes house h_id with the one int field, like the three calls above.
     */
    @FormUrlEncoded
    @POST("release?url=republish")
    Observable<ResponseList<EmptyResponse>> rePublish(@Field("h_id") int hId);

    /**
     * The house form (with h_id when editing) plus images "a,b,c"
     */
    @FormUrlEncoded
    @POST("release?url=publish")
    Observable<ResponseList<EmptyResponse>> publishHouse(@FieldMap Map<String, String> map);

    /**
     * Community lookup for the publish form, answering one CommunityResponse in a Response rather
     * than the list that searchCommunity gives.
     */
    @GET("release?url=community")
    Observable<Response<CommunityResponse>> getCommunity(@Query("keyword") String keyword);

    /**
     * The rental request form; answers houses that fit it
     */
    @FormUrlEncoded
    @POST("rental?url=publish")
    Observable<Response<ReleaseRentalSucessBean>> releaseRental(@FieldMap Map<String, String> map);

    /**
     * The user's rental requests, with page before pageSize; an int id from here is what delSeek
     * removes.
     */
    @GET("rental?url=list")
    Observable<Response<MyRentalResponse>> getMyRentalList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Deletes one rental request, posting its int id as the only field.
     */
    @FormUrlEncoded
    @POST("rental?url=delete")
    Observable<ResponseList<EmptyResponse>> delSeek(@Field("id") int id);

    /**
     * Multipart part "file"; answers the image address. url = NetworkConfig.URL_Image_Upload
     */
    @Multipart
    @POST
    Observable<Response<String>> uploadImage(@Url String url, @Part MultipartBody.Part file);

    // messages

    @GET("message?url=info")
    Observable<Response<MessageInfoModel>> getMessageInfo(@Query("device_id") String deviceId);

    /**
     * Posts only device_id; readMessage below marks a single message by id and type instead.
     */
    @FormUrlEncoded
    @POST("message?url=read_all")
    Observable<ResponseList<EmptyResponse>> readAll(@Field("device_id") String deviceId);

    /**
     * Paged system messages of the device, each read into SysMessageListInfoModel.
     */
    @GET("message?url=sys_list")
    Observable<ResponseList<SysMessageListInfoModel>> getSysMessageList(@Query("device_id") String deviceId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Paged activity messages; an id from here goes to readMessage or delMessage with type 2.
     */
    @GET("message?url=active_list")
    Observable<ResponseList<ActiveMessageListInfoModel>> getActiveMessageList(@Query("device_id") String deviceId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * {device_id, id, type}: type 1 system message, 2 activity
     */
    @FormUrlEncoded
    @POST("message?url=read")
    Observable<ResponseList<EmptyResponse>> readMessage(@FieldMap Map<String, String> map);

    /**
     * {device_id, id, type}
     */
    @FormUrlEncoded
    @POST("message?url=delete")
    Observable<ResponseList<EmptyResponse>> delMessage(@FieldMap Map<String, String> map);

    // account

    /**
     * {city, mobile, type}: type 1 sign-in, 2 sign-up, 3 password, 4 new phone, 16 phone check.
     * The code is sent by SMS (the stand-in server puts it in the message).
     */
    @FormUrlEncoded
    @POST("user?url=send_code")
    Observable<ResponseList<EmptyResponse>> getCode(@Header("version") String version, @Header("access-token") String accessToken, @Header("user-token") String token, @FieldMap Map<String, String> map);

    /**
     * {city, mobile, code, type}
     */
    @FormUrlEncoded
    @POST("user?url=check_code")
    Observable<ResponseList<EmptyResponse>> checkCode(@Header("version") String version, @Header("access-token") String accessToken, @Header("user-token") String token, @FieldMap Map<String, String> map);

    /**
     * {mobile, type}: fails for type 2 when the number is taken, for type 4 too; for 1 and 3 when
     * it is not registered
     */
    @FormUrlEncoded
    @POST("user?url=check_mobile")
    Observable<ResponseList<EmptyResponse>> checkMobile(@FieldMap Map<String, String> map);

    /**
     * {mobile, password}
     */
    @FormUrlEncoded
    @POST("user?url=sign_in")
    Observable<Response<SignInResponse>> signIn(@FieldMap Map<String, String> map);

    /**
     * {mobile, code}
     */
    @FormUrlEncoded
    @POST("user?url=sign_in_code")
    Observable<Response<SignInResponse>> signInByCode(@FieldMap Map<String, String> map);

    /**
     * {mobile, code, password}
     */
    @FormUrlEncoded
    @POST("user?url=sign_up")
    Observable<ResponseList<EmptyResponse>> signUp(@FieldMap Map<String, String> map);

    /**
     * A POST with no parameters and no form annotation, so no argument names the account being
     * signed out.
     */
    @POST("user?url=sign_out")
    Observable<ResponseList<EmptyResponse>> signOut();

    /**
     * Info of the signed-in account; like signOut it takes no argument naming the user.
     */
    @GET("user?url=info")
    Observable<Response<PassportUserInfoResponse>> getPassportUserInfo();

    /**
     * Any of {avatar, province_id, city_id, gender, birthday, email}
     */
    @FormUrlEncoded
    @POST("user?url=update")
    Observable<ResponseList<EmptyResponse>> updateUserInfo(@FieldMap Map<String, String> map);

    /**
     * {mobile, code, password}
     */
    @FormUrlEncoded
    @POST("user?url=change_password")
    Observable<ResponseList<EmptyResponse>> changePassword(@FieldMap Map<String, String> map);

    /**
     * {old_mobile, mobile, code}
     */
    @FormUrlEncoded
    @POST("user?url=change_phone")
    Observable<ResponseList<EmptyResponse>> changePhone(@FieldMap Map<String, String> map);

    /**
     * {content, contact}
     */
    @FormUrlEncoded
    @POST("user?url=suggestion")
    Observable<ResponseList<EmptyResponse>> suggestion(@FieldMap Map<String, String> map);

    // month pay and leases

    @GET("pay?url=month_info")
    Observable<Response<MonthPayInfoModel>> getMonthPayInfo();

    /**
     * {oid}: asks for a refund of the order
     */
    @FormUrlEncoded
    @POST("pay?url=month_refund")
    Observable<ResponseList<EmptyResponse>> monthPayRefund(@FieldMap Map<String, String> map);

    /**
     * Instalments of order oid as a list; monthPayWeixin then pays one of them by oid and repayid.
     */
    @GET("pay?url=month_list")
    Observable<ResponseList<MonthPayListModel>> getMonthPayList(@Query("oid") String oid);

    /**
     * {oid, repayid}
     */
    @FormUrlEncoded
    @POST("pay?url=month_weixin")
    Observable<Response<MonthPayWeixinModel>> monthPayWeixin(@FieldMap Map<String, String> map);

    /**
     * Leases of the user, with no paging parameters, so the whole list comes in one answer.
     */
    @GET("pay?url=lease_list")
    Observable<ResponseList<LeaseModel>> getLeaseList();

    /**
     * Payment records of lease ct_id, sent as a String query parameter.
     */
    @GET("pay?url=lease_record")
    Observable<ResponseList<LeaseRecordModel>> getLeaseRecord(@Query("ct_id") String ctId);

    /**
     * Payment detail for p_id, the same key that leasePayLianLian and leasePayWeixin take in their
     * maps.
     */
    @GET("pay?url=lease_pay")
    Observable<Response<LeasePayModel>> getLeasePay(@Query("p_id") String pId);

    /**
     * {p_id, pay_type, acct_name, id_no}
     */
    @FormUrlEncoded
    @POST("pay?url=lease_lianlian")
    Observable<Response<MonthPayLianLianModel>> leasePayLianLian(@FieldMap Map<String, String> map);

    /**
     * {p_id}
     */
    @FormUrlEncoded
    @POST("pay?url=lease_weixin")
    Observable<Response<MonthPayWeixinModel>> leasePayWeixin(@FieldMap Map<String, String> map);
}
