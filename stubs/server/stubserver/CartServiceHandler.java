/*
 * Part of the stand-in for the shop's web services (see StubServer): the modern cart service
 * (com.evtetra.restapi.CartApi, SpecialFinancingApi), answered from data-checkout-core.json beside
 * this class; saved items and guests are kept in memory. An unknown cart id gives 404.
 *
 * Under /carts/{cartId}:
 *   GET    saved-items?page=&maxPerPage=   -> {"totalElements", "elements": [{"productNumber", "quantity"} of that
 *          page (pages count from 1)], "pagination": {"currentPage", "totalPages"}}
 *   POST   saved-items  (JSON {"productNumber", "quantity", "itemGroups"}) -> 201, the item is saved (once)
 *   DELETE saved-items/{productNumber}    -> 204; 404 when it is not saved
 *   POST   guest  (JSON body)             -> 201 {"profileId": "GUEST-{cartId}", "guest": true}, kept as the cart's guest
 *   GET    special-financing/pre-approval -> {"approved", "eligible", "terms": {"type", "rate"}} (terms only when offered)
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

final class CartServiceHandler extends StubHandler {

    private final JSONArray carts;

    CartServiceHandler(StubData data) throws IOException {
        super(data);
        try (InputStream in = CartServiceHandler.class.getResourceAsStream("data-checkout-core.json")) {
            if (in == null) {
                throw new IOException("stubserver/data-checkout-core.json is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            carts = new JSONObject(bytes.toString(StandardCharsets.UTF_8)).getJSONArray("carts");
        } catch (JSONException e) {
            throw new IOException("stubserver/data-checkout-core.json does not parse", e);
        }
    }

    @Override
    Object answer(Request request) throws Exception {
        String[] parts = request.path.split("/");
        JSONObject cart = find(carts, "cartId", parts[0]);
        if (cart == null || parts.length < 2) {
            return null;
        }
        String rest = request.path.substring(parts[0].length() + 1);
        if (parts[1].equals("saved-items")) {
            return savedItems(request, cart.getJSONArray("savedItems"), parts);
        }
        if (rest.equals("guest") && request.method.equals("POST")) {
            JSONObject guest = new JSONObject().put("profileId", "GUEST-" + parts[0]).put("guest", true);
            cart.put("guest", guest);
            return new Reply(201, guest);
        }
        if (rest.equals("special-financing/pre-approval") && request.method.equals("GET")) {
            return cart.getJSONObject("preApproval");
        }
        return null;
    }

    private Object savedItems(Request request, JSONArray items, String[] parts) throws JSONException {
        if (parts.length == 2 && request.method.equals("GET")) {
            int page = Math.max(1, Integer.parseInt(request.param("page", "1")));
            int perPage = Math.max(1, Integer.parseInt(request.param("maxPerPage", "12")));
            JSONArray elements = new JSONArray();
            for (int i = (page - 1) * perPage; i < Math.min(items.length(), page * perPage); i++) {
                elements.put(items.getJSONObject(i));
            }
            int totalPages = (items.length() + perPage - 1) / perPage;
            return new JSONObject().put("totalElements", elements.length()).put("elements", elements)
                    .put("pagination", new JSONObject().put("currentPage", page).put("totalPages", totalPages));
        }
        if (parts.length == 2 && request.method.equals("POST")) {
            JSONObject item = request.json();
            if (find(items, "productNumber", item.getString("productNumber")) == null) {
                items.put(new JSONObject().put("productNumber", item.getString("productNumber"))
                        .put("quantity", item.optInt("quantity", 1)));
            }
            return new Reply(201, "");
        }
        if (parts.length == 3 && request.method.equals("DELETE")) {
            for (int i = 0; i < items.length(); i++) {
                if (items.getJSONObject(i).getString("productNumber").equalsIgnoreCase(parts[2])) {
                    items.remove(i);
                    return new Reply(204, "");
                }
            }
        }
        return null;
    }

    private static JSONObject find(JSONArray array, String field, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (item.optString(field).equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
