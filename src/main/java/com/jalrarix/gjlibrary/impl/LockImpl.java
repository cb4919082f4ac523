/*
 * Declares a Retrofit service with two form-encoded POSTs to one endpoint path, told apart only by
 * its url query value. Each takes the same three headers (version, access-token, user-token) plus
 * any form fields, and returns an RxJava Observable that wraps the response bean.
 */
package com.jalrarix.gjlibrary.impl;

import com.jalrarix.gjlibrary.bean.AuthCodeResponse;
import com.jalrarix.gjlibrary.bean.LockListResponse;
import com.jalrarix.gjlibrary.bean.RentResponse;
import com.jalrarix.gjlibrary.bean.RentResponseList;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LockImpl {
    /**
     * 获取锁列表
     */
    @FormUrlEncoded
    @POST("59142f5bb4e4f?url=lock_list")
    Observable<RentResponseList<LockListResponse>> getLockList(@Header("version") String version, @Header("access-token") String accessToken, @Header("user-token") String token, @FieldMap Map<String, String> map);

    /**
     * 获取开锁授权码
     */
    @FormUrlEncoded
    @POST("59142f5bb4e4f?url=open_lock")
    Observable<RentResponse<AuthCodeResponse>> getAuthCode(@Header("version") String version, @Header("access-token") String accessToken, @Header("user-token") String token, @FieldMap Map<String, String> map);
}
