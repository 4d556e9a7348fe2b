/*
 * Retrofit interface that posts a user id as the form field id to user/config/get and emits a
 * ResUserConfig wrapped in ResData.
 */
package com.ixsanor.threegames.net.api;

import com.ixsanor.threegames.bean.result.ResUserConfig;
import com.ixsanor.threegames.net.ResData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserConfigService {
    @FormUrlEncoded
    @POST("user/config/get")
    Observable<ResData<ResUserConfig>> getUserConfig(@Field(value = "id") long userId);
}
