/*
 * Part of the stand-in for the shop's web services (see StubServer): the app settings.
 *
 * GET /appsettings answers, from the "settings" object of data.json (and of data-legacy-core.json: the
 * program guide's row colours):
 *   {"qWebServicesAppSettings": {"App": [{"Name": "Android", "Setting": [
 *       {"key": "url-more", "value": "http://127.0.0.1:8089/legacy/more"},
 *       {"key": "countries-billto", "value": ["US", "CA"]},
 *       {"key": "expires", "value": "2027-12-31"}, {"key": "expires-text", "value": "..."}, ... ]}]}}
 * - the legacy key/value settings that GlobalCommon.getAppSetting / HomePageJSON.getAppSettingArray
 *   read (url-*, orderline, ref, img-*, ...), and the keys Splash reads (expires, expires-text,
 *   expires-url), all in the one "Setting" list; "{base}" in a value becomes this server's address
 *   as the request's Host header names it;
 * - expires is not "NOW" in the data, so Splash shows expires-text and a user goes on with "Not now";
 *   StubServer.setSetting("expires", "NOW") makes the server answer the hard stop instead.
 *
 * The settings the app fetches beside them, from data.json ("{base}" replaced as above):
 *   GET /legacy/forceupdate   "forceUpdate" + "updateStoreSettingsUrl": {"version": [outdated version codes],
 *                             "minOS", "forceKill", "updateStoreSettingsUrl"}
 *   GET /legacy/rateourapp    "rateOurApp" + "storeSettingsUrl"
 *   GET /legacy/stores        {"stores": [{"name", "appStoreAppUrl", "packageInstaller", "warningText"}]}
 *   GET /legacy/urlrules      {"URLs": [{"identifier", "pattern", "action", "patternMapping", "parameters"}]};
 *                             with Last-Modified, and 304 to an If-Modified-Since that matches it
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;

final class AppSettingsHandler extends StubHandler {

    AppSettingsHandler(StubData data) throws IOException {
        super(data);
        try (InputStream in = AppSettingsHandler.class.getResourceAsStream("data-legacy-core.json")) {
            JSONObject mine = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("settings");
            for (Iterator<String> keys = mine.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.object("settings").put(key, mine.get(key));
            }
        } catch (JSONException e) {
            throw new IOException("stubserver/data-legacy-core.json does not parse", e);
        }
    }

    private final String lastModified = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC).withNano(0));

    @Override
    Object answer(Request request) throws Exception {
        String context = request.exchange.getHttpContext().getPath();
        if (context.equals("/legacy/forceupdate")) {
            return withBase(request, data.object("forceUpdate")).put("updateStoreSettingsUrl", request.base + "/legacy/stores");
        }
        if (context.equals("/legacy/rateourapp")) {
            return withBase(request, data.object("rateOurApp")).put("storeSettingsUrl", request.base + "/legacy/stores");
        }
        if (context.equals("/legacy/stores")) {
            return withBase(request, new JSONObject().put("stores", data.array("stores")));
        }
        if (context.equals("/legacy/urlrules")) {
            if (lastModified.equals(request.header("If-Modified-Since"))) {
                return new Reply(304, "");
            }
            request.exchange.getResponseHeaders().set("Last-Modified", lastModified);
            return withBase(request, new JSONObject().put("URLs", data.array("urlRules")));
        }
        JSONObject settings = data.object("settings");
        JSONArray list = new JSONArray();
        for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = settings.get(key);
            list.put(new JSONObject().put("key", key)
                    .put("value", value instanceof String ? request.withBase((String) value) : value));
        }
        JSONObject app = new JSONObject().put("Name", "Android").put("Setting", list);
        return new JSONObject().put("qWebServicesAppSettings", new JSONObject().put("App", new JSONArray().put(app)));
    }

    /** A copy of the data with "{base}" replaced in every text. */
    private static JSONObject withBase(Request request, JSONObject stored) throws Exception {
        return new JSONObject(request.withBase(stored.toString().replace("\\/", "/")));
    }
}
