package interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the server session: remembers the session id the web services hand out and sends it back
 * with every later request.
 */
public class SessionInterceptor implements Interceptor {

    public static final String SESSION_HEADER = "X-Session-Id";

    private volatile String sessionId;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String current = sessionId;
        if (current != null && request.header(SESSION_HEADER) == null) {
            request = request.newBuilder().header(SESSION_HEADER, current).build();
        }
        Response response = chain.proceed(request);
        String issued = response.header(SESSION_HEADER);
        if (issued != null && !issued.isEmpty()) {
            sessionId = issued;
        }
        return response;
    }
}
