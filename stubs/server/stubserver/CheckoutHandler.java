/*
 * Part of the stand-in for the shop's web services (see StubServer): the legacy checkout after the
 * ship-to address - shipping method per line, payment (Easy Pay per line, a saved or new card, gift
 * cards, check), the order review, speed buy (one product, or the whole cart) and the receipt. It
 * works on the carts CartHandler keeps and on data-legacy-orderflow.json (saved cards, gift cards,
 * tax by ship-to state); every total is computed from the cart's lines, the products of data.json,
 * the chosen shipping methods and the ship-to state.
 *
 *   /webapp/wcs/stores/servlet/QVCSetShippingMethodService  authToken, orderId, orderItemId_1N|_2N, reqShipMeth_1N|_2N
 *   /webapp/wcs/stores/servlet/QVCGetPaymentService          authToken, orderId
 *   /webapp/wcs/stores/servlet/QVCAddGiftCardService         authToken, orderId, txtQVCGiftCardNumber,
 *       txtQVCGiftCardSecurityIdNumber   (7401: no such card or a wrong PIN)
 *       each answers {"paymentDetails": {"header": {"orderId", "sessionId", "authToken"}, "body": {"responseCode",
 *        "responseCodeText", "responseCodeDescription", "downtime", "totalPurchase", "isPaymentByCheckAllowed", ...,
 *        "easyPay": {"lineItem": [{"orderLineItemId", "terms": [{"content", "type", "term", "termCode", "termDescription"}]}]},
 *        "paymentMethods": {"credit": {"availCreditsAndGiftCardCreditsTotal", "creditAvailable"}, "payment": [{"type",
 *        "description", "ccId", "lastFour", "expiration", "isCvvRequired", "isDownTimeCard"}]},
 *        "giftCards": {"giftCard": [{"account", "amount"}]}}}}
 *   /webapp/wcs/stores/servlet/QVCAddCreditCardService       authToken, Number, Type, ExpMonth, ExpYear, SecCode[, orderId]
 *       {"CreditCardAdd": {"header": {"sessionId", "authToken"}, "body": {"responsecode", "responsecodetext",
 *        "responsecodedescription", "creditCardId", "creditCardType", "creditCardNumber", "expiryMonth", "expiryYear"}}}
 *       7101: the number fails its check digit, the card has expired or the security code is not 3 or 4 digits
 *   /webapp/wcs/stores/servlet/QVCSetPaymentService          authToken, orderId, rbNewPaymentMethod (rbCheck |
 *       rbBillLater | rbPayCreditCard_1), ccId, orderItemId_1N|_2N, rbItemEasyPayOption_1N|_2N (Y|N), cbGiftCard
 *       {"OrderDetails": REVIEW}
 *   /webapp/wcs/stores/servlet/QVCStreamlineCheckOutService  authToken, orderId[, txtSecurityCode]: the customer's
 *       defaults (current ship-to, standard shipping, first saved card)   {"StreamlineCheckout": REVIEW}
 *       REVIEW = {"Header": {"orderId", "sessionId", "authToken"}, "Body": {"ResponseCode", "ResponseCodeText",
 *        "ResponseCodeDescription", "downtime", "GrandTotal", "BillingAddress", "ShippingAddress": {"addressId", "FirstName",
 *        "LastName", "address1", "address2", "city", "state", "zipcode", "zipcodeExtension", "country"}, "PaymentInfo":
 *        {"PaymentType": {"PaymentName", "PaymentAccount", "PaymentExpire", "paymentMethodId"}}, "OrderItems":
 *        {"InstockItems"|"WaitListItems": {"TotalSandH", "MerchandiseSubTotal", "OrderTotal", "GiftOptionTotal", "Discount",
 *        "TotalTax", "QVCCredit", "InstockItem"|"WLItem": [ITEM]}}}}
 *       ITEM = {"OrderItemId", "ProductId", "ItemDescription", "ItemColorCode", "ItemColor", "ItemSizeCode", "ItemSize",
 *        "Price", "Quantity", "SubTotal", "Tax", "GiftOption", "ReqShipMethod", "ShippingMethodDescription",
 *        "EstDeliveryDate", "SandH", "ShipChargeDiscount", "easyPay": {"terms": {...}}}
 *       7253: the customer has no usable saved card (none, or all expired)
 *   /webapp/wcs/stores/servlet/QVCOrderDetailsService        authToken, orderId (a placed cart's id)
 *       {"OrderDetails": {"Header", "Body": {"ResponseCode", ..., "OrderTotal", "TotalTax", "TotalSandH",
 *        "MerchandiseSubTotal", "GiftOptionTotal", "BillingAddress", "ShippingAddress", "PaymentInfo", "orders": {"order":
 *        [{"orderType": "IS"|"WL", "orderNumber", "TotalOrderDiscount", "orderItem": [ITEM]}]}}}}   5103: no such order
 *   /webapp/wcs/stores/servlet/QVCPelmeZaService             authToken, orderId[, txtSecurityCode]: the cart placed
 *       with the defaults   {"response": {"status", "body": {"mobilemessage": {"header": {"authToken", "responsecode",
 *        "responsecodetext", "responsecodedescription", "stratusresponsecodes"}, "order": [{"ordernumber", "ordertotal",
 *        "totaltaxamount", "paymethoddesc", "mobileitem": [{"productnumber", "quantity", "sellprice", "shippingamount",
 *        "estimateddeliverydate"}]}]}}}}
 *   /webapp/wcs/stores/servlet/QVCInitialOrderService        authToken, productNumber, colorCode, sizeCode, quantity[,
 *       txtSecurityCode, PersonalInfo]: one product placed with the defaults; the same answer with "order" one object
 *       and "mobileitem" one object, and "orderId" in the header
 *       speed buy codes: 5000 placed, 7253 no usable saved card, 5155 sold out, 5103 no such product, 7303 a guest (authToken -1)
 *       is to sign in, 9000 not signed in
 *   /webapp/wcs/stores/servlet/QVCUpdatePersonalizationService  authToken, orderItemId, PersonalInfo
 *       {"UpdatePersonalizationResponse": {"Body": {"ResponseCode", "ResponseCodeText"}}}
 * A token that is not valid answers {"response": {"body": {"message": {"responsecode": "9000"}}}}.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

final class CheckoutHandler extends StubHandler {

    static final String INVALID_CARD = "7101";
    static final String NO_DEFAULT_PAYMENT = "7253";
    static final String INVALID_GIFT_CARD = "7401";

    CheckoutHandler(StubData data) throws IOException {
        super(data);
        load(data);
    }

    /** Adds data-legacy-orderflow.json's keys to this server's data (once). */
    static void load(StubData data) throws IOException {
        synchronized (data) {
            if (data.root.has("cards")) {
                return;
            }
            try (InputStream in = CheckoutHandler.class.getResourceAsStream("data-legacy-orderflow.json")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                JSONObject mine = new JSONObject(bytes.toString(StandardCharsets.UTF_8));
                for (Iterator<String> keys = mine.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.root.put(key, mine.get(key));
                }
                JSONArray more = mine.getJSONArray("customersToUpdate");
                for (int i = 0; i < more.length(); i++) {
                    data.root.getJSONArray("customers").put(more.getJSONObject(i));
                }
            } catch (JSONException e) {
                throw new IOException("stubserver/data-legacy-orderflow.json does not parse", e);
            }
        }
    }

    @Override
    Object answer(Request request) throws Exception {
        String service = request.exchange.getHttpContext().getPath();
        service = service.substring(service.lastIndexOf('/') + 1);
        String token = request.param("authToken", "-1");
        JSONObject customer = data.customer(token);
        if (customer == null) {
            if (service.equals("QVCInitialOrderService") || service.equals("QVCPelmeZaService")) {
                // a guest's speed buy (the app's first call sends authToken -1) is asked to sign in: 7303
                return speedBuyAnswer(token, "", "-1".equals(token) ? "7303" : CustomerHandler.INVALID_TOKEN, "Please sign in.", null);
            }
            return CustomerHandler.response("message",
                    CustomerHandler.message(CustomerHandler.INVALID_TOKEN, "INVALID_TOKEN", "Please sign in again."));
        }
        String orderId = request.param("orderId", "");
        JSONObject carts = data.root.optJSONObject("carts");
        JSONObject cart = carts != null && carts.has(orderId) ? carts.getJSONObject(orderId) : null;
        switch (service) {
            case "QVCAddCreditCardService":
                return addCard(request, customer, token);
            case "QVCInitialOrderService":
                return speedBuyOne(request, customer, token);
            case "QVCUpdatePersonalizationService":
                return updatePersonalization(request, customer);
            case "QVCOrderDetailsService":
                JSONObject placed = data.root.has("placed") ? data.root.getJSONObject("placed").optJSONObject(orderId) : null;
                if (placed == null || !placed.getString("owner").equals(customer.getString("LoginID"))) {
                    return new JSONObject().put("OrderDetails", new JSONObject().put("Header", reviewHeader(orderId, token))
                            .put("Body", codes(new JSONObject(), CartHandler.NOT_FOUND, "NOT_FOUND", "That order could not be found.")));
                }
                return new JSONObject().put("OrderDetails", review(request, customer, placed, token, true));
            default:
        }
        if (cart == null || cart.getJSONArray("lines").length() == 0) {
            String text = "That order could not be found.";
            if (service.equals("QVCPelmeZaService")) {
                return speedBuyAnswer(token, orderId, OrderHandler.EMPTY_CART, "Your cart is empty.", null);
            }
            if (service.equals("QVCSetPaymentService") || service.equals("QVCStreamlineCheckOutService")) {
                return new JSONObject().put(service.equals("QVCSetPaymentService") ? "OrderDetails" : "StreamlineCheckout",
                        new JSONObject().put("Header", reviewHeader(orderId, token))
                                .put("Body", codes(new JSONObject(), CartHandler.NOT_FOUND, "NOT_FOUND", text)));
            }
            return paymentDetails(request, customer, new JSONObject().put("id", orderId).put("lines", new JSONArray()), token,
                    CartHandler.NOT_FOUND, text);
        }
        switch (service) {
            case "QVCSetShippingMethodService":
                String code = CustomerHandler.SUCCESS;
                for (String list : new String[] {"1", "2"}) {
                    for (int n = 1; request.param("orderItemId_" + list + n) != null; n++) {
                        JSONObject line = line(cart, request.param("orderItemId_" + list + n));
                        String method = request.param("reqShipMeth_" + list + n, "");
                        if (line == null || method(line, method) == null) {
                            code = CartHandler.NOT_FOUND;
                        } else {
                            line.put("shipMethod", method);
                        }
                    }
                }
                return paymentDetails(request, customer, cart, token, code,
                        code.equals(CustomerHandler.SUCCESS) ? "" : "That shipping method is not offered for this item.");
            case "QVCGetPaymentService":
                return paymentDetails(request, customer, cart, token, CustomerHandler.SUCCESS, "");
            case "QVCAddGiftCardService":
                JSONObject giftCard = data.find("giftCards", "account", request.param("txtQVCGiftCardNumber", ""));
                if (giftCard == null || !giftCard.getString("pin").equals(request.param("txtQVCGiftCardSecurityIdNumber"))) {
                    return paymentDetails(request, customer, cart, token, INVALID_GIFT_CARD,
                            "The gift card number or PIN is not correct.");
                }
                JSONArray used = cart.has("giftCards") ? cart.getJSONArray("giftCards") : new JSONArray();
                if (!used.toString().contains("\"" + giftCard.getString("account") + "\"")) {
                    cart.put("giftCards", used.put(giftCard.getString("account")));
                }
                return paymentDetails(request, customer, cart, token, CustomerHandler.SUCCESS, "");
            case "QVCSetPaymentService":
                String choice = request.param("rbNewPaymentMethod", "");
                JSONObject payment = cart.optJSONObject("payment");
                if (choice.equals("rbCheck")) {
                    payment = new JSONObject().put("code", "CK").put("desc", "Check or money order");
                } else if (choice.startsWith("rbPayCreditCard") || choice.equals("rbBillLater")) {
                    JSONObject card = card(customer, request.param("ccId", ""));
                    payment = card == null ? null : new JSONObject().put("code", "CC").put("ccId", card.getString("ccId"))
                            .put("desc", card.getString("description") + " ending in " + last4(card));
                }
                for (String list : new String[] {"1", "2"}) {
                    for (int n = 1; request.param("orderItemId_" + list + n) != null; n++) {
                        JSONObject line = line(cart, request.param("orderItemId_" + list + n));
                        if (line != null) {
                            line.put("easyPay", "Y".equals(request.param("rbItemEasyPayOption_" + list + n)));
                        }
                    }
                }
                cart.put("applyGiftCards", "on".equals(request.param("cbGiftCard")));
                JSONObject body;
                if (payment == null) {
                    body = codes(new JSONObject(), INVALID_CARD, "INVALID_PAYMENT", "Please choose a card.");
                    return new JSONObject().put("OrderDetails", new JSONObject().put("Header", reviewHeader(orderId, token)).put("Body", body));
                }
                cart.put("payment", payment);
                return new JSONObject().put("OrderDetails", review(request, customer, cart, token, false));
            case "QVCStreamlineCheckOutService":
            case "QVCPelmeZaService":
                JSONObject defaultCard = defaults(customer, cart);
                boolean pelmeZa = service.equals("QVCPelmeZaService");
                if (defaultCard == null) {
                    String text = "Speed buy needs a saved card that has not expired.";
                    return pelmeZa ? speedBuyAnswer(token, orderId, NO_DEFAULT_PAYMENT, text, null)
                            : new JSONObject().put("StreamlineCheckout", new JSONObject().put("Header", reviewHeader(orderId, token))
                                    .put("Body", codes(new JSONObject(), NO_DEFAULT_PAYMENT, "NO_DEFAULT_PAYMENT", text)));
                }
                if (!pelmeZa) {
                    return new JSONObject().put("StreamlineCheckout", review(request, customer, cart, token, false));
                }
                JSONArray orders = new JSONArray();
                JSONObject summary = review(request, customer, cart, token, false).getJSONObject("Body");
                JSONObject order = OrderHandler.place(data, customer, orderId, cart);
                orders.put(speedBuyOrder(order, summary));
                return speedBuyAnswer(token, orderId, CustomerHandler.SUCCESS, "Thank you for your order.", orders);
            default:
                return null;
        }
    }

    /** Speed buy of one product: a cart of its own, placed at once with the customer's defaults. */
    private Object speedBuyOne(Request request, JSONObject customer, String token) throws Exception {
        JSONObject product = data.find("products", "ProductNbr", request.param("productNumber", ""));
        String color = request.param("colorCode", "");
        String size = request.param("sizeCode", "");
        int quantity = Integer.parseInt(request.param("quantity", "1"));
        if (product == null) {
            return speedBuyAnswer(token, "", CartHandler.NOT_FOUND, "That item could not be found.", null);
        }
        if (CartHandler.stock(product, color, size) < quantity) {
            return speedBuyAnswer(token, "", CartHandler.WAITLIST_CONFIRM, "This item is sold out.", null);
        }
        if (!data.root.has("carts")) {
            data.root.put("carts", new JSONObject());
        }
        String orderId = CartHandler.nextOrderId(data);
        JSONObject line = new JSONObject().put("id", "S" + orderId).put("product", product.getString("ProductNbr"))
                .put("color", color).put("size", size).put("qty", quantity);
        if (request.param("PersonalInfo") != null) {
            line.put("personalInfo", request.param("PersonalInfo"));
        }
        JSONObject cart = new JSONObject().put("id", orderId).put("owner", customer.getString("LoginID"))
                .put("lines", new JSONArray().put(line)).put("saved", new JSONArray());
        if (defaults(customer, cart) == null) {
            return speedBuyAnswer(token, "", NO_DEFAULT_PAYMENT, "Speed buy needs a saved card that has not expired.", null);
        }
        data.root.getJSONObject("carts").put(orderId, cart);
        JSONObject summary = review(request, customer, cart, token, false).getJSONObject("Body");
        JSONObject order = speedBuyOrder(OrderHandler.place(data, customer, orderId, cart), summary);
        order.put("mobileitem", order.getJSONArray("mobileitem").getJSONObject(0));
        return speedBuyAnswer(token, orderId, CustomerHandler.SUCCESS, "Thank you for your order.", order);
    }

    private static JSONObject speedBuyOrder(JSONObject order, JSONObject summary) throws Exception {
        JSONArray items = new JSONArray();
        JSONObject groups = summary.getJSONObject("OrderItems");
        double tax = 0;
        for (String group : new String[] {"InstockItems", "WaitListItems"}) {
            JSONObject list = groups.getJSONObject(group);
            tax += list.getDouble("TotalTax");
            JSONArray lines = list.getJSONArray(group.equals("InstockItems") ? "InstockItem" : "WLItem");
            for (int i = 0; i < lines.length(); i++) {
                JSONObject item = lines.getJSONObject(i);
                items.put(new JSONObject().put("productnumber", item.getString("ProductId")).put("quantity", item.getInt("Quantity"))
                        .put("sellprice", item.getDouble("Price")).put("shippingamount", item.getDouble("SandH"))
                        .put("estimateddeliverydate", item.getString("EstDeliveryDate")));
            }
        }
        return new JSONObject().put("ordernumber", order.getString("nbr")).put("ordertotal", summary.getDouble("GrandTotal"))
                .put("totaltaxamount", round(tax)).put("paymethoddesc", order.getString("paymethoddesc")).put("mobileitem", items);
    }

    /** The speed buy answer; orders is an array (the cart) or one object (one product), or null. */
    private static JSONObject speedBuyAnswer(String token, String orderId, String code, String text, Object orders) throws Exception {
        JSONObject header = new JSONObject().put("authToken", token).put("orderId", orderId).put("responsecode", code)
                .put("responsecodetext", code.equals(CustomerHandler.SUCCESS) ? "SUCCESS" : "NOT_PLACED")
                .put("responsecodedescription", text).put("stratusresponsecodes", code);
        JSONObject message = new JSONObject().put("header", header);
        if (orders != null) {
            message.put("order", orders);
        }
        return new JSONObject().put("response", new JSONObject().put("status", code.equals(CustomerHandler.SUCCESS) ? "OK" : "FAILED")
                .put("body", new JSONObject().put("mobilemessage", message)));
    }

    /** Sets the customer's defaults on the cart (ship-to, standard shipping, first usable card); null when no card is usable. */
    private JSONObject defaults(JSONObject customer, JSONObject cart) throws Exception {
        JSONObject usable = null;
        JSONArray cards = data.root.getJSONArray("cards");
        for (int i = 0; i < cards.length() && usable == null; i++) {
            JSONObject card = cards.getJSONObject(i);
            if (card.getString("owner").equals(customer.getString("LoginID")) && !expired(card.getString("expiration"))) {
                usable = card;
            }
        }
        if (usable != null && !cart.has("payment")) {
            cart.put("payment", new JSONObject().put("code", "CC").put("ccId", usable.getString("ccId"))
                    .put("desc", usable.getString("description") + " ending in " + last4(usable)));
        }
        return usable;
    }

    private Object addCard(Request request, JSONObject customer, String token) throws Exception {
        String number = request.param("Number", "").replaceAll("\\s", "");
        int month = Integer.parseInt(request.param("ExpMonth", "0"));
        int year = Integer.parseInt(request.param("ExpYear", "0"));
        boolean valid = luhn(number) && !expired(String.format(Locale.US, "%02d/%d", month, year))
                && request.param("SecCode", "").matches("\\d{3,4}");
        JSONObject body;
        if (!valid) {
            body = CustomerHandler.message(INVALID_CARD, "INVALID_CARD", "The card could not be added.");
        } else {
            JSONArray cards = data.root.getJSONArray("cards");
            JSONObject card = new JSONObject().put("owner", customer.getString("LoginID"))
                    .put("ccId", String.valueOf(8001 + cards.length())).put("type", request.param("Type", ""))
                    .put("description", request.param("Type", "")).put("number", number)
                    .put("expiration", String.format(Locale.US, "%02d/%d", month, year)).put("cvv", request.param("SecCode"));
            cards.put(card);
            body = CustomerHandler.message(CustomerHandler.SUCCESS, "SUCCESS", "The card was added.")
                    .put("creditCardId", card.getString("ccId")).put("creditCardType", card.getString("type"))
                    .put("creditCardNumber", last4(card)).put("expiryMonth", month).put("expiryYear", year);
        }
        return new JSONObject().put("CreditCardAdd", new JSONObject()
                .put("header", new JSONObject().put("sessionId", Integer.toHexString(token.hashCode())).put("authToken", token))
                .put("body", body));
    }

    private Object updatePersonalization(Request request, JSONObject customer) throws Exception {
        JSONObject line = null;
        JSONObject carts = data.root.optJSONObject("carts");
        for (Iterator<String> ids = carts == null ? null : carts.keys(); ids != null && ids.hasNext() && line == null; ) {
            JSONObject cart = carts.getJSONObject(ids.next());
            if (customer.getString("LoginID").equals(cart.optString("owner"))) {
                line = line(cart, request.param("orderItemId", ""));
            }
        }
        String code = line == null ? CartHandler.NOT_FOUND : CustomerHandler.SUCCESS;
        if (line != null) {
            line.put("personalInfo", request.param("PersonalInfo", ""));
        }
        return new JSONObject().put("UpdatePersonalizationResponse", new JSONObject()
                .put("Body", new JSONObject().put("ResponseCode", code).put("ResponseCodeText", line == null ? "NOT_FOUND" : "SUCCESS")));
    }

    /** The cart's payment choices: Easy Pay terms per line, the customer's cards, credits and gift cards. */
    private JSONObject paymentDetails(Request request, JSONObject customer, JSONObject cart, String token, String code, String text)
            throws Exception {
        JSONObject body = codes(new JSONObject(), code, code.equals(CustomerHandler.SUCCESS) ? "SUCCESS" : "FAILED", text)
                .put("downtime", false);
        JSONArray terms = new JSONArray();
        double total = 0;
        JSONArray lines = cart.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject product = data.find("products", "ProductNbr", line.getString("product"));
            double amount = CartHandler.price(product) * line.getInt("qty");
            total += amount + method(line, line.optString("shipMethod", "STD")).getDouble("price");
            int installments = product.optInt("CreditTerms", 1);
            if (installments > 1) {
                terms.put(new JSONObject().put("orderLineItemId", line.getString("id")).put("terms", new JSONArray()
                        .put(term(amount, 1)).put(term(amount, installments))));
            }
        }
        JSONArray payments = new JSONArray();
        JSONArray cards = data.root.getJSONArray("cards");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            if (card.getString("owner").equals(customer.getString("LoginID"))) {
                payments.put(new JSONObject().put("type", card.getString("type")).put("description", card.getString("description"))
                        .put("ccId", card.getString("ccId")).put("lastFour", last4(card)).put("expiration", card.getString("expiration"))
                        .put("isCvvRequired", "No").put("isDownTimeCard", "No"));
            }
        }
        double giftCredit = giftCredit(cart);
        JSONArray giftCards = new JSONArray();
        JSONArray used = cart.optJSONArray("giftCards");
        for (int i = 0; used != null && i < used.length(); i++) {
            JSONObject giftCard = data.find("giftCards", "account", used.getString(i));
            giftCards.put(new JSONObject().put("account", giftCard.getString("account")).put("amount", giftCard.getDouble("amount")));
        }
        body.put("totalPurchase", round(total))
                .put("isPaymentByOpenAccountAllowed", false).put("isQCardHolder", false).put("isBMLAccountHolder", false)
                .put("isPaymentByCheckAllowed", true)
                .put("easyPay", new JSONObject().put("lineItem", terms))
                .put("paymentMethods", new JSONObject()
                        .put("credit", new JSONObject().put("availCreditsAndGiftCardCreditsTotal", giftCredit).put("creditAvailable", 0))
                        .put("payment", payments))
                .put("giftCards", new JSONObject().put("giftCard", giftCards));
        JSONObject header = new JSONObject().put("orderId", cart.optString("id")).put("sessionId", Integer.toHexString(token.hashCode()))
                .put("authToken", token);
        return new JSONObject().put("paymentDetails", new JSONObject().put("header", header).put("body", body));
    }

    private static JSONObject term(double amount, int installments) throws JSONException {
        boolean single = installments == 1;
        return new JSONObject().put("content", String.format(Locale.US, "%.2f", amount / installments))
                .put("type", single ? "SP" : "EZ").put("term", String.valueOf(installments)).put("termCode", single ? "SP" : "EZ" + installments)
                .put("termDescription", single ? "Single Payment" : "Easy Pay Finance");
    }

    /** The order review (or, for a placed cart, the receipt): addresses, payment, lines with shipping and tax, totals. */
    private JSONObject review(Request request, JSONObject customer, JSONObject cart, String token, boolean receipt) throws Exception {
        JSONArray book = AddressHandler.book(customer);
        JSONObject shipTo = AddressHandler.entry(book, cart.optString("shipTo", "1"));
        double taxRate = data.root.getJSONObject("taxRates").optDouble(shipTo.getString("STATE"), 0);
        JSONObject body = codes(new JSONObject(), CustomerHandler.SUCCESS, "SUCCESS", "").put("downtime", false)
                .put("BillingAddress", address(book.getJSONObject(0))).put("ShippingAddress", address(shipTo));
        JSONObject payment = cart.optJSONObject("payment");
        JSONObject paymentType = new JSONObject();
        if (payment != null && payment.getString("code").equals("CK")) {
            paymentType.put("PaymentName", "CK");
        } else if (payment != null && payment.has("ccId")) {
            JSONObject card = card(customer, payment.getString("ccId"));
            paymentType.put("PaymentName", card.getString("type")).put("PaymentAccount", last4(card))
                    .put("PaymentExpire", card.getString("expiration")).put("paymentMethodId", card.getString("ccId"));
        }
        body.put("PaymentInfo", new JSONObject().put("PaymentType", paymentType));
        JSONObject groups = new JSONObject();
        JSONArray orders = new JSONArray();
        double grand = 0;
        double merchandise = 0;
        double shippingTotal = 0;
        double taxTotal = 0;
        for (boolean inStock : new boolean[] {true, false}) {
            JSONArray items = new JSONArray();
            double sandh = 0;
            double subtotal = 0;
            double tax = 0;
            JSONArray lines = cart.getJSONArray("lines");
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                JSONObject product = data.find("products", "ProductNbr", line.getString("product"));
                boolean available = line.optBoolean("shippedFromStock",
                        CartHandler.stock(product, line.getString("color"), line.getString("size")) >= line.getInt("qty"));
                if (available != inStock) {
                    continue;
                }
                JSONObject method = method(line, line.optString("shipMethod", "STD"));
                double price = CartHandler.price(product);
                double amount = round(price * line.getInt("qty"));
                double lineTax = round(amount * taxRate);
                JSONObject item = new JSONObject().put("OrderItemId", line.getString("id")).put("ProductId", product.getString("ProductNbr"))
                        .put("ItemDescription", product.getString("ShortDesc"))
                        .put("ItemColorCode", line.getString("color")).put("ItemColor", option(product, "Colors", line.getString("color")))
                        .put("ItemSizeCode", line.getString("size")).put("ItemSize", option(product, "Sizes", line.getString("size")))
                        .put("Price", price).put("Quantity", line.getInt("qty")).put("SubTotal", amount).put("CumulativePrice", amount)
                        .put("Tax", lineTax).put("GiftOption", 0).put("ReqShipMethod", method.getString("method"))
                        .put("ShippingMethodDescription", method.getString("desc")).put("EstDeliveryDate", method.getString("EDD"))
                        .put("SandH", method.getDouble("price")).put("ShipChargeDiscount", 0);
                int installments = product.optInt("CreditTerms", 1);
                if (installments > 1 && (line.optBoolean("easyPay") || !receipt)) { // the receipt lists easy pay only on lines paid with it
                    item.put("easyPay", new JSONObject().put("terms", term(amount, line.optBoolean("easyPay") ? installments : 1)));
                }
                items.put(item);
                sandh += method.getDouble("price");
                subtotal += amount;
                tax += lineTax;
            }
            double total = round(subtotal + sandh + tax);
            groups.put(inStock ? "InstockItems" : "WaitListItems", new JSONObject().put("TotalSandH", round(sandh))
                    .put("MerchandiseSubTotal", round(subtotal)).put("OrderTotal", total).put("GiftOptionTotal", 0)
                    .put("Discount", 0).put("EmployeeDiscount", 0).put("TotalTax", round(tax)).put("QVCCredit", 0)
                    .put(inStock ? "InstockItem" : "WLItem", items));
            if (items.length() > 0) {
                orders.put(new JSONObject().put("orderType", inStock ? "IS" : "WL").put("orderNumber", cart.optString("orderNumber"))
                        .put("TotalOrderDiscount", 0).put("orderItem", items));
            }
            grand += total;
            merchandise += subtotal;
            shippingTotal += sandh;
            taxTotal += tax;
        }
        double credit = cart.optBoolean("applyGiftCards") ? Math.min(giftCredit(cart), grand) : 0;
        body.put("GrandTotal", round(grand - credit));
        if (receipt) {
            body.put("OrderTotal", round(grand - credit)).put("TotalTax", round(taxTotal)).put("TotalSandH", round(shippingTotal))
                    .put("MerchandiseSubTotal", round(merchandise)).put("GiftOptionTotal", 0).put("QVCCredit", round(credit))
                    .put("orders", new JSONObject().put("order", orders));
        } else {
            body.put("OrderItems", groups);
        }
        return new JSONObject().put("Header", reviewHeader(cart.optString("id"), token)).put("Body", body);
    }

    /** The receipt's body for a cart being placed: its OrderTotal, TotalTax, TotalSandH and lines as the review priced them. */
    static JSONObject receipt(StubData data, JSONObject customer, JSONObject cart) throws Exception {
        return new CheckoutHandler(data).review(null, customer, cart, "", true).getJSONObject("Body");
    }

    private static JSONObject reviewHeader(String orderId, String token) throws JSONException {
        return new JSONObject().put("orderId", orderId).put("sessionId", Integer.toHexString(token.hashCode())).put("authToken", token);
    }

    private static JSONObject codes(JSONObject body, String code, String text, String description) throws JSONException {
        return body.put("ResponseCode", code).put("ResponseCodeText", text).put("ResponseCodeDescription", description)
                .put("responseCode", code).put("responseCodeText", text).put("responseCodeDescription", description);
    }

    private static JSONObject address(JSONObject entry) throws JSONException {
        return new JSONObject().put("addressId", entry.getString("ADDRESSID")).put("FirstName", entry.getString("FIRSTNAME"))
                .put("LastName", entry.getString("LASTNAME")).put("address1", entry.getString("ADDRESS1"))
                .put("address2", entry.getString("ADDRESS2")).put("city", entry.getString("CITY")).put("state", entry.getString("STATE"))
                .put("zipcode", entry.getString("ZIPCODE")).put("zipcodeExtension", entry.getString("ZIPEXTENSION"))
                .put("country", entry.getString("COUNTRY"));
    }

    private double giftCredit(JSONObject cart) throws JSONException {
        double credit = 0;
        JSONArray used = cart.optJSONArray("giftCards");
        for (int i = 0; used != null && i < used.length(); i++) {
            credit += data.find("giftCards", "account", used.getString(i)).getDouble("amount");
        }
        return round(credit);
    }

    /** The shipping method of that code offered for the line's product, or null. */
    private JSONObject method(JSONObject line, String code) throws JSONException {
        JSONArray methods = ProductHandler.shippingMethods(data.find("products", "ProductNbr", line.getString("product")));
        for (int i = 0; i < methods.length(); i++) {
            if (methods.getJSONObject(i).getString("method").equals(code)) {
                return methods.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject card(JSONObject customer, String ccId) throws JSONException {
        JSONObject card = data.find("cards", "ccId", ccId);
        return card != null && card.getString("owner").equals(customer.getString("LoginID")) ? card : null;
    }

    private static JSONObject line(JSONObject cart, String id) throws JSONException {
        JSONArray lines = cart.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            if (lines.getJSONObject(i).getString("id").equals(id)) {
                return lines.getJSONObject(i);
            }
        }
        return null;
    }

    static String option(JSONObject product, String list, String code) throws JSONException {
        JSONArray options = product.getJSONArray(list);
        for (int i = 0; i < options.length(); i++) {
            if (options.getJSONObject(i).getString("code").equals(code)) {
                return options.getJSONObject(i).getString("name");
            }
        }
        return "";
    }

    private static String last4(JSONObject card) throws JSONException {
        String number = card.getString("number");
        return number.substring(number.length() - 4);
    }

    /** "MM/YYYY" before this month. */
    static boolean expired(String expiration) {
        String[] parts = expiration.split("/");
        Calendar now = Calendar.getInstance(Locale.US);
        int year = Integer.parseInt(parts[1]);
        int month = Integer.parseInt(parts[0]);
        return year < now.get(Calendar.YEAR) || year == now.get(Calendar.YEAR) && month < now.get(Calendar.MONTH) + 1;
    }

    static boolean luhn(String number) {
        if (!number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
