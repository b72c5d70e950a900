package app.network;

import com.evtetra.common.network.akamai.bmp.interceptors.AkamaiHeaderInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the requests that write to a user, payment or cart endpoint through the bot-manager
 * interceptor; all others go on as they are.
 */
public class SensitiveRequestInterceptor implements Interceptor {

    private final AkamaiHeaderInterceptor akamaiHeaderInterceptor;
    private final SensitiveRequestMatcher sensitiveRequestMatcher;

    public SensitiveRequestInterceptor(AkamaiHeaderInterceptor akamaiHeaderInterceptor,
                                       SensitiveRequestMatcher sensitiveRequestMatcher) {
        this.akamaiHeaderInterceptor = akamaiHeaderInterceptor;
        this.sensitiveRequestMatcher = sensitiveRequestMatcher;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (sensitiveRequestMatcher.isWriteMethod(request.method())
                && sensitiveRequestMatcher.isSensitiveRequest(request)) {
            return akamaiHeaderInterceptor.intercept(chain);
        }
        return chain.proceed(request);
    }
}
