/*
 * Part of the stand-in for the shop's web services (see StubServer): the app settings.
 *
 * GET /appsettings answers, from the "settings" object of data.json:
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
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

final class AppSettingsHandler extends StubHandler {

    AppSettingsHandler(StubData data) {
        super(data);
    }

    @Override
    Object answer(Request request) throws Exception {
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
}
