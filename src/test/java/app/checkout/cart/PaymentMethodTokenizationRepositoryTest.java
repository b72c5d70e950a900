/*
 * Runs the tokenization repository against the shared stub server: starting a session, reading its
 * status, and exchanging a card entered in that session for a permanent token. The repository is
 * built with mappers from response DTOs to session objects, an AppSettings stub answering only the
 * landing page key, a request builder copying the session id and card token, and a header builder
 * carrying the SCA order id. Each call is blocked on with blockingGet, so the requests run
 * strictly one after another.
 */
package app.checkout.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.sca.ScaChallengeOrderBO;
import app.sonypayments.SonyPaymentsDataBO;
import app.tokenization.TokenizationSession;
import app.tokenization.TokenizationSessionDetails;

import com.evtetra.common.model.dto.paymentmethod.PaymentMethodTokenizeRequestDto;
import com.evtetra.restapi.PaymentMethodTokenizationSessionApi;

import core.AppSettings;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Map;

import stubserver.StubServer;

public class PaymentMethodTokenizationRepositoryTest {

    @BeforeClass
    public static void startServer() {
        // The shared stub server has to be running before any request the repository makes in this
        // class.
        StubServer.shared();
    }

    /**
     * The API comes from the helper in SavedItemsRepositoryTest, so both tests talk to the same
     * base URL.
     */
    private final PaymentMethodTokenizationRepository repository = new PaymentMethodTokenizationRepository(
            SavedItemsRepositoryTest.api(PaymentMethodTokenizationSessionApi.class),
            dto -> new TokenizationSessionDetails(dto.sessionId, dto.status, dto.token),
            dto -> new TokenizationSession(dto.sessionId, dto.url),
            new AppSettings() {
                @Override
                public String getString(String key, String defaultValue) {
                    // Only the landing page key is answered; every other key gets the caller's
                    // default.
                    return "payment.method.tokenization.landing.page.url".equals(key) ? "https://shop.test/card-added" : defaultValue;
                }
            },
            card -> {
                PaymentMethodTokenizeRequestDto request = new PaymentMethodTokenizeRequestDto();
                request.sessionId = card.getSessionId();
                request.cardToken = card.getToken();
                return request;
            },
            order -> Map.of("X-SCA-Order", order.getOrderId()));

    @Test
    public void aCardEnteredInASessionBecomesAPermanentToken() {
        TokenizationSession session = repository.initiateTokenization().blockingGet();
        // The session URL is expected to end in the tokenization page path followed by the session
        // id.
        assertTrue(session.getUrl().endsWith("/tokenization/page/" + session.getSessionId()));
        // A fresh session is PENDING; after tokenizing it reads TOKENIZED and the token is "PT-"
        // followed by the card's number part.
        assertEquals("PENDING", repository.getTokenizationSession(session.getSessionId()).blockingGet().getStatus());

        TokenizationSessionDetails details = repository.tokenizePaymentMethod(
                new SonyPaymentsDataBO(session.getSessionId(), "4111", "VISA"), new ScaChallengeOrderBO("O1", 10.0)).blockingGet();
        assertEquals("PT-4111", details.getToken());
        assertEquals("TOKENIZED", repository.getTokenizationSession(session.getSessionId()).blockingGet().getStatus());
    }

    @Test
    public void anAnswerWithoutABodyFailsTheTokenization() {
        try {
            // "TS-none" is a session the stub server does not know; blockingGet rethrows the
            // repository's IllegalArgumentException unchanged, so the test can check its message.
            repository.tokenizePaymentMethod(new SonyPaymentsDataBO("TS-none", "4111", "VISA"), new ScaChallengeOrderBO()).blockingGet();
            fail("no such session");
        } catch (IllegalArgumentException e) {
            assertEquals("response body is null", e.getMessage());
        }
    }
}
