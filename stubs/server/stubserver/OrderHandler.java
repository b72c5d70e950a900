/*
 * Part of the stand-in for the shop's web services (see StubServer): placing the cart's order and
 * the customer's placed orders, kept in memory. Placing an order takes the cart's lines at their
 * prices and its totals as the order review priced them (CheckoutHandler: tax by the ship-to state,
 * the chosen shipping methods), lowers the stock of data.json's products and empties the cart.
 *
 *   /webapp/wcs/stores/servlet/QVCSubmitOrderService   authToken, orderId
 *       {"orderconfirmation": {"header": {"orderId", "sessionId", "authToken"}, "body": {"responseCode", "responseCodeText",
 *        "responseCodeDescription", "isEmailPromptRequired": "N", "orderNumbers": [{"orderNumber"}]}}}
 *       codes: 5000 placed, 9000 not signed in, 5104 an empty cart
 *   /webapp/wcs/stores/servlet/QVCOrderListService     authToken
 *       {"PlacedOrderList": {"Header": {"Authtoken", "SessionID"}, "Body": {"ResponseCode", "ResponseCodeText",
 *        "ResponseCodeDescription", "orders": {"order": [{"nbr", "date", "Status", "StatusDesc", "StatusDate", "total",
 *        "tax", "shh", "paymethod", "paymethoddesc", "shipmethod", "line": [{"ProductId", "description", "QTY", "ItemPrice",
 *        "TotalPrice", "ColorCode", "SizeCode", "color", "size", "colorsizedescription", "sknd", "Status", "StatusDesc",
 *        "StatusDate"}]}]}}}}   newest first; dates are MM/dd/yyyy
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class OrderHandler extends StubHandler {

    static final String EMPTY_CART = "5104";

    OrderHandler(StubData data) {
        super(data);
    }

    @Override
    Object answer(Request request) throws Exception {
        String token = request.param("authToken");
        JSONObject customer = data.customer(token);
        boolean submit = request.exchange.getHttpContext().getPath().endsWith("QVCSubmitOrderService");
        if (!data.root.has("orders")) {
            data.root.put("orders", new JSONArray());
        }
        JSONArray orders = data.root.getJSONArray("orders");
        if (!submit) {
            JSONArray mine = new JSONArray();
            for (int i = orders.length() - 1; customer != null && i >= 0; i--) {
                if (orders.getJSONObject(i).getString("owner").equals(customer.getString("LoginID"))) {
                    JSONObject order = new JSONObject(orders.getJSONObject(i).toString());
                    order.remove("owner");
                    mine.put(order);
                }
            }
            String code = customer == null ? CustomerHandler.INVALID_TOKEN : CustomerHandler.SUCCESS;
            JSONObject body = new JSONObject().put("ResponseCode", code)
                    .put("ResponseCodeText", customer == null ? "INVALID_TOKEN" : "SUCCESS")
                    .put("ResponseCodeDescription", mine.length() + " orders")
                    .put("orders", new JSONObject().put("order", mine));
            return new JSONObject().put("PlacedOrderList", new JSONObject()
                    .put("Header", new JSONObject().put("Authtoken", token == null ? "-1" : token).put("SessionID", ""))
                    .put("Body", body));
        }

        String orderId = request.param("orderId", "");
        JSONObject carts = data.root.optJSONObject("carts");
        JSONObject cart = carts != null && carts.has(orderId) ? carts.getJSONObject(orderId) : null;
        String code = CustomerHandler.SUCCESS;
        JSONArray numbers = new JSONArray();
        if (customer == null) {
            code = CustomerHandler.INVALID_TOKEN;
        } else if (cart == null || cart.getJSONArray("lines").length() == 0) {
            code = EMPTY_CART;
        } else {
            String number = place(data, customer, orderId, cart).getString("nbr");
            numbers.put(new JSONObject().put("orderNumber", number));
        }
        JSONObject body = new JSONObject()
                .put("responseCode", code)
                .put("responseCodeText", code.equals(CustomerHandler.SUCCESS) ? "SUCCESS" : "NOT_PLACED")
                .put("responseCodeDescription", code.equals(CustomerHandler.SUCCESS) ? "Thank you for your order."
                        : code.equals(EMPTY_CART) ? "Your cart is empty." : "Please sign in again.")
                .put("isEmailPromptRequired", "N")
                .put("orderNumbers", numbers);
        JSONObject header = new JSONObject().put("orderId", orderId).put("sessionId", Integer.toHexString(orderId.hashCode()))
                .put("authToken", token == null ? "-1" : token);
        return new JSONObject().put("orderconfirmation", new JSONObject().put("header", header).put("body", body));
    }

    /**
     * Places the cart's order: its lines at their prices, its total, tax and shipping as the review priced them, paid
     * as the cart's payment says; lowers the stock, takes the cart out of "carts" and keeps it under "placed" (with its
     * order number) for receipts.
     */
    static JSONObject place(StubData data, JSONObject customer, String orderId, JSONObject cart) throws Exception {
        if (!data.root.has("orders")) {
            data.root.put("orders", new JSONArray());
        }
        JSONArray orders = data.root.getJSONArray("orders");
        String now = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        JSONArray lines = new JSONArray();
        JSONArray cartLines = cart.getJSONArray("lines");
        for (int i = 0; i < cartLines.length(); i++) {
            JSONObject line = cartLines.getJSONObject(i);
            JSONObject product = data.find("products", "ProductNbr", line.getString("product"));
            String color = line.getString("color");
            String size = line.getString("size");
            int quantity = line.getInt("qty");
            int stock = CartHandler.stock(product, color, size);
            boolean shipped = stock >= quantity;
            line.put("shippedFromStock", shipped);
            if (shipped) {
                product.getJSONObject("Stock").put(color.isEmpty() || size.isEmpty() ? color + size : color + "/" + size, stock - quantity);
            }
            double price = CartHandler.price(product);
            lines.put(new JSONObject()
                    .put("ProductId", product.getString("ProductNbr"))
                    .put("description", product.getString("ShortDesc"))
                    .put("QTY", String.valueOf(quantity))
                    .put("ItemPrice", String.format(Locale.US, "%.2f", price))
                    .put("TotalPrice", String.format(Locale.US, "%.2f", price * quantity))
                    .put("ColorCode", color).put("SizeCode", size)
                    .put("color", color).put("size", size)
                    .put("sknd", product.getString("ProductNbr") + color + size)
                    .put("Status", shipped ? "Processing" : "Waitlisted")
                    .put("StatusDesc", shipped ? "We are preparing your item." : "Waiting for stock.").put("StatusDate", now)
                    .put("colorsizedescription", (CheckoutHandler.option(product, "Colors", color) + " " + CheckoutHandler.option(product, "Sizes", size)).trim()));
        }
        JSONObject priced = CheckoutHandler.receipt(data, customer, cart);
        JSONObject first = priced.getJSONObject("orders").getJSONArray("order").getJSONObject(0)
                .getJSONArray("orderItem").getJSONObject(0);
        String number = String.valueOf(5100001 + orders.length());
        orders.put(new JSONObject()
                .put("owner", customer.getString("LoginID"))
                .put("nbr", number)
                .put("date", now)
                .put("Status", "Processing").put("StatusDesc", "We are preparing your order.").put("StatusDate", now)
                .put("total", String.format(Locale.US, "%.2f", priced.getDouble("OrderTotal")))
                .put("tax", String.format(Locale.US, "%.2f", priced.getDouble("TotalTax")))
                .put("shh", String.format(Locale.US, "%.2f", priced.getDouble("TotalSandH")))
                .put("paymethod", cart.optJSONObject("payment") == null ? "CARD" : cart.getJSONObject("payment").getString("code"))
                .put("paymethoddesc", cart.optJSONObject("payment") == null ? "Card on file" : cart.getJSONObject("payment").getString("desc"))
                .put("shipmethod", first.getString("ShippingMethodDescription"))
                .put("line", lines));
        data.root.getJSONObject("carts").remove(orderId);
        if (!data.root.has("placed")) {
            data.root.put("placed", new JSONObject());
        }
        data.root.getJSONObject("placed").put(orderId, cart.put("orderNumber", number).put("submitted", true)
                .put("owner", customer.getString("LoginID")));
        return orders.getJSONObject(orders.length() - 1);
    }
}
