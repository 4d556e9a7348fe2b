package com.ixsanor.threegames.net;

import android.text.TextUtils;

import com.ixsanor.threegames.controller.LoginController;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the logged-in user's token to every request as the header "token"; the server knows the
 * user by it.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = LoginController.getInstance().getToken();
        // A null or empty token leaves the header off, so calls made while logged out go without
        // it rather than with an empty value.
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
