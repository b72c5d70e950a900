package core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lets GET answers that say nothing about caching be reused for maxAgeSeconds; answers to other
 * methods are never stored.
 */
public class CacheInterceptor implements Interceptor {

    private final int maxAgeSeconds;

    public CacheInterceptor(int maxAgeSeconds) {
        this.maxAgeSeconds = maxAgeSeconds;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!"GET".equals(request.method())) {
            return response.newBuilder().header("Cache-Control", "no-store").build();
        }
        if (response.isSuccessful() && response.header("Cache-Control") == null) {
            return response.newBuilder().header("Cache-Control", "max-age=" + maxAgeSeconds).build();
        }
        return response;
    }
}
