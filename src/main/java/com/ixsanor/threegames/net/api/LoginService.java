/*
 * Retrofit interface that posts the username and password as form-encoded fields to the login path
 * and emits a ResLogin wrapped in ResData.
 */
package com.ixsanor.threegames.net.api;

import com.ixsanor.threegames.bean.result.ResLogin;
import com.ixsanor.threegames.net.ResData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {
    @FormUrlEncoded
    @POST("login")
    Observable<ResData<ResLogin>> login(@Field(value = "username") String username, @Field(value = "password") String password);
}
