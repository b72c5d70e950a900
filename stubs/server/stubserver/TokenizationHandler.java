/*
 * Part of the stand-in for the shop's web services (see StubServer): the payment tokenization service
 * (com.evtetra.restapi.PaymentMethodTokenizationSessionApi). A plain stand-in: it reaches no payment
 * provider; sessions are kept in memory and a card token is made permanent by prefixing it.
 *
 *   POST /tokenization/sessions  (JSON {"platform", "landingPageUrl", "source"})
 *        -> 201 {"sessionId": "TS{n}", "url": "{base}/tokenization/page/TS{n}"}, the session is PENDING
 *   GET  /tokenization/sessions/{sessionId}  -> {"sessionId", "status", "token"}; 404 for an unknown session
 *   POST /cc/converttopermanenttoken  (JSON {"sessionId", "cardToken"}; SCA headers passed through)
 *        -> {"sessionId", "status": "TOKENIZED", "token": "PT-{cardToken}"}; 404 for an unknown session
 */
package stubserver;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class TokenizationHandler extends StubHandler {

    private final Map<String, JSONObject> sessions = new HashMap<>();

    TokenizationHandler(StubData data) {
        super(data);
    }

    @Override
    Object answer(Request request) throws Exception {
        String context = request.exchange.getHttpContext().getPath();
        if (context.equals("/cc")) {
            JSONObject body = request.json();
            JSONObject session = sessions.get(body.optString("sessionId"));
            if (!request.path.equals("converttopermanenttoken") || session == null) {
                return null;
            }
            return session.put("status", "TOKENIZED").put("token", "PT-" + body.optString("cardToken"));
        }
        if (request.path.equals("sessions") && request.method.equals("POST")) {
            String id = "TS" + (sessions.size() + 1);
            sessions.put(id, new JSONObject().put("sessionId", id).put("status", "PENDING")
                    .put("landingPageUrl", request.json().optString("landingPageUrl")));
            return new Reply(201, new JSONObject().put("sessionId", id).put("url", request.base + "/tokenization/page/" + id));
        }
        if (request.path.startsWith("sessions/") && request.method.equals("GET")) {
            return sessions.get(request.path.substring("sessions/".length()));
        }
        return null;
    }
}
