/*
 * Builds Retrofit instances for any base URL on top of the shared OkHttp client, which is fetched
 * with a TokenInterceptor the first time and then kept in a static field for later calls.
 */
package com.ixsanor.threegames.net;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitHelper {

    private static OkHttpClient mDefaultClient;

    private RetrofitHelper() {

    }

    public static Retrofit getDefaultRetrofit(String baseUrl) {
        if (mDefaultClient == null) {
            mDefaultClient = OkHttpClientHelper.getDefaultOkHttpClient(new TokenInterceptor());
        }
        // A new Retrofit is built on every call. The scalar converter is registered before Gson,
        // so String and primitive bodies are converted before Gson is tried, and RxJava 2 types
        // can be returned.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())//标量转换器
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mDefaultClient)
                .build();
    }


}
