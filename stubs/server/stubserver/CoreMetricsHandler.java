/*
 * Part of the stand-in for the shop's web services (see StubServer): the page-tag collector the legacy
 * screens report to (support/CoreMetrics, at {base}/eluminate).
 *
 *   GET /eluminate?tid=TAG&pi=PAGE&ci=CLIENT&cjsid=SESSION&cjuid=DEVICE&st=TIME&...   the tag's fields
 *       kept in order of arrival under "coremetricsTags" of this server's data; the answer is empty (200)
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class CoreMetricsHandler extends StubHandler {

    CoreMetricsHandler(StubData data) {
        super(data);
    }

    @Override
    Object answer(Request request) throws Exception {
        if (!data.root.has("coremetricsTags")) {
            data.root.put("coremetricsTags", new JSONArray());
        }
        data.root.getJSONArray("coremetricsTags").put(new JSONObject(request.params));
        return "";
    }
}
