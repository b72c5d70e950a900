package com.evtetra.common.network.akamai.bmp.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the bot-manager sensor data to the requests it is given. The bot-manager SDK that collects
 * that data is not part of this build, so the request goes on unchanged.
 */
public class AkamaiHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
