/*
 * Part of the stand-in for the shop's web services (see StubServer): the server's data, read from
 * data.json beside this class into a fresh copy for each server, so that what the app changes (cart
 * lines, saved items, addresses, orders, reviews) lives in memory for that server alone. Handlers
 * use it under its lock (StubHandler synchronizes on it).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class StubData {

    final JSONObject root;
    /** Sign-in tokens handed out by CustomerHandler: token to the customer's LoginID. */
    final Map<String, String> tokens = new HashMap<>();

    private StubData(JSONObject root) {
        this.root = root;
    }

    static StubData load() throws IOException {
        try (InputStream in = StubData.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IOException("stubserver/data.json is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new StubData(new JSONObject(bytes.toString(StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException("stubserver/data.json does not parse", e);
        }
    }

    synchronized void setSetting(String key, String value) {
        try {
            root.getJSONObject("settings").put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    JSONObject object(String name) throws JSONException {
        return root.getJSONObject(name);
    }

    JSONArray array(String name) throws JSONException {
        return root.getJSONArray(name);
    }

    /** The customer a sign-in token belongs to, or null. */
    JSONObject customer(String token) throws JSONException {
        return token == null ? null : find("customers", "LoginID", tokens.get(token));
    }

    /** The first object of the named array whose field equals value (ignoring case), or null. */
    JSONObject find(String arrayName, String field, String value) throws JSONException {
        JSONArray items = root.getJSONArray(arrayName);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (value != null && value.equalsIgnoreCase(item.optString(field))) {
                return item;
            }
        }
        return null;
    }
}
