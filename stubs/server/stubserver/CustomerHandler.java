/*
 * Part of the stand-in for the shop's web services (see StubServer): the plain sign-in stand-in and
 * the customer's nickname. It signs in the customers of data.json with their passwords, refuses
 * others, and keeps the tokens it hands out in memory.
 *
 *   GET|POST /webapp/wcs/stores/servlet/QVCLogonService  LoginID, LoginPin[, authToken]
 *       (also CustomerServiceLogon and PelmeZaLogonService)
 *       {"response": {"body": {"timestamp", "customermessage": {"responsecode": "5000", "responsecodetext",
 *        "responsecodedescription", "authtoken", "sessionid", "membernumber", "username", "community": {"username"},
 *        "billtofirstname", ...}}}}
 *       a wrong login: responsecode "5101"; an authToken that is no longer valid: "9000"; a customer whose "mustReset"
 *       (customersToUpdate of data-legacy-orderflow.json) is "password", "questions" or "setup" is signed in with "5708", "5706" or "5709"
 *       until AccountHandler sets the new password or questions
 *   GET|POST /webapp/wcs/stores/servlet/QVCNicknameService  authToken, UserName
 *       responsecode "5000" (stored), "5953" (the nickname is taken) or "9000" (not signed in)
 */
package stubserver;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

final class CustomerHandler extends StubHandler {

    static final String SUCCESS = "5000";
    static final String INVALID_LOGIN = "5101";
    static final String NICKNAME_TAKEN = "5953";
    static final String INVALID_TOKEN = "9000";
    static final String FORCE_QUESTION_RESET = "5706";
    static final String FORCE_PASSWORD_RESET = "5708";
    static final String PASSWORD_SETUP = "5709";

    CustomerHandler(StubData data) throws java.io.IOException {
        super(data);
        CheckoutHandler.load(data);
    }

    @Override
    Object answer(Request request) throws Exception {
        String context = request.exchange.getHttpContext().getPath();
        if (context.endsWith("NicknameService")) {
            JSONObject customer = data.customer(request.param("authToken"));
            if (customer == null) {
                return response("customermessage", message(INVALID_TOKEN, "INVALID_TOKEN", "Please sign in again."));
            }
            String nickname = request.param("UserName", "");
            JSONObject holder = data.find("customers", "UserName", nickname);
            if (nickname.isEmpty() || holder != null && holder != customer) {
                return response("customermessage", message(NICKNAME_TAKEN, "NICKNAME_IN_USE", "That nickname is already in use."));
            }
            customer.put("UserName", nickname);
            return response("customermessage", message(SUCCESS, "SUCCESS", "Nickname saved.").put("username", nickname));
        }
        String token = request.param("authToken");
        if (token != null && !"-1".equals(token) && !data.tokens.containsKey(token)) {
            return response("message", message(INVALID_TOKEN, "INVALID_TOKEN", "Your session has expired."));
        }
        JSONObject customer = data.find("customers", "LoginID", request.param("LoginID"));
        if (customer == null || !customer.getString("Password").equals(request.param("LoginPin"))) {
            return response("customermessage", message(INVALID_LOGIN, "The email address or password is not correct.", "INVALID_LOGIN"));
        }
        String newToken = UUID.randomUUID().toString().replace("-", "");
        data.tokens.put(newToken, customer.getString("LoginID"));
        JSONObject address = customer.getJSONObject("Address");
        String reset = customer.optString("mustReset");
        String code = reset.equals("password") ? FORCE_PASSWORD_RESET : reset.equals("questions") ? FORCE_QUESTION_RESET
                : reset.equals("setup") ? PASSWORD_SETUP : SUCCESS;
        return response("customermessage", message(code, code.equals(SUCCESS) ? "SUCCESS" : "UPDATE_REQUIRED", "Signed in.")
                .put("authtoken", newToken)
                .put("sessionid", Integer.toHexString(newToken.hashCode()))
                .put("membernumber", customer.getString("MemberNumber"))
                .put("username", customer.optString("UserName"))
                .put("community", new JSONObject().put("username", customer.optString("UserName")))
                .put("billtoprefix", customer.optString("Prefix"))
                .put("billtofirstname", customer.getString("FirstName"))
                .put("billtolastname", customer.getString("LastName"))
                .put("billtoaddressline1", address.getString("AddressLine1"))
                .put("billtoaddressline2", address.optString("AddressLine2"))
                .put("billtocityname", address.getString("City"))
                .put("billtostate", address.getString("State"))
                .put("billtocountrycode", address.getString("CountryCode"))
                .put("billtohomephone", address.optString("HomePhone"))
                .put("billtoworkphone", address.optString("WorkPhone")));
    }

    static JSONObject message(String code, String text, String description) throws Exception {
        return new JSONObject().put("responsecode", code).put("responsecodetext", text).put("responsecodedescription", description);
    }

    /** {"response": {"body": {"timestamp", name: message}}} */
    static JSONObject response(String name, JSONObject message) throws Exception {
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        return new JSONObject().put("response", new JSONObject().put("body",
                new JSONObject().put("timestamp", now).put(name, message)));
    }
}
