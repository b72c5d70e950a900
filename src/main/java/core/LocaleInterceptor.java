package core;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Tells the web services the app's language, so texts come back in it.
 */
public class LocaleInterceptor implements Interceptor {

    private final Locale locale;

    public LocaleInterceptor(Locale locale) {
        this.locale = locale;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Accept-Language", locale.toLanguageTag())
                .build());
    }
}
