/*
 * Part of the stand-in for the shop's web services (see StubServer): the legacy account services -
 * registering a customer, the security questions, setting and resetting a password, and the
 * forgotten-password questions. New customers join "customers" of data.json (so the sign-in
 * stand-in, CustomerHandler, signs them in); answers to the security questions are kept per customer
 * under "securityAnswers" (data-legacy-orderflow.json holds the first customer's).
 *
 *   /webapp/wcs/stores/servlet/QVCCustomerService  eml, password, validate=Y
 *       {"customermessage": {"servicestatuscode": "5000" (no account uses the email) | "5003" (one does),
 *        "servicestatuscodedesc", "emailaddress"}}
 *   /webapp/wcs/stores/servlet/QVCCustomerService  eml, password, answerText_<id>, b2pre, b2fn, b2ln, b2al1, b2al2, b2cyn,
 *       b2rc, b2pc, b2cc, b2hp, b2wp, s2sab2, s2fn, s2ln, s2al1, s2al2, s2cyn, s2rc, s2pc, s2cc
 *       {"customermessage": {"servicestatuscode": "5000", "membernumber", "addcustomerresponsemembernumber",
 *        "emailaddress", "billtofirstname", ..., "shiptofirstname", ...}}   5003: the email has an account,
 *        5004: a field is missing or a US ZIP is not five digits
 *   /webapp/wcs/stores/servlet/QVCCustomerAuthService  transaction=ff
 *       {"response": {"header": {"authToken" (the request's, when it sent one)}, "body": {"minNumberOfSecretQuestions": "1", "maxNumberOfSecretQuestions":
 *        "3", "passwordRequired": "Y", "pinRequired": "N", "qaRequired": "Y", "questions": {"question": [{"questionId",
 *        "questionText"}]}}}}
 *   /webapp/wcs/stores/servlet/QVCSetupPasswordService  authToken, password, answerText_<id>...   (set up)
 *       {"response": {"body": {"message": {"responsecode", "responsecodetext", "responsecodedescription"}}}}
 *   /webapp/wcs/stores/servlet/QVCSetupPasswordService  authToken, password, oldPassword   (reset)
 *       {"response": {"header": {"responseCode", "responseCodeText", "authToken"}}}
 *       5000 stored (and a reset the sign-in asked for is done); 5801 the old password is wrong; 5802 the password is shorter than 6 characters; 9000 not signed in
 *   /webapp/wcs/stores/servlet/QVCForgotPasswordService  action=prepareQuestions, email
 *       {"response": {"header": {"responseCode", "responseCodeText"}, "body": {"email", "questions": {"question":
 *        {"questionId", "sequence", "questionText", "secretAnswerTypeCode"}}}}}   5004: no such customer or no answers
 *   /webapp/wcs/stores/servlet/QVCForgotPasswordService  action=forgotPassword, email, type, answerText_<id>
 *       the same header and {"email"}; 5000 when the answer matches (ignoring case), 5015 when it does not
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

final class AccountHandler extends StubHandler {

    static final String EMAIL_IN_USE = "5003";
    static final String INVALID_FIELD = "5004";
    static final String NOT_FOUND = "5801";
    static final String SHORT_PASSWORD = "5802";
    static final String UNKNOWN_EMAIL = "5004";
    static final String WRONG_ANSWER = "5015";

    AccountHandler(StubData data) throws java.io.IOException {
        super(data);
        CheckoutHandler.load(data);
    }

    @Override
    Object answer(Request request) throws Exception {
        String service = request.exchange.getHttpContext().getPath();
        service = service.substring(service.lastIndexOf('/') + 1);
        JSONObject answers = data.root.getJSONObject("securityAnswers");
        switch (service) {
            case "QVCCustomerService":
                String email = request.param("eml", "");
                JSONObject message = new JSONObject().put("emailaddress", email);
                if (data.find("customers", "LoginID", email) != null) {
                    return customerMessage(message, EMAIL_IN_USE, "An account already uses this email address.");
                }
                if ("Y".equals(request.param("validate"))) {
                    return customerMessage(message, CustomerHandler.SUCCESS, "");
                }
                boolean sameAsBillTo = !"N".equalsIgnoreCase(request.param("s2sab2", "Y"));
                String ship = sameAsBillTo ? "b2" : "s2";
                String[][] fields = {{"fn", "firstname"}, {"ln", "lastname"}, {"al1", "addressline1"}, {"al2", "addressline2"},
                        {"cyn", "cityname"}, {"rc", "regioncode"}, {"pc", "postalcode"}, {"cc", "countrycode"}};
                for (String[] field : fields) {
                    message.put("billto" + field[1], request.param("b2" + field[0], ""))
                            .put("shipto" + field[1], request.param(ship + field[0], ""));
                }
                for (String prefix : new String[] {"billto", "shipto"}) {
                    String zip = message.getString(prefix + "postalcode");
                    if (message.getString(prefix + "firstname").isEmpty() || message.getString(prefix + "addressline1").isEmpty()
                            || message.getString(prefix + "cityname").isEmpty()
                            || ("US".equalsIgnoreCase(message.getString(prefix + "countrycode")) ? !zip.matches("\\d{5}") : zip.isEmpty())) {
                        return customerMessage(message, INVALID_FIELD, "Please check the " + (prefix.equals("billto") ? "billing" : "shipping")
                                + " address.");
                    }
                }
                if (email.isEmpty() || request.param("password", "").length() < 6) {
                    return customerMessage(message, INVALID_FIELD, "Please check the email address and password.");
                }
                JSONArray customers = data.root.getJSONArray("customers");
                String member = String.format(Locale.US, "Q%07d", 1000001 + customers.length());
                customers.put(new JSONObject().put("LoginID", email).put("Password", request.param("password"))
                        .put("MemberNumber", member).put("UserName", "").put("Prefix", request.param("b2pre", ""))
                        .put("FirstName", message.getString("billtofirstname")).put("LastName", message.getString("billtolastname"))
                        .put("Address", new JSONObject().put("AddressLine1", message.getString("billtoaddressline1"))
                                .put("AddressLine2", message.getString("billtoaddressline2")).put("City", message.getString("billtocityname"))
                                .put("State", message.getString("billtoregioncode")).put("ZipCode", message.getString("billtopostalcode"))
                                .put("CountryCode", message.getString("billtocountrycode")).put("HomePhone", request.param("b2hp", ""))
                                .put("WorkPhone", request.param("b2wp", ""))));
                answers.put(email, answers(request));
                message.put("membernumber", member).put("addcustomerresponsemembernumber", member)
                        .put("shiptosameasbillto", sameAsBillTo ? "Y" : "N").put("billtoprefix", request.param("b2pre", ""));
                return customerMessage(message, CustomerHandler.SUCCESS, "Welcome!");
            case "QVCCustomerAuthService":
                JSONArray questions = new JSONArray();
                JSONArray offered = data.root.getJSONArray("securityQuestions");
                for (int i = 0; i < offered.length(); i++) {
                    questions.put(new JSONObject().put("questionId", offered.getJSONObject(i).getString("id"))
                            .put("questionText", offered.getJSONObject(i).getString("text")));
                }
                // the header hands back the token of the request only: a request without one keeps the app's token
                return new JSONObject().put("response", new JSONObject()
                        .put("header", request.param("authToken") == null ? new JSONObject() : new JSONObject().put("authToken", request.param("authToken")))
                        .put("body", new JSONObject().put("minNumberOfSecretQuestions", "1").put("maxNumberOfSecretQuestions", "3")
                                .put("passwordRequired", "Y").put("pinRequired", "N").put("qaRequired", "Y")
                                .put("questions", new JSONObject().put("question", questions))));
            case "QVCSetupPasswordService":
                JSONObject customer = data.customer(request.param("authToken"));
                boolean reset = request.param("oldPassword") != null;
                String code = CustomerHandler.SUCCESS;
                if (customer == null) {
                    code = CustomerHandler.INVALID_TOKEN;
                } else if (reset && !customer.getString("Password").equals(request.param("oldPassword"))) {
                    code = NOT_FOUND;
                } else if (request.param("password", "").length() < 6) {
                    code = SHORT_PASSWORD;
                } else {
                    customer.put("Password", request.param("password")).remove("mustReset");
                    if (!reset) {
                        answers.put(customer.getString("LoginID"), answers(request));
                    }
                }
                String text = code.equals(CustomerHandler.SUCCESS) ? "SUCCESS" : "NOT_CHANGED";
                if (reset) {
                    return new JSONObject().put("response", new JSONObject().put("header", new JSONObject()
                            .put("responseCode", code).put("responseCodeText", text).put("authToken", request.param("authToken", "-1"))));
                }
                return new JSONObject().put("response", new JSONObject().put("body", new JSONObject().put("message",
                        CustomerHandler.message(code, text, code.equals(CustomerHandler.SUCCESS) ? "Your password is set." : "Please try again."))));
            case "QVCForgotPasswordService":
                String address = request.param("email", "");
                JSONObject mine = data.find("customers", "LoginID", address) == null ? null : answers.optJSONObject(address);
                JSONObject header = new JSONObject().put("responseCode", CustomerHandler.SUCCESS).put("responseCodeText", "SUCCESS");
                JSONObject body = new JSONObject().put("email", address);
                if (mine == null || mine.length() == 0) {
                    header.put("responseCode", UNKNOWN_EMAIL).put("responseCodeText", "We could not find an account for that email address.");
                } else if ("prepareQuestions".equals(request.param("action"))) {
                    String id = mine.keys().next();
                    JSONObject question = data.find("securityQuestions", "id", id);
                    body.put("questions", new JSONObject().put("question", new JSONObject().put("questionId", id).put("sequence", "1")
                            .put("questionText", question.getString("text")).put("secretAnswerTypeCode", "TEXT")));
                } else {
                    boolean right = false;
                    for (Iterator<String> ids = mine.keys(); ids.hasNext(); ) {
                        String id = ids.next();
                        right |= mine.getString(id).equalsIgnoreCase(request.param("answerText_" + id, "").trim());
                    }
                    if (!right) {
                        header.put("responseCode", WRONG_ANSWER).put("responseCodeText", "That answer does not match our records.");
                    }
                }
                return new JSONObject().put("response", new JSONObject().put("header", header).put("body", body));
            default:
                return null;
        }
    }

    /** The answerText_<question id> pairs of a request. */
    private static JSONObject answers(Request request) throws Exception {
        JSONObject answers = new JSONObject();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            if (param.getKey().startsWith("answerText_") && !param.getValue().trim().isEmpty()) {
                answers.put(param.getKey().substring("answerText_".length()), param.getValue().trim());
            }
        }
        return answers;
    }

    private static JSONObject customerMessage(JSONObject message, String code, String description) throws Exception {
        return new JSONObject().put("customermessage", message.put("servicestatuscode", code).put("servicestatuscodedesc", description));
    }
}
