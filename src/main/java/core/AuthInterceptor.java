package core;

import com.evtetra.common.storages.Storage;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs each request with the stored access token, when there is one and the request carries no
 * Authorization header of its own.
 */
public class AuthInterceptor implements Interceptor {

    private final Storage<String> tokenStorage;

    public AuthInterceptor(Storage<String> tokenStorage) {
        this.tokenStorage = tokenStorage;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = tokenStorage.get();
        if (token == null || token.isEmpty() || request.header("Authorization") != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer " + token).build());
    }
}
