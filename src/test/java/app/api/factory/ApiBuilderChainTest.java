/*
 * Checks API clients built by the Retrofit builder chains against the shared server. Each client
 * runs on an OkHttp client made from a counting interceptor and ErrorInterceptor, so the counter
 * shows how often the retry decorator repeated a call. An error answer must reach the caller as
 * ApiHttpException after a single attempt. A call that cannot connect must be tried three times in
 * all under RetryDecorator(2). The customer clients also carry token expiration handling and find
 * data only for a customer id the server knows.
 */
package app.api.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import analytics.CheckoutAnalytics;
import api.ApiHttpException;
import app.checkout.cart.NicknameCreator;
import app.checkout.cart.ProductOrderHistoryFetcher;
import com.evtetra.common.auth.AuthenticationStorage;
import com.evtetra.common.ServerSettings;
import com.evtetra.common.utils.NetworkUtils;
import com.evtetra.common.model.dto.users.UserNicknameDTO;
import com.evtetra.restapi.CheckoutProductApi;
import com.evtetra.restapi.UserNicknameApi;
import com.evtetra.restapi.UserOrderHistoryApi;
import com.google.gson.Gson;
import core.JsonConverterFactory;
import errors.ErrorInterceptor;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.Interceptor;
import org.junit.BeforeClass;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retry.RetryDecorator;
import tokenexpiration.TokenExpirationDecorator;
import stubserver.StubServer;

public class ApiBuilderChainTest {

    private final Gson gson = new Gson();
    /**
     * One counter per test instance; JUnit creates a fresh instance for each test, so counting
     * starts at zero.
     */
    private final AtomicInteger attempts = new AtomicInteger();

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    private Retrofit retrofit(String baseUrl) {
        // Counts each pass through the interceptor chain, including attempts that then fail to
        // connect.
        Interceptor counting = chain -> {
            attempts.incrementAndGet();
            return chain.proceed(chain.request());
        };
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new JsonConverterFactory(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(NetworkUtils.createClient(Arrays.asList(counting, new ErrorInterceptor())))
                .build();
    }

    private CheckoutProductApi productApi(String baseUrl) {
        // Error handling is added before retry; the tests expect HTTP errors to pass through
        // without a repeat and connection failures to be tried again.
        return new CheckoutProductApiBuilder(retrofit(baseUrl), new RetryDecorator(2), new CheckoutAnalytics(gson))
                .withErrorHandling()
                .withRetry()
                .getApi();
    }

    private static AuthenticationStorage customer(String globalUserId) {
        return new AuthenticationStorage() {
            public String readGlobalUserId() { return globalUserId; }
            // The token is empty; what differs between customers is only the global user id.
            public String getToken() { return ""; }
        };
    }

    @Test
    public void theCustomerClientsReachTheStandInForAKnownCustomerOnly() {
        TokenExpirationDecorator tokenExpiration = new TokenExpirationDecorator(
                io.reactivex.rxjava3.core.Completable.complete());
        UserOrderHistoryApi orders = new UserOrderHistoryApiBuilder(retrofit(ServerSettings.baseUrl()), tokenExpiration, new RetryDecorator(2),
                new CheckoutAnalytics(gson)).withGenericError().withRetry().withTokenExpiration().getApi();
        assertNotNull(new ProductOrderHistoryFetcher(orders, customer("G1000001"))
                .getVerifiedPurchaseOrders("A10001", "2026-01-01").blockingGet());
        UserNicknameApi nicknames = new UserNicknameApiBuilder(retrofit(ServerSettings.baseUrl()), new CheckoutAnalytics(gson), new RetryDecorator(2),
                tokenExpiration).withGenericError().withRetry().withTokenExpiration().getApi();
        new NicknameCreator(nicknames, customer("G1000001")).createNickname(new UserNicknameDTO()).blockingAwait();
        try {
            // An unknown global user id gets a not-found answer, which reaches the caller as
            // ApiHttpException.
            new NicknameCreator(nicknames, customer("G404")).createNickname(new UserNicknameDTO()).blockingAwait();
            fail("the stand-in knows no such customer");
        } catch (ApiHttpException e) {
            assertTrue(e.isNotFound());
        }
    }

    @Test
    public void anErrorAnswerReachesTheCallerAsApiHttpExceptionWithoutARetry() {
        try {
            productApi(ServerSettings.baseUrl()).getProduct("scope", "A123").blockingGet();
            fail("the stand-in knows no product A123");
        } catch (ApiHttpException e) {
            assertTrue(e.isNotFound());
            assertEquals("404", e.getError().getCode());
        }
        // Exactly one attempt, so the not-found answer was not retried.
        assertEquals(1, attempts.get());
    }

    @Test
    public void aCallThatCannotConnectIsMadeAgainByTheRetryPolicy() {
        // A second server is started only for its base URL and stopped before the call, so nothing
        // answers there.
        StubServer stopped = StubServer.start(0);
        CheckoutProductApi api = productApi(stopped.baseUrl());
        stopped.stop();
        try {
            api.getProductNotesByWarningCodeTypes("A123", "W").blockingGet();
            fail("nothing listens any more");
        } catch (RuntimeException e) {
            // blockingGet delivers the checked IOException wrapped in a RuntimeException.
            assertTrue(e.getCause() instanceof IOException);
        }
        // One first attempt plus the two retries that RetryDecorator(2) allows.
        assertEquals(3, attempts.get());
    }
}
