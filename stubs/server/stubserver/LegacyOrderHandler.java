/*
 * Part of the stand-in for the shop's web services (see StubServer): the older single-product order
 * (app setting url-order-legacy) and its customer service. A session holds one product line for one
 * customer, signed in with their email and 4-digit PIN ("pins" of data-legacy-orderflow.json, or the
 * PIN a new customer chose); it is priced from "products" of data.json, paid with the customer's card
 * on file ("cards") or a card added to it, and placing it adds it to the customer's orders
 * (OrderHandler.place).
 *
 *   /qwebservices/Customer.aspx  action=addCustomer, eml, pin, b2pre, b2fn, b2ln, b2al1, b2al2, b2cyn, b2rc, b2pc, b2cc,
 *       b2hp, b2wp, s2sab2, s2fn, ... s2cc
 *       {"response": {"status": "OK", "body": [{"customermessage": [{"responsecode", "servicestatuscode", "servicestatuscodedesc",
 *        "sessionid", "membernumber", "emailaddress", "billto...", "shipto...", "billtostandardizedmessage"}]}]}}
 *       servicestatuscode "0" added, "1" an address is incomplete or a US ZIP is not five digits, "2" the email has an account
 *   /qwebservices/Customer.aspx  action=login, LoginID, LoginPin
 *       the same shape: {"responsecode": "5000" | "5101", "responsecodemessage", "sessionid", "membernumber",
 *        "community": [{"accountid", "username", "validusername"}]}
 *   /legacy/order  action=initOrder (Product, Item, Qty, Size, Color, availInd, LoginID, LoginPin) | addToCart (Product, Item,
 *       QTY, Size, Color, availInd) | addCreditCard (sessionId, Type, Number, ExpMonth, ExpYear as two digits, SecCode) |
 *       setCVV (sessionId, SecCode) | reviewOrder (sessionId) | completeOrder (sessionid)
 *       {"response": {"status": "OK", "body": [{"timestamp", "mobilemessage": [{"responsecode", "responsecodetext",
 *        "responsecodedescription", "sessionid", "paymethoddesc", "adprompt", "credittermsdesc", "ordernumber", "ordertotal",
 *        "totaltaxamount", "estimateddeliverydate", "orderlinenumber", "mobileitem": [{"productnumber", "itemnumber",
 *        "colorcode", "sizecode", "quantity", "itemprice", "sellprice", "shippingamount"}]}]}]}}
 *       responsecode "3003" done; "1007" wrong email or PIN; "1010" no such product; "1001" no such session;
 *       "2001" the card is not valid or has expired; "2002" the security code does not match the card.
 *       paymethoddesc is "Check" while the session has no card; adprompt is set for the auto-delivery products.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class LegacyOrderHandler extends StubHandler {

    static final String DONE = "3003";
    static final String WRONG_LOGIN = "1007";
    static final String NO_PRODUCT = "1010";
    static final String NO_SESSION = "1001";
    static final String BAD_CARD = "2001";
    static final String BAD_CVV = "2002";

    LegacyOrderHandler(StubData data) throws java.io.IOException {
        super(data);
        CheckoutHandler.load(data);
    }

    @Override
    Object answer(Request request) throws Exception {
        if (!data.root.has("legacySessions")) {
            data.root.put("legacySessions", new JSONObject());
        }
        JSONObject sessions = data.root.getJSONObject("legacySessions");
        String action = request.param("action", "");
        if (request.exchange.getHttpContext().getPath().endsWith("Customer.aspx")) {
            return wrap("customermessage", action.equals("login") ? login(request, sessions) : addCustomer(request, sessions));
        }
        String sessionId = request.param("sessionId", request.param("sessionid", ""));
        JSONObject session = sessions.optJSONObject(sessionId);
        JSONObject message = new JSONObject().put("sessionid", sessionId);
        switch (action) {
            case "initOrder":
            case "addToCart":
                JSONObject customer = null;
                if (action.equals("initOrder")) {
                    customer = signIn(request.param("LoginID"), request.param("LoginPin"));
                    if (customer == null) {
                        return order(message, WRONG_LOGIN, "The email address or PIN is not correct.");
                    }
                }
                JSONObject product = data.find("products", "ProductNbr", request.param("Product", ""));
                if (product == null) {
                    return order(message, NO_PRODUCT, "That product could not be found.");
                }
                sessionId = Integer.toHexString((request.param("Product") + System.nanoTime()).hashCode());
                session = new JSONObject().put("id", sessionId).put("owner", customer == null ? "" : customer.getString("LoginID"))
                        .put("product", product.getString("ProductNbr")).put("item", request.param("Item", "000"))
                        .put("color", code(request.param("Color"))).put("size", code(request.param("Size")))
                        .put("qty", Math.max(1, Integer.parseInt(request.param("Qty", request.param("QTY", "1")))));
                JSONObject onFile = customer == null ? null : data.find("cards", "owner", customer.getString("LoginID"));
                if (onFile != null) {
                    session.put("card", onFile);
                }
                sessions.put(sessionId, session);
                return order(priced(message.put("sessionid", sessionId), session), DONE, "");
            case "addCreditCard":
            case "setCVV":
            case "reviewOrder":
            case "completeOrder":
                if (session == null) {
                    return order(message, NO_SESSION, "Your session has expired.");
                }
                if (action.equals("addCreditCard")) {
                    String number = request.param("Number", "").replaceAll("\\D", "");
                    Calendar now = Calendar.getInstance();
                    int year = 2000 + Integer.parseInt(request.param("ExpYear", "0").replaceAll("\\D", "0"));
                    int month = Integer.parseInt(request.param("ExpMonth", "0").replaceAll("\\D", "0"));
                    // A card passes here on the Luhn check and an expiry month not yet past alone,
                    // and no payment is ever authorised. For example, 4111111111111111 with any
                    // future ExpYear is accepted.
                    if (!luhn(number) || year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) {
                        return order(message, BAD_CARD, "The card could not be accepted.");
                    }
                    session.put("card", new JSONObject().put("type", request.param("Type", "")).put("description",
                            describe(request.param("Type", ""))).put("number", number).put("cvv", request.param("SecCode", "")));
                } else if (action.equals("setCVV")) {
                    JSONObject card = session.optJSONObject("card");
                    if (card == null || !card.getString("cvv").equals(request.param("SecCode", "").trim())) {
                        return order(message, BAD_CVV, "The security code does not match the card.");
                    }
                } else if (action.equals("completeOrder")) {
                    JSONObject owner = data.find("customers", "LoginID", session.getString("owner"));
                    JSONObject card = session.optJSONObject("card");
                    if (!data.root.has("carts")) {
                        data.root.put("carts", new JSONObject());
                    }
                    JSONObject placed = OrderHandler.place(data, owner, sessionId, new JSONObject()
                            .put("lines", new JSONArray().put(session))
                            .put("payment", new JSONObject().put("code", card == null ? "CK" : card.getString("type"))
                                    .put("desc", payment(session))));
                    sessions.remove(sessionId);
                    message.put("ordernumber", placed.getString("nbr"));
                }
                return order(priced(message, session), DONE, "");
            default:
                return null;
        }
    }

    /** The customer with this email and PIN, or null. */
    private JSONObject signIn(String email, String pin) throws Exception {
        JSONObject customer = data.find("customers", "LoginID", email);
        if (customer == null || pin == null) {
            return null;
        }
        String known = customer.optString("Pin", data.root.getJSONObject("pins").optString(customer.getString("LoginID")));
        return !known.isEmpty() && known.equals(pin.trim()) ? customer : null;
    }

    private JSONObject login(Request request, JSONObject sessions) throws Exception {
        JSONObject customer = signIn(request.param("LoginID"), request.param("LoginPin"));
        if (customer == null) {
            return new JSONObject().put("responsecode", CustomerHandler.INVALID_LOGIN)
                    .put("responsecodemessage", "The email address or PIN is not correct.");
        }
        String sessionId = Integer.toHexString((customer.getString("LoginID") + System.nanoTime()).hashCode());
        return new JSONObject().put("responsecode", CustomerHandler.SUCCESS).put("responsecodemessage", "SUCCESS")
                .put("sessionid", sessionId).put("membernumber", customer.getString("MemberNumber"))
                .put("community", new JSONArray().put(new JSONObject().put("accountid", customer.getString("MemberNumber"))
                        .put("username", customer.optString("UserName")).put("validusername", !customer.optString("UserName").isEmpty())));
    }

    private JSONObject addCustomer(Request request, JSONObject sessions) throws Exception {
        String email = request.param("eml", "");
        JSONObject message = new JSONObject().put("responsecode", CustomerHandler.SUCCESS).put("emailaddress", email)
                .put("sessionid", Integer.toHexString((email + System.nanoTime()).hashCode()));
        boolean sameAsBillTo = "Y".equalsIgnoreCase(request.param("s2sab2", "N"));
        String[][] fields = {{"fn", "firstname"}, {"ln", "lastname"}, {"al1", "addressline1"}, {"al2", "addressline2"},
                {"cyn", "cityname"}, {"rc", "statecode"}, {"pc", "postalcode"}, {"cc", "countrycode"}};
        for (String[] field : fields) {
            message.put("billto" + field[1], request.param("b2" + field[0], ""))
                    .put("shipto" + field[1], request.param((sameAsBillTo ? "b2" : "s2") + field[0], ""));
        }
        message.put("billtoprefix", request.param("b2pre", "")).put("billtohomephone", request.param("b2hp", ""))
                .put("billtoworkphone", request.param("b2wp", "")).put("shiptosameasbillto", sameAsBillTo ? "Y" : "N");
        JSONObject existing = data.find("customers", "LoginID", email);
        if (existing != null) {
            return message.put("servicestatuscode", "2").put("servicestatuscodedesc", "An account already uses this email address.")
                    .put("membernumber", existing.getString("MemberNumber"));
        }
        for (String prefix : new String[] {"billto", "shipto"}) {
            String zip = message.getString(prefix + "postalcode");
            if (message.getString(prefix + "firstname").isEmpty() || message.getString(prefix + "addressline1").isEmpty()
                    || message.getString(prefix + "cityname").isEmpty()
                    || ("US".equalsIgnoreCase(message.getString(prefix + "countrycode")) ? !zip.matches("\\d{5}") : zip.isEmpty())) {
                return message.put("servicestatuscode", "1").put("servicestatuscodedesc", "The address could not be standardized.")
                        .put(prefix + "standardizedmessage", "Please check the " + (prefix.equals("billto") ? "billing" : "shipping")
                                + " address.");
            }
        }
        JSONArray customers = data.root.getJSONArray("customers");
        String member = String.format(Locale.US, "Q%07d", 1000001 + customers.length());
        String pin = request.param("pin", "");
        customers.put(new JSONObject().put("LoginID", email).put("Password", pin).put("Pin", pin).put("MemberNumber", member)
                .put("UserName", "").put("Prefix", request.param("b2pre", "")).put("FirstName", message.getString("billtofirstname"))
                .put("LastName", message.getString("billtolastname")).put("Address", new JSONObject()
                        .put("AddressLine1", message.getString("billtoaddressline1")).put("AddressLine2", message.getString("billtoaddressline2"))
                        .put("City", message.getString("billtocityname")).put("State", message.getString("billtostatecode"))
                        .put("ZipCode", message.getString("billtopostalcode")).put("CountryCode", message.getString("billtocountrycode"))
                        .put("HomePhone", request.param("b2hp", "")).put("WorkPhone", request.param("b2wp", ""))));
        return message.put("servicestatuscode", "0").put("servicestatuscodedesc", "Welcome!").put("membernumber", member);
    }

    /** The session's line priced: item and shipping from the product, tax by the customer's state, its payment. */
    private JSONObject priced(JSONObject message, JSONObject session) throws Exception {
        JSONObject product = data.find("products", "ProductNbr", session.getString("product"));
        JSONObject owner = data.find("customers", "LoginID", session.getString("owner"));
        int quantity = session.getInt("qty");
        double price = CartHandler.price(product);
        double shipping = Double.parseDouble(product.optString("ShippingHandlingCharge", "0"));
        double taxRate = owner == null ? 0
                : data.root.getJSONObject("taxRates").optDouble(owner.getJSONObject("Address").getString("State"), 0);
        double tax = Math.round(price * quantity * taxRate * 100) / 100.0;
        // The estimated delivery is always five days after today here, whatever the product,
        // quantity or address.
        Calendar delivery = Calendar.getInstance();
        delivery.add(Calendar.DAY_OF_MONTH, 5);
        boolean autoDelivery = data.root.getJSONArray("autoDeliveryProducts").toString().contains("\"" + product.getString("ProductNbr") + "\"");
        return message.put("paymethoddesc", payment(session))
                .put("adprompt", autoDelivery ? "This item ships on auto-delivery. Would you like to sign up?" : "")
                .put("credittermsdesc", product.optString("CreditTermsText"))
                .put("orderlinenumber", "1")
                .put("ordertotal", money(price * quantity + shipping + tax))
                .put("totaltaxamount", money(tax))
                .put("estimateddeliverydate", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(delivery.getTime()))
                .put("mobileitem", new JSONArray().put(new JSONObject().put("productnumber", product.getString("ProductNbr"))
                        .put("itemnumber", session.getString("item")).put("colorcode", session.getString("color"))
                        .put("sizecode", session.getString("size")).put("quantity", String.valueOf(quantity))
                        .put("itemprice", money(price)).put("sellprice", money(price * quantity)).put("shippingamount", money(shipping))));
    }

    private static String payment(JSONObject session) throws Exception {
        JSONObject card = session.optJSONObject("card");
        if (card == null) {
            return "Check";
        }
        String number = card.getString("number");
        return card.getString("description") + " ending in " + number.substring(Math.max(0, number.length() - 4));
    }

    private static String describe(String type) {
        switch (type.toUpperCase(Locale.US)) {
            case "VI": return "Visa";
            case "MC": return "MasterCard";
            case "AX": return "American Express";
            case "DI": return "Discover";
            default: return "Card";
        }
    }

    /** The app sends an empty colour or size as 000. */
    private static String code(String value) {
        return value == null || value.equals("000") ? "" : value;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return number.length() >= 13 && sum % 10 == 0;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static JSONObject order(JSONObject message, String code, String text) throws Exception {
        return wrap("mobilemessage", message.put("responsecode", code).put("responsecodetext", text)
                .put("responsecodedescription", code.equals(DONE) ? "SUCCESS" : text));
    }

    /** {"response": {"status": "OK", "body": [{"timestamp", name: [message]}]}} */
    private static JSONObject wrap(String name, JSONObject message) throws Exception {
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        return new JSONObject().put("response", new JSONObject().put("status", "OK").put("body", new JSONArray()
                .put(new JSONObject().put("timestamp", now).put(name, new JSONArray().put(message)))));
    }
}
