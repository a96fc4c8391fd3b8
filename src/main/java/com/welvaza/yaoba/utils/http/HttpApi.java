/*
 * Retrofit interface whose calls return RxJava Observables. registerDriver sends each map entry as
 * one part of a multipart POST and emits the parsed BaseEntity.
 */
package com.welvaza.yaoba.utils.http;

import com.welvaza.yaoba.utils.http.bean.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface HttpApi {
    // ===================用户==================

    @Multipart
    @POST("api/user/driverRegist.do")
    Observable<BaseEntity> registerDriver(@PartMap Map<String, RequestBody> param);

}
