package app.api.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import analytics.CheckoutAnalytics;
import api.ApiHttpException;
import com.evtetra.common.ServerSettings;
import com.evtetra.common.utils.NetworkUtils;
import com.evtetra.restapi.CheckoutProductApi;
import com.google.gson.Gson;
import core.JsonConverterFactory;
import errors.ErrorInterceptor;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.Interceptor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import stubserver.StubServer;

public class ApiBuilderChainTest {

    private final Gson gson = new Gson();
    private final AtomicInteger attempts = new AtomicInteger();
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("server.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("server.base.url");
    }

    private CheckoutProductApi productApi() {
        Interceptor counting = chain -> {
            attempts.incrementAndGet();
            return chain.proceed(chain.request());
        };
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerSettings.baseUrl())
                .addConverterFactory(new JsonConverterFactory(gson))
                .addCallAdapterFactory(s01.h_2.d())
                .client(NetworkUtils.createClient(Arrays.asList(counting, new ErrorInterceptor())))
                .build();
        return new CheckoutProductApiBuilder(retrofit, new RetryDecorator(2), new CheckoutAnalytics(gson))
                .withErrorHandling()
                .withRetry()
                .getApi();
    }

    @Test
    public void anErrorAnswerReachesTheCallerAsApiHttpExceptionWithoutARetry() {
        try {
            productApi().getProduct("scope", "A123").b().blockingGet();
            fail("the stand-in has no product service");
        } catch (ApiHttpException e) {
            assertTrue(e.isNotFound());
            assertEquals("404", e.getError().getCode());
        }
        assertEquals(1, attempts.get());
    }

    @Test
    public void aCallThatCannotConnectIsMadeAgainByTheRetryPolicy() {
        CheckoutProductApi api = productApi();
        server.stop();
        try {
            api.getProductNotesByWarningCodeTypes("A123", "W").b().blockingGet();
            fail("nothing listens any more");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
        assertEquals(3, attempts.get());
        server = StubServer.start(0);
    }
}
