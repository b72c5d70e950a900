/*
 * Part of the stand-in for the shop's web services (see StubServer): the shopping cart and the saved
 * items, kept in memory per order (an order id is handed out with the first line; a signed-in
 * customer's cart is also found by their token). Prices, stock and limits come from "products" of
 * data.json; a line whose colour and size are out of stock goes on the waitlist once the customer
 * accepts it (ats=W).
 *
 *   /webapp/wcs/stores/servlet/QVCGetCartService           authToken[, orderId]        the cart
 *   /webapp/wcs/stores/servlet/QVCCartService               authToken, orderId, transaction=
 *       AddShoppingCartRsp (productNumber, colorCode, sizeCode, quantity[, ats=W]) | UpdateQuantity (orderItemId,
 *       quantity; 0 removes) | SetItemToSavedList (orderItemId) | MoveBackToCartFromSavedList (reqListItemId[, ats=W,
 *       autoDelivery=yes]) |
 *       SetGiftOptions (orderItemId, gotype None|GiftWrap|Packslip, goto, gofrom, gotext) |
 *       SetPersonalizationService (orderItemId, PersonalInfo; without orderItemId it adds the product with its PersonalInfo)
 *   /webapp/wcs/stores/servlet/QVCCartUpdateSelectionService  orderItemId, colorCode, sizeCode, itemQty
 *   /webapp/wcs/stores/servlet/QVCMoveAllSavedItemsService  all saved items back to the cart
 *   /webapp/wcs/stores/servlet/QVCRemoveSavedItemService    orderItemId (a saved item's id)
 *   /webapp/wcs/stores/servlet/QVCRemoveSavedListService    all saved items
 * A line's "Product" is "<product number>-<item number>" (the item number is the colour and size codes, or 000).
 * Every answer is the cart: {"CartResponse": {"Header": {"SessionId", "Authtoken", "OrderId"}, "Body": {"ResponseCode",
 *   "ResponseCodeText", "ResponseCodeDescription", "CartItems": {"GrandTotal", "InstockItems": {"InstockOrderTotal",
 *   "TotalDiscount", "InstockItem": [LINE]}, "WaitListItems": {"WLOrderTotal", "TotalDiscount", "WLItem": [LINE]}},
 *   "SavedItems": {"savedItemOrderId", "SavedItem": [LINE with reqListItemId]}}}}
 * Codes: 5000 done, 5155 out of stock (accept the waitlist with ats=W), 5158 an auto-delivery product (the
 * autoDeliveryProducts of data-legacy-orderflow.json; accept with autoDelivery=yes), 5102 over the item limit, 5103 no such
 * product or line; an authToken that is no longer valid answers {"response": {"body": {"message": {"responsecode":
 * "9000"}}}}.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Locale;

final class CartHandler extends StubHandler {

    static final String SUCCESS = "5000";
    static final String WAITLIST_CONFIRM = "5155";
    static final String OVER_LIMIT = "5102";
    static final String AUTODELIVERY_CONFIRM = "5158";
    static final String NOT_FOUND = "5103";

    CartHandler(StubData data) {
        super(data);
    }

    @Override
    Object answer(Request request) throws Exception {
        String token = request.param("authToken");
        JSONObject customer = data.customer(token);
        if (customer == null && token != null && !"-1".equals(token)) {
            return CustomerHandler.response("message",
                    CustomerHandler.message(CustomerHandler.INVALID_TOKEN, "INVALID_TOKEN", "Your session has expired."));
        }
        String owner = customer == null ? "" : customer.getString("LoginID");
        String service = request.exchange.getHttpContext().getPath();
        service = service.substring(service.lastIndexOf('/') + 1);
        String transaction = request.param("transaction", "");
        if ("SetPersonalizationService".equals(transaction) && request.param("orderItemId") == null) {
            // a personalized product comes from its page as SetPersonalizationService without a line: a new line
            transaction = "AddShoppingCartRsp";
        }
        JSONObject cart = cart(request.param("orderId"), owner, "AddShoppingCartRsp".equals(transaction));
        String code = SUCCESS;
        String text = "";
        if (service.equals("QVCCartService")) {
            switch (transaction) {
                case "AddShoppingCartRsp":
                    code = add(cart, request.param("productNumber", ""), request.param("colorCode", ""),
                            request.param("sizeCode", ""), Integer.parseInt(request.param("quantity", "1")),
                            "W".equalsIgnoreCase(request.param("ats", "")), "yes".equalsIgnoreCase(request.param("autoDelivery", "")));
                    JSONArray lines = cart.getJSONArray("lines");
                    for (int i = 0; code.equals(SUCCESS) && request.param("PersonalInfo") != null && i < lines.length(); i++) {
                        JSONObject added = lines.getJSONObject(i); // a personalized product's line keeps its personalization
                        if (added.getString("product").equals(request.param("productNumber", ""))
                                && added.getString("color").equals(request.param("colorCode", ""))
                                && added.getString("size").equals(request.param("sizeCode", ""))) {
                            added.put("personalInfo", request.param("PersonalInfo"));
                        }
                    }
                    break;
                case "UpdateQuantity":
                    code = updateQuantity(cart, request.param("orderItemId", ""), Integer.parseInt(request.param("quantity", "0")));
                    break;
                case "SetItemToSavedList":
                    code = move(cart, "lines", "saved", request.param("orderItemId", ""));
                    break;
                case "MoveBackToCartFromSavedList":
                    JSONObject saved = line(cart, "saved", request.param("reqListItemId", ""));
                    code = saved == null ? NOT_FOUND : confirmation(data.find("products", "ProductNbr", saved.getString("product")),
                            saved.getString("color"), saved.getString("size"), "W".equalsIgnoreCase(request.param("ats", "")),
                            "yes".equalsIgnoreCase(request.param("autoDelivery", "")));
                    if (code.equals(SUCCESS)) {
                        code = move(cart, "saved", "lines", saved.getString("id"));
                    }
                    break;
                case "SetGiftOptions":
                case "SetPersonalizationService":
                    JSONObject line = line(cart, "lines", request.param("orderItemId", ""));
                    if (line == null) {
                        code = NOT_FOUND;
                    } else if (transaction.equals("SetGiftOptions")) {
                        line.put("gift", request.param("gotype", "None")).put("giftTo", request.param("goto", ""))
                                .put("giftFrom", request.param("gofrom", "")).put("giftMessage", request.param("gotext", ""));
                    } else {
                        line.put("personalInfo", request.param("PersonalInfo", ""));
                    }
                    break;
                default:
                    code = NOT_FOUND;
            }
        } else if (service.equals("QVCCartUpdateSelectionService")) {
            JSONObject line = line(cart, "lines", request.param("orderItemId", ""));
            if (line == null) {
                code = NOT_FOUND;
            } else {
                remove(cart, "lines", line.getString("id"));
                code = add(cart, line.getString("product"), request.param("colorCode", ""), request.param("sizeCode", ""),
                        Integer.parseInt(request.param("itemQty", "1")), true, true);
            }
        } else if (service.equals("QVCMoveAllSavedItemsService")) {
            while (cart.getJSONArray("saved").length() > 0) {
                move(cart, "saved", "lines", cart.getJSONArray("saved").getJSONObject(0).getString("id"));
            }
        } else if (service.equals("QVCRemoveSavedItemService")) {
            code = remove(cart, "saved", request.param("orderItemId", "")) ? SUCCESS : NOT_FOUND;
        } else if (service.equals("QVCRemoveSavedListService")) {
            cart.put("saved", new JSONArray());
        }
        if (code.equals(WAITLIST_CONFIRM)) {
            text = "This item is sold out. Would you like to be put on the waitlist?";
        } else if (code.equals(AUTODELIVERY_CONFIRM)) {
            text = "This item ships on auto-delivery. Would you like to sign up?";
        } else if (code.equals(OVER_LIMIT)) {
            text = "You have reached the limit for this item.";
        } else if (code.equals(NOT_FOUND)) {
            text = "That item could not be found.";
        }
        return answer(request, cart, code, text);
    }

    /** The cart for an order id or, failing that, the customer's; a new one when create is set. */
    private JSONObject cart(String orderId, String owner, boolean create) throws JSONException {
        if (!data.root.has("carts")) {
            data.root.put("carts", new JSONObject());
        }
        JSONObject carts = data.root.getJSONObject("carts");
        JSONObject cart = orderId != null && carts.has(orderId) ? carts.getJSONObject(orderId) : null;
        for (Iterator<String> ids = carts.keys(); cart == null && !owner.isEmpty() && ids.hasNext(); ) {
            JSONObject candidate = carts.getJSONObject(ids.next());
            if (owner.equals(candidate.optString("owner")) && !candidate.optBoolean("submitted")) {
                cart = candidate;
            }
        }
        if (cart == null) {
            cart = new JSONObject().put("id", "").put("owner", owner).put("lines", new JSONArray()).put("saved", new JSONArray());
            if (create) {
                String id = nextOrderId(data);
                carts.put(id, cart.put("id", id));
            }
        }
        if (cart.optString("owner").isEmpty() && !owner.isEmpty()) {
            cart.put("owner", owner);
        }
        return cart;
    }

    private String add(JSONObject cart, String number, String color, String size, int quantity, boolean waitlistAccepted,
            boolean autoDeliveryAccepted) throws JSONException {
        JSONObject product = data.find("products", "ProductNbr", number);
        if (product == null || quantity < 1) {
            return NOT_FOUND;
        }
        JSONArray lines = cart.getJSONArray("lines");
        JSONObject line = null;
        for (int i = 0; i < lines.length(); i++) {
            JSONObject candidate = lines.getJSONObject(i);
            if (candidate.getString("product").equals(number) && candidate.getString("color").equals(color)
                    && candidate.getString("size").equals(size)) {
                line = candidate;
            }
        }
        int total = quantity + (line == null ? 0 : line.getInt("qty"));
        if (total > Integer.parseInt(product.optString("ItemLimit", "99"))) {
            return OVER_LIMIT;
        }
        String confirmation = confirmation(product, color, size, waitlistAccepted, autoDeliveryAccepted);
        if (!confirmation.equals(SUCCESS)) {
            return confirmation;
        }
        if (line == null) {
            line = new JSONObject().put("id", nextId()).put("product", number).put("color", color).put("size", size);
            lines.put(line);
        }
        line.put("qty", total);
        return SUCCESS;
    }

    /** 5155 for a sold-out colour and size until the waitlist is accepted, 5158 for an auto-delivery product until accepted. */
    private String confirmation(JSONObject product, String color, String size, boolean waitlistAccepted, boolean autoDeliveryAccepted)
            throws JSONException {
        if (stock(product, color, size) <= 0 && !waitlistAccepted) {
            return WAITLIST_CONFIRM;
        }
        JSONArray autoDelivery = data.root.optJSONArray("autoDeliveryProducts");
        if (autoDelivery != null && autoDelivery.toString().contains("\"" + product.getString("ProductNbr") + "\"") && !autoDeliveryAccepted) {
            return AUTODELIVERY_CONFIRM;
        }
        return SUCCESS;
    }

    private String updateQuantity(JSONObject cart, String lineId, int quantity) throws JSONException {
        JSONObject line = line(cart, "lines", lineId);
        if (line == null) {
            return NOT_FOUND;
        }
        if (quantity <= 0) {
            remove(cart, "lines", lineId);
            return SUCCESS;
        }
        JSONObject product = data.find("products", "ProductNbr", line.getString("product"));
        if (quantity > Integer.parseInt(product.optString("ItemLimit", "99"))) {
            return OVER_LIMIT;
        }
        line.put("qty", quantity);
        return SUCCESS;
    }

    private String move(JSONObject cart, String from, String to, String lineId) throws JSONException {
        JSONObject line = line(cart, from, lineId);
        if (line == null) {
            return NOT_FOUND;
        }
        remove(cart, from, lineId);
        cart.getJSONArray(to).put(line);
        return SUCCESS;
    }

    private static JSONObject line(JSONObject cart, String list, String lineId) throws JSONException {
        JSONArray lines = cart.getJSONArray(list);
        for (int i = 0; i < lines.length(); i++) {
            if (lines.getJSONObject(i).getString("id").equals(lineId)) {
                return lines.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean remove(JSONObject cart, String list, String lineId) throws JSONException {
        JSONArray lines = cart.getJSONArray(list);
        JSONArray kept = new JSONArray();
        for (int i = 0; i < lines.length(); i++) {
            if (!lines.getJSONObject(i).getString("id").equals(lineId)) {
                kept.put(lines.getJSONObject(i));
            }
        }
        cart.put(list, kept);
        return kept.length() < lines.length();
    }

    /** A new cart's order id (a counter, as placed carts leave "carts"). */
    static String nextOrderId(StubData data) throws JSONException {
        int next = data.root.optInt("nextOrderId", 700001);
        data.root.put("nextOrderId", next + 1);
        return String.valueOf(next);
    }

    private String nextId() throws JSONException {
        int next = data.root.optInt("nextLineId", 900001);
        data.root.put("nextLineId", next + 1);
        return String.valueOf(next);
    }

    static int stock(JSONObject product, String color, String size) throws JSONException {
        // the legacy app sends "000" for a product without colours or sizes
        color = color.replaceAll("^0+$", "");
        size = size.replaceAll("^0+$", "");
        String key = color.isEmpty() || size.isEmpty() ? color + size : color + "/" + size;
        return product.getJSONObject("Stock").optInt(key);
    }

    static double price(JSONObject product) {
        String special = product.optString("SpecialPrice");
        return Double.parseDouble(special.isEmpty() ? product.optString("QvcPrice", "0") : special);
    }

    /** The cart's lines as the app's cart parser reads them, with totals. */
    private JSONObject answer(Request request, JSONObject cart, String code, String text) throws JSONException {
        JSONArray inStock = new JSONArray();
        JSONArray waitList = new JSONArray();
        double inStockTotal = 0;
        double waitListTotal = 0;
        double inStockDiscount = 0;
        double waitListDiscount = 0;
        JSONArray lines = cart.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject product = data.find("products", "ProductNbr", line.getString("product"));
            boolean available = stock(product, line.getString("color"), line.getString("size")) >= line.getInt("qty");
            JSONObject item = item(request, line, product, i + 1);
            item.put(available ? "ISOrderItemId" : "WLOrderItemId", line.getString("id"));
            double total = item.getDouble("LineTotal") + item.getDouble("DefaultShipCharge");
            double discount = (Double.parseDouble(product.optString("QvcPrice", "0")) - price(product)) * line.getInt("qty");
            if (available) {
                inStock.put(item);
                inStockTotal += total;
                inStockDiscount += discount;
            } else {
                waitList.put(item);
                waitListTotal += total;
                waitListDiscount += discount;
            }
        }
        JSONArray saved = new JSONArray();
        JSONArray savedLines = cart.getJSONArray("saved");
        for (int i = 0; i < savedLines.length(); i++) {
            JSONObject line = savedLines.getJSONObject(i);
            JSONObject product = data.find("products", "ProductNbr", line.getString("product"));
            saved.put(item(request, line, product, i + 1).put("reqListItemId", line.getString("id")));
        }
        JSONObject cartItems = new JSONObject()
                .put("GrandTotal", round(inStockTotal + waitListTotal))
                .put("InstockItems", new JSONObject().put("InstockOrderTotal", round(inStockTotal))
                        .put("TotalDiscount", round(inStockDiscount)).put("InstockItem", inStock))
                .put("WaitListItems", new JSONObject().put("WLOrderTotal", round(waitListTotal))
                        .put("TotalDiscount", round(waitListDiscount)).put("WLItem", waitList));
        JSONObject body = new JSONObject()
                .put("ResponseCode", code)
                .put("ResponseCodeText", text)
                .put("ResponseCodeDescription", code.equals(SUCCESS) ? "SUCCESS" : text)
                .put("CartItems", cartItems)
                .put("SavedItems", new JSONObject().put("savedItemOrderId", cart.getString("id").isEmpty() ? "" : "S" + cart.getString("id"))
                        .put("SavedItem", saved));
        JSONObject header = new JSONObject()
                .put("SessionId", Integer.toHexString(cart.getString("id").hashCode()))
                .put("Authtoken", request.param("authToken", "-1"))
                .put("OrderId", cart.getString("id"));
        return new JSONObject().put("CartResponse", new JSONObject().put("Header", header).put("Body", body));
    }

    private JSONObject item(Request request, JSONObject line, JSONObject product, int number) throws JSONException {
        int quantity = line.getInt("qty");
        String colorName = name(product.getJSONArray("Colors"), line.getString("color"));
        String sizeName = name(product.getJSONArray("Sizes"), line.getString("size"));
        String gift = line.optString("gift", "None").toLowerCase(Locale.US);
        return new JSONObject()
                .put("LineNumber", number)
                .put("Product", product.getString("ProductNbr") + "-"
                        + (line.getString("color") + line.getString("size")).replaceFirst("^$", "000"))
                .put("ProductDesc", product.getString("ShortDesc"))
                .put("SKN", product.getString("ProductNbr") + line.getString("color") + line.getString("size"))
                .put("ColorCode", line.getString("color")).put("ColorDesc", colorName)
                .put("SizeCode", line.getString("size")).put("SizeDesc", sizeName)
                .put("QTY", quantity)
                .put("QTYLimit", Integer.parseInt(product.optString("ItemLimit", "99")))
                .put("Price", price(product))
                .put("LineTotal", round(price(product) * quantity))
                .put("DefaultShipCharge", Double.parseDouble(product.optString("ShippingHandlingCharge", "0")))
                .put("ShipChargeDiscount", 0)
                .put("ShipChargePromoInd", false)
                .put("BaseImageURL", ProductHandler.imageUrl(request, product.getString("ProductNbr"), "001", "size=small"))
                .put("ProductURL", request.base + "/pages/product/" + product.getString("ProductNbr"))
                .put("IsPersonalized", line.has("personalInfo") ? "Y" : "N")
                .put("PersonalInfo", line.optString("personalInfo"))
                .put("PersonalizationTemplate", product.optString("PersonalizationTPL"))
                .put("giftWrapEligInd", "Y")
                .put("GiftOptions", new JSONObject().put("GiftOption", gift.equals("giftwrap") || gift.equals("packslip") ? gift : "none")
                        .put("To", line.optString("giftTo")).put("From", line.optString("giftFrom"))
                        .put("Message", line.optString("giftMessage")))
                .put("isGWP", false);
    }

    private static String name(JSONArray options, String code) throws JSONException {
        for (int i = 0; i < options.length(); i++) {
            if (options.getJSONObject(i).getString("code").equals(code)) {
                return options.getJSONObject(i).getString("name");
            }
        }
        return "";
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
