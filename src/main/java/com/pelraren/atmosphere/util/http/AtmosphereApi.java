/*
 * Retrofit service declaration: posts a form-encoded params field to screen/saver/list and emits
 * the wrapped list response as an RxJava Observable.
 */
package com.pelraren.atmosphere.util.http;

import com.pelraren.atmosphere.model.AtmosphereListBean;
import com.pelraren.networklib.entity.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AtmosphereApi {
    @FormUrlEncoded
    @POST("screen/saver/list")
    public Observable<HttpResult<AtmosphereListBean>> getAtmosphereList(
            @Field("params") String params);

}
