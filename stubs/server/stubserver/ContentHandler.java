/*
 * Part of the stand-in for the shop's web services (see StubServer): the content panels (home page,
 * More menu, CMS template pages) and the web pages the app opens, from "panels" and "pages" of
 * data.json, and the template panels (controls with "ControlType" and "DisplayOrder", passed on as
 * they are) and pages of data-legacy-core.json (the product-include wrapper, whose "{{content}}" the
 * app replaces with a page).
 *
 *   GET /legacy/homepage, /legacy/more                  {"ContentPanel": {"ID", "DisplayText", "StartDateTime",
 *   GET /qwebservices/Content.aspx?Panel=ID               "EndDateTime", "NavItems": [{"NavItem": [{"DisplayText",
 *                                                         "DisplayType", "TargetType", "TargetURL", ...}]}]}}
 *       a panel with a "Category" is answered with "ProductList": {"TotalProductCount", "ItemsPerPage", "Product": [...]}
 *       (the rows of ProductHandler) beside "ContentPanel", where the template lists read it; a day-long panel runs
 *       from today's 00:00 to 23:59 at the server.
 *   GET /qwebservices/Content.aspx?Panel=NBR&App=PDINCLUDES   the product's extra content links, NavItems with
 *       "ID", "Action", "ControlType", "DisplayText", "DisplayDescription", "TargetKeyName", "TargetKeyValue",
 *       "TargetType", "TargetURL", "HideWhenEmpty", "StartDateTime", "EndDateTime" (app:pdiview also "ItemControl": [])
 *   GET /pages/NAME                                     an HTML page ("pages" of data.json; product/NBR: the
 *                                                       product's page; service-contract/NBR: its protection plans;
 *                                                       document?url=U: a link to U)
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class ContentHandler extends StubHandler {

    private final ProductHandler products;

    ContentHandler(StubData data, ProductHandler products) throws IOException {
        super(data);
        this.products = products;
        try (InputStream in = ContentHandler.class.getResourceAsStream("data-legacy-core.json")) {
            JSONObject mine = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (String kind : new String[] {"panels", "pages"}) {
                for (Iterator<String> ids = mine.getJSONObject(kind).keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    data.object(kind).put(id, mine.getJSONObject(kind).get(id));
                }
            }
        } catch (JSONException e) {
            throw new IOException("stubserver/data-legacy-core.json does not parse", e);
        }
    }

    @Override
    Object answer(Request request) throws Exception {
        String context = request.exchange.getHttpContext().getPath();
        if (context.equals("/pages")) {
            return page(request);
        }
        String id = context.endsWith("/homepage") ? "HOMEPAGE" : context.endsWith("/more") ? "MORE" : request.param("Panel", "");
        if ("PDINCLUDES".equalsIgnoreCase(request.param("App", ""))) {
            return includes(request, id);
        }
        JSONObject panels = data.object("panels");
        if (!panels.has(id)) {
            return null;
        }
        JSONObject stored = panels.getJSONObject(id);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        JSONObject panel = new JSONObject()
                .put("ID", id)
                .put("DisplayText", stored.getString("DisplayText"))
                .put("StartDateTime", today + " 00:00:00")
                .put("EndDateTime", today + " 23:59:59");
        JSONArray navItems = new JSONArray();
        JSONArray storedItems = stored.optJSONArray("NavItem");
        for (int i = 0; storedItems != null && i < storedItems.length(); i++) {
            JSONObject item = new JSONObject(storedItems.getJSONObject(i).toString());
            for (String key : new String[] {"TargetURL", "DisplayImageURL"}) {
                if (item.has(key)) {
                    item.put(key, request.withBase(item.getString(key)));
                }
            }
            navItems.put(item);
        }
        panel.put("NavItems", new JSONArray().put(new JSONObject().put("NavItem", navItems)));
        JSONObject answer = new JSONObject().put("ContentPanel", panel);
        if (stored.has("Category")) {
            List<JSONObject> rows = new ArrayList<>();
            JSONArray all = data.array("products");
            for (int i = 0; i < all.length(); i++) {
                if (stored.getString("Category").equalsIgnoreCase(all.getJSONObject(i).optString("Category"))) {
                    rows.add(products.summary(all.getJSONObject(i), request));
                }
            }
            answer.put("ProductList", new JSONObject()
                    .put("TotalProductCount", String.valueOf(rows.size()))
                    .put("ItemsPerPage", String.valueOf(ProductHandler.ITEMS_PER_PAGE))
                    .put("Product", new JSONArray(rows)));
        }
        return answer;
    }

    /** A product's extra content links: more of its category, and the categories page. */
    private Object includes(Request request, String number) throws Exception {
        JSONObject product = data.find("products", "ProductNbr", number);
        if (product == null) {
            return null;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String category = product.getString("Category");
        JSONObject categoryInfo = data.find("categories", "ID", category);
        JSONArray items = new JSONArray()
                .put(include(today, "0", "More " + (categoryInfo == null ? category : categoryInfo.getString("DisplayText")),
                        "app:productlist", "Class", category, "Filter", "ProductList.aspx?Class=" + category + "&Page=1"))
                .put(include(today, "1", "Product Details", "app:pdiview", "Panel", number, "Panel",
                        request.base + "/pages/product/" + number).put("ItemControl", new JSONArray()));
        JSONObject panel = new JSONObject().put("ID", number).put("DisplayText", product.getString("ShortDesc"))
                .put("StartDateTime", today + " 00:00:00").put("EndDateTime", today + " 23:59:59")
                .put("NavItems", new JSONArray().put(new JSONObject().put("NavItem", items)));
        return new JSONObject().put("ContentPanel", panel);
    }

    private static JSONObject include(String today, String id, String text, String action, String keyName, String keyValue,
            String targetType, String targetUrl) throws Exception {
        return new JSONObject().put("ID", id).put("DisplayText", text).put("DisplayDescription", text)
                .put("Action", action).put("ControlType", "ListItem").put("HideWhenEmpty", "false")
                .put("StartDateTime", today + " 00:00:00").put("EndDateTime", today + " 23:59:59")
                .put("TargetKeyName", keyName).put("TargetKeyValue", keyValue).put("TargetType", targetType)
                .put("TargetURL", targetUrl);
    }

    private Object page(Request request) throws Exception {
        if (request.path.startsWith("product/") || request.path.startsWith("service-contract/")) {
            JSONObject product = data.find("products", "ProductNbr", request.path.substring(request.path.indexOf('/') + 1));
            if (product == null) {
                return null;
            }
            return request.path.startsWith("product/")
                    ? html(product.getString("ShortDesc"), "<p>" + product.getString("ProductNbr") + " - $"
                            + product.getString("QvcPrice") + "</p>" + product.optString("BulletText"))
                    : html("Protection Plans", "<p>Plans that cover " + product.getString("ShortDesc") + " beyond its warranty.</p>");
        }
        if (request.path.equals("document")) {
            String url = request.param("url", "");
            return html("Document", "<a href=\"" + url + "\">" + url + "</a>");
        }
        JSONObject pages = data.object("pages");
        if (!pages.has(request.path)) {
            return null;
        }
        JSONObject page = pages.getJSONObject(request.path);
        return html(page.getString("title"), request.withBase(page.getString("body")));
    }

    private static String html(String title, String body) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }
}
