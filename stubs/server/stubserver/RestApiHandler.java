/*
 * Part of the stand-in for the shop's web services (see StubServer): the modern REST services that
 * the app's Retrofit APIs call (com.evtetra.restapi.*, built by app.api.factory's builders), answered
 * from data-api-client.json beside this class and from data.json's products and sign-in tokens.
 *
 * Under /users:
 *   GET  users/{globalUserId}/attributes                  -> the customer's attributes object; 404 for an unknown id
 *   POST users/{globalUserId}/nickname  (JSON body)       -> 204, the nickname is kept; 404 for an unknown id
 *   GET  users/{globalUserId}/orders?productNumber=&verifiedPurchase=&fromDate=
 *        -> {"globalUserId", "productNumber", "orders": [the orders of that product, verified ones only when
 *           verifiedPurchase=true, placed on or after fromDate (yyyy-MM-dd)]}
 *   GET  users/collections?nameQualifier=  (Authorization: a sign-in token, "Bearer " optional)
 *        -> {"id", "name", "elements": [...]} of the signed-in customer's collection of that name;
 *           401 without a known token, 404 without such a collection
 *   POST users/collections/{collectionId}/elements  (Authorization, JSON body) -> 201, the element is added
 * Under /products:
 *   GET  products/{productNumber}/notes?warningCodeTypes=A,B -> [the product's notes of those types (all without)]
 *   GET  products/{productScope}/{productNumber}          -> the product from data.json: {"productNumber",
 *        "shortDescription", "brand", "price", "retailPrice", "shippingCharge", "itemLimit", "colors"}; 404 if unknown
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

final class RestApiHandler extends StubHandler {

    private final JSONObject api;

    RestApiHandler(StubData data) throws IOException {
        super(data);
        try (InputStream in = RestApiHandler.class.getResourceAsStream("data-api-client.json")) {
            if (in == null) {
                throw new IOException("stubserver/data-api-client.json is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            api = new JSONObject(bytes.toString(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("stubserver/data-api-client.json does not parse", e);
        }
    }

    @Override
    Object answer(Request request) throws Exception {
        String[] parts = request.path.split("/");
        if (request.exchange.getHttpContext().getPath().equals("/products")) {
            return product(request, parts);
        }
        if (parts[0].equals("collections")) {
            return collection(request, parts);
        }
        JSONObject user = find(api.getJSONArray("users"), "globalUserId", parts[0]);
        if (user == null || parts.length != 2) {
            return null;
        }
        switch (parts[1]) {
            case "attributes":
                return user.getJSONObject("attributes");
            case "nickname":
                if (!request.method.equals("POST")) {
                    return null;
                }
                user.put("nickname", request.json());
                return new Reply(204, "");
            case "orders":
                return orders(request, user);
            default:
                return null;
        }
    }

    private JSONObject orders(Request request, JSONObject user) throws JSONException {
        String productNumber = request.param("productNumber");
        boolean verifiedOnly = "true".equalsIgnoreCase(request.param("verifiedPurchase"));
        String fromDate = request.param("fromDate", "");
        JSONArray orders = new JSONArray();
        JSONArray all = user.getJSONArray("orders");
        for (int i = 0; i < all.length(); i++) {
            JSONObject order = all.getJSONObject(i);
            if ((productNumber == null || productNumber.equalsIgnoreCase(order.getString("productNumber")))
                    && (!verifiedOnly || order.optBoolean("verifiedPurchase"))
                    && order.getString("orderDate").compareTo(fromDate) >= 0) {
                orders.put(order);
            }
        }
        return new JSONObject().put("globalUserId", user.getString("globalUserId"))
                .put("productNumber", productNumber == null ? JSONObject.NULL : productNumber)
                .put("orders", orders);
    }

    private Object collection(Request request, String[] parts) throws JSONException {
        String token = request.header("Authorization");
        if (token != null && token.startsWith("Bearer ")) {
            token = token.substring("Bearer ".length());
        }
        JSONObject customer = data.customer(token);
        JSONObject user = customer == null ? null : find(api.getJSONArray("users"), "LoginID", customer.getString("LoginID"));
        if (user == null) {
            return new Reply(401, "not signed in");
        }
        JSONArray collections = user.getJSONArray("collections");
        if (parts.length == 1 && request.method.equals("GET")) {
            return find(collections, "name", request.param("nameQualifier"));
        }
        if (parts.length == 3 && parts[2].equals("elements") && request.method.equals("POST")) {
            JSONObject collection = find(collections, "id", parts[1]);
            if (collection == null) {
                return null;
            }
            collection.getJSONArray("elements").put(request.json());
            return new Reply(201, "");
        }
        return null;
    }

    private Object product(Request request, String[] parts) throws JSONException {
        if (parts.length != 2) {
            return null;
        }
        if (parts[1].equals("notes")) {
            JSONArray notes = api.getJSONObject("productNotes").optJSONArray(parts[0].toUpperCase());
            String types = request.param("warningCodeTypes", "");
            List<String> wanted = Arrays.asList(types.toUpperCase().split(","));
            JSONArray answer = new JSONArray();
            for (int i = 0; notes != null && i < notes.length(); i++) {
                JSONObject note = notes.getJSONObject(i);
                if (types.isEmpty() || wanted.contains(note.getString("warningCodeType").toUpperCase())) {
                    answer.put(note);
                }
            }
            return answer;
        }
        JSONObject product = data.find("products", "ProductNbr", parts[1]);
        if (product == null) {
            return null;
        }
        return new JSONObject().put("productNumber", product.getString("ProductNbr"))
                .put("shortDescription", product.getString("ShortDesc"))
                .put("brand", product.getString("BrandId"))
                .put("price", product.getString("QvcPrice"))
                .put("retailPrice", product.getString("RetailPrice"))
                .put("shippingCharge", product.getString("ShippingHandlingCharge"))
                .put("itemLimit", product.getString("ItemLimit"))
                .put("colors", product.getJSONArray("Colors"));
    }

    private static JSONObject find(JSONArray items, String field, String value) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (value != null && value.equalsIgnoreCase(item.optString(field))) {
                return item;
            }
        }
        return null;
    }
}
