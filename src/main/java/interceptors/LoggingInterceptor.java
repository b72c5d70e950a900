/*
 * Logs each request through Timber before passing it down the chain, then logs the response code
 * and elapsed time; the level is fixed at construction.
 */
package interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Writes each call to the log: method, address, answer code and time at BASIC, and the headers
 * too at HEADERS. Bodies are never logged.
 */
public class LoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS
    }

    private final Level level;

    public LoggingInterceptor(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // NONE skips timing and logging entirely.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        Timber.d("--> " + request.method() + " " + request.url()
                + (level == Level.HEADERS ? "\n" + request.headers() : ""));
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Timber.d("<-- HTTP FAILED: " + e);
            // Rethrows after logging so callers still see the failure, and no response line is
            // written.
            throw e;
        }
        // The nanoTime difference divided by 1,000,000 gives whole milliseconds, e.g. 2,500,000 ns
        // logs as 2ms.
        Timber.d("<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)"
                + (level == Level.HEADERS ? "\n" + response.headers() : ""));
        return response;
    }
}
