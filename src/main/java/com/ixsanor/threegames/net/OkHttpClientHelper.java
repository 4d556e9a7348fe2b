/*
 * Builds and shares one OkHttp client with 20-second connect, write and read timeouts and a 10 MB
 * disk cache in an HttpCache folder under the app's cache directory. getDefaultOkHttpClient
 * creates that client on its first call, inside a lock on the class, and adds the interceptors
 * passed in; later calls return the same client and ignore their arguments. getBuilder gives each
 * caller a fresh builder with the same settings.
 */
package com.ixsanor.threegames.net;

import com.ixsanor.threegames.App;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkHttpClientHelper {
    private static OkHttpClient mOkHttpDefaultClient;

    /**
     * ApplicationCache Directory
     */
    private static File cacheDirectory = new File(App.app.getApplicationContext().getCacheDir().getAbsolutePath(), "HttpCache");

    /**
     * InterceptorCache
     * 10MB
     */
    private static Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024);


    private OkHttpClientHelper() {
    }

    /**
     * @return mOkHttpClient Default
     */
    public static OkHttpClient getDefaultOkHttpClient(Interceptor... interceptors) {
        if (mOkHttpDefaultClient == null) {
            synchronized (OkHttpClientHelper.class) {
                if (mOkHttpDefaultClient == null) {
                    OkHttpClient.Builder builder = getBuilder();
                    for (Interceptor it : interceptors) {
                        builder.addInterceptor(it);
                    }
                    mOkHttpDefaultClient = builder.build();
                }
            }
        }
        return mOkHttpDefaultClient;
    }

    public static OkHttpClient.Builder getBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        // Every builder shares the one static Cache, so each client built from it stores responses
        // in the same HttpCache directory.
        builder.cache(cache);
        return builder;
    }


}
