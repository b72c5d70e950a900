/*
 * Tests UserAccountRepositoryImpl, made by CheckoutRepositoryFactory with a real Gson, a CartApi
 * taken from SavedItemsRepositoryTest against the shared StubServer, and in-memory stores. The
 * publisher and session stubs append to events, so each test checks which response reached the
 * session and which creation event followed it. parseCreateUserBody is fed hand-made Retrofit
 * responses: 2xx bodies take the sign-in or address-objection path, and 400 bodies are split by
 * their error code.
 */
package app.checkout3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.checkout.cart.CartObserver;
import app.checkout.cart.CheckoutEventPublisher;
import app.checkout.cart.SavedItemsRepositoryTest;
import app.dialog.SessionTokenProvider;

import com.evtetra.common.model.dto.GenericError;
import com.evtetra.common.model.dto.cart.requestbody.GuestInitiationRequestDTO;
import com.evtetra.common.model.dto.signin.response.SignInResponse;
import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;
import com.evtetra.internals.apidecorators.analytics.AnalyticsApiDecorator;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.restapi.CartApi;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import analytics.CheckoutAnalytics;
import cart.CartItemResponse;
import cart.CartRequest;
import checkout.errors.CheckoutError;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import stubserver.StubServer;

public class UserAccountRepositoryTest {

    private final List<String> events = new ArrayList<>();

    /**
     * Runs once before any test, so the shared stub server exists before the first API call.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    /**
     * Records the profile id of each created or guest user; sign-in records nothing.
     */
    private final CheckoutEventPublisher publisher = new CheckoutEventPublisher() {
        @Override
        public CompletableSource onUserCreated(UserCreateResponseDTO user) {
            events.add("created " + user.profileId);
            return Completable.fromAction(() -> { });
        }

        @Override
        public CompletableSource onGuestUserCreated(UserCreateResponseDTO user) {
            events.add("guest " + user.profileId);
            return Completable.fromAction(() -> { });
        }

        @Override
        public CompletableSource onSignIn(SignInResponse response, boolean fullAccount) {
            // A CompletableSource lambda that subscribes the observer to an empty action, so it
            // completes at once.
            return observer -> Completable.fromAction(() -> { }).subscribe(observer);
        }
    };

    /**
     * Logs the HTTP status of each response passed to processResponse; refreshSession completes
     * without doing anything.
     */
    private final CartObserver session = new CartObserver() {
        @Override
        public Completable processResponse(Response<?> response) {
            return Completable.fromAction(() -> events.add("session " + response.code()));
        }

        @Override
        public Completable refreshSession() {
            return Completable.fromAction(() -> { });
        }
    };

    /**
     * The error mapper parses the raw error body into a GenericError. The checkout store holds
     * cartId, which the guest answer reflects: C1002 yields profile GUEST-C1002.
     */
    private UserAccountRepositoryImpl repository(String cartId) {
        CheckoutBO checkout = new CheckoutBO();
        checkout.cartID = cartId;
        Gson gson = new Gson();
        return CheckoutRepositoryFactory.newInstance(null, gson, SavedItemsRepositoryTest.api(CartApi.class), null,
                request -> new GuestInitiationRequestDTO(),
                response -> gson.fromJson(response.errorBody().charStream(), GenericError.class),
                new SessionTokenProvider(), new CheckoutAnalytics(gson), publisher, session, new AnalyticsApiDecorator(),
                null, null, SavedItemsRepositoryTest.memory(checkout), null, null, null, () -> false, null,
                SavedItemsRepositoryTest.memory(null), SavedItemsRepositoryTest.memory(checkout), null);
    }

    @Test
    public void aGuestIsCreatedForTheCartAndAnnounced() {
        repository("C1002").initiateGuestUser(new CartRequest()).blockingAwait();
        // The session sees the 201 response before the guest event is published.
        assertEquals(List.of("session 201", "guest GUEST-C1002"), events);
    }

    /**
     * Codes below 300 become success responses with the JSON body; others become error responses
     * whose errorBody holds the JSON.
     */
    private static Response<ResponseBody> answer(int code, String body) {
        ResponseBody json = ResponseBody.create(body, MediaType.parse("application/json"));
        return code < 300 ? Response.success(code, json) : Response.error(code, json);
    }

    @Test
    public void theCreateUserAnswerDecidesBetweenSignInAddressErrorsAndFailures() {
        UserAccountRepositoryImpl repository = repository("C1001");

        // A 201 with a profile gives no objections, and the session logs the response before the
        // created event.
        assertTrue(repository.parseCreateUserBody(answer(201, "{\"profileId\":\"P7\"}")).blockingGet().isEmpty());
        assertEquals(List.of("session 201", "created P7"), events);

        // A 202 with an array body is returned as address objections, each of which reports
        // hasError.
        List<CartItemResponse> objections = repository.parseCreateUserBody(
                answer(202, "[{\"addressType\":\"BILLING\",\"message\":\"unknown street\"}]")).blockingGet();
        assertEquals("BILLING", objections.get(0).addressType);
        assertTrue(objections.get(0).hasError());

        // A 400 with code 10032 yields a one-element list instead of an error.
        assertEquals(1, repository.parseCreateUserBody(answer(400, "{\"code\":\"10032\",\"message\":\"known\"}"))
                .blockingGet().size());
        // Any other 400 code throws CheckoutError from parseCreateUserBody itself, before anything
        // subscribes, and apiError keeps the numeric code 20001.
        try {
            repository.parseCreateUserBody(answer(400, "{\"code\":\"20001\",\"message\":\"bad email\"}"));
        } catch (CheckoutError e) {
            assertEquals(20001, e.apiError.getCode());
            return;
        }
        throw new AssertionError("a 400 with another code is a CheckoutError");
    }
}
