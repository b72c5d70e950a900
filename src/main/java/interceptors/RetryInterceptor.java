package interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again when the connection fails or the server answers 5xx, at most retries
 * more times. Only GET and HEAD are repeated, as sending them twice changes nothing on the server.
 */
public class RetryInterceptor implements Interceptor {

    private final int retries;

    public RetryInterceptor(int retries) {
        this.retries = retries;
    }

    protected boolean mayRepeat(Request request) {
        return "GET".equals(request.method()) || "HEAD".equals(request.method());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int attemptsLeft = mayRepeat(request) ? retries : 0;
        while (true) {
            Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                if (attemptsLeft-- <= 0 || chain.call().isCanceled()) {
                    throw e;
                }
                continue;
            }
            if (response.code() < 500 || attemptsLeft-- <= 0) {
                return response;
            }
            response.close();
        }
    }
}
