package com.evtetra.common.utils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The client information the app sends to its web services: app version and build, HTTP client,
 * and device.
 */
public final class NetworkUtils {

    private static String clientInfo = "";

    private NetworkUtils() {
    }

    public static synchronized void setClientInfo(String appVersion, String buildNumber, String httpClient,
                                                  String model, String device, String osVersion) {
        clientInfo = "app=" + appVersion + "; build=" + buildNumber + "; client=" + httpClient
                + "; model=" + model + "; device=" + device + "; os=" + osVersion;
    }

    /**
     * A new client whose interceptors run in list order: the first one sees the request first and
     * the answer last.
     */
    public static OkHttpClient createClient(List<Interceptor> interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }
}
