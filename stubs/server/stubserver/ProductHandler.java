/*
 * Part of the stand-in for the shop's web services (see StubServer): products, product lists and
 * search, in the shapes of the legacy parsers (ProductDetailJSON, ProductListJSON,
 * ProductSearchJSON), computed from the "products" and "categories" of data.json and the products and
 * "serviceContracts" of data-legacy-product.json (a product's protection plans, as "squareTrades": {"squareTrade":
 * [{"ProductNbr", "ItemNumber", "ShortDesc", "title", "RetailPrice", "url"}]}; a personalized product's
 * "PersonalizationTPL").
 *
 *   GET  /legacy/product?Product=NBR&MaxRelatedItems=N        {"Product": {...}}  (the product service)
 *   GET  /legacy/product?Product=NBR                           the same with ProductImageExtensions, RelatedItems and
 *                                                                Availability in one-element arrays, GroupProduct []
 *                                                                (url-product-format; with includedetails=true, the
 *                                                                detail form above, as the widget reads it)
 *   GET  /qwebservices/Product.aspx?Item=NBR                   the same
 *   GET  /legacy/product?Product=ONAIR[&channelCode=C]         the same for the product on air now on channel C (the
 *                                                                first of "channels" by default): the program of
 *                                                                data.json's "programs" airing now (in "scheduleZone")
 *                                                                shows its "products" one after another in equal parts
 *   GET  /legacy/productlist?Stream=CATEGORY[&Page=P]          {"ProductList": {"TotalProductCount",
 *   GET  /qwebservices/ProductList.aspx?Class=CATEGORY&Page=P    "ItemsPerPage", "Product": [...]}}
 *   POST /legacy/search  SearchTerm=WORDS[&Page=P]             {"Search": {"SearchTerm", "TotalNumberOfPages",
 *                                                                "FinalSearchQueryString", "ProductList": [...]}}
 *   GET  /legacy/deliveryestimate?Product=NBR&Zip=ZIP          {"status": "OK"|"INVALID_ZIP"|"NOT_FOUND", "zip",
 *                                                                "shipLines": [{"method", "desc", "EDD", "price",
 *                                                                "priceNoFormat", "freeInd"}]}  (business days from today)
 * Availability codes per colour and size come from the product's stock: "I" in stock, "W" waitlist.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class ProductHandler extends StubHandler {

    static final int ITEMS_PER_PAGE = 10;

    ProductHandler(StubData data) {
        super(data);
        addProductData(data);
    }

    /** Adds data-legacy-product.json to this server's data (once): its products, service contracts, templates. */
    static void addProductData(StubData data) {
        synchronized (data) {
            if (data.root.has("serviceContracts")) {
                return;
            }
            try (java.io.InputStream in = ProductHandler.class.getResourceAsStream("data-legacy-product.json")) {
                JSONObject extra = new JSONObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
                JSONArray products = extra.getJSONArray("products");
                for (int i = 0; i < products.length(); i++) {
                    data.array("products").put(products.getJSONObject(i));
                }
                data.root.put("serviceContracts", extra.getJSONObject("serviceContracts"));
                data.root.put("personalizationTemplates", extra.getJSONArray("personalizationTemplates"));
            } catch (java.io.IOException | JSONException e) {
                throw new IllegalStateException("stubserver/data-legacy-product.json could not be read", e);
            }
        }
    }

    @Override
    Object answer(Request request) throws Exception {
        String context = request.exchange.getHttpContext().getPath();
        if (context.endsWith("/product") || context.endsWith("Product.aspx")) {
            String number = productNumber(request);
            JSONObject product = "ONAIR".equalsIgnoreCase(number)
                    ? onAir(request.param("channelCode", data.array("channels").getJSONObject(0).getString("ID")))
                    : data.find("products", "ProductNbr", number);
            if (product == null) {
                return null;
            }
            int maxRelated = Integer.parseInt(request.param("MaxRelatedItems", "0"));
            JSONObject detail = detail(product, request, maxRelated);
            if (request.param("MaxRelatedItems") == null && !"true".equals(request.param("includedetails"))) {
                // the url-product-format service (gallery, description): its parsers read these as arrays
                for (String key : new String[] {"ProductImageExtensions", "RelatedItems", "Availability"}) {
                    detail.put(key, new JSONArray().put(detail.get(key)));
                }
                detail.put("GroupProduct", new JSONArray());
            }
            return new JSONObject().put("Product", detail);
        }
        if (context.endsWith("/deliveryestimate")) {
            return deliveryEstimate(request);
        }
        if (context.endsWith("/search")) {
            // a term may come URL-encoded once more by its sender (ProductManager encodes before posting)
            String term = java.net.URLDecoder.decode(request.param("SearchTerm", ""), "UTF-8");
            List<JSONObject> found = new ArrayList<>();
            JSONArray products = data.array("products");
            for (int i = 0; i < products.length(); i++) {
                if (matches(products.getJSONObject(i), term)) {
                    found.add(products.getJSONObject(i));
                }
            }
            int page = Integer.parseInt(request.param("Page", "1"));
            JSONObject search = new JSONObject()
                    .put("SearchTerm", term)
                    .put("FinalSearchQueryString", "SearchTerm=" + term)
                    .put("TotalNumberOfPages", String.valueOf(pages(found.size(),
                            Integer.parseInt(request.param("PageSize", String.valueOf(ITEMS_PER_PAGE))))))
                    .put("ProductList", new JSONArray().put(page(found, page, request)));
            return new JSONObject().put("Search", search);
        }
        String category = request.param("Class", request.param("Stream", request.param("emsName", request.param("Refinement", ""))));
        // a content link's target comes whole as the stream: "ProductList.aspx?Class=KITCHEN"
        category = category.replaceFirst("^.*[?&]Class=", "");
        List<JSONObject> found = new ArrayList<>();
        JSONArray products = data.array("products");
        for (int i = 0; i < products.length(); i++) {
            if (category.equalsIgnoreCase(products.getJSONObject(i).optString("Category"))) {
                found.add(products.getJSONObject(i));
            }
        }
        int page = Integer.parseInt(request.param("Page", "1"));
        return new JSONObject().put("ProductList", page(found, page, request));
    }

    private static String productNumber(Request request) {
        String number = request.param("Product", request.param("Item", request.path));
        // a product number may come with a quantity or other suffix ("A10001~1")
        return number.replaceAll("[^A-Za-z0-9].*$", "");
    }

    /** The product on air now on the channel, or null when no program airs. */
    private JSONObject onAir(String channel) throws JSONException {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone(data.root.getString("scheduleZone")), Locale.US);
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        JSONArray programs = data.array("programs");
        for (int i = 0; i < programs.length(); i++) {
            JSONObject program = programs.getJSONObject(i);
            String[] start = program.getString("start").split(":");
            // minutes since the program began, across midnight too
            int elapsed = (minute - Integer.parseInt(start[0]) * 60 - Integer.parseInt(start[1]) + 1440) % 1440;
            JSONArray products = program.getJSONArray("products");
            if (program.getString("channel").equalsIgnoreCase(channel) && elapsed < program.getInt("minutes")
                    && products.length() > 0) {
                return data.find("products", "ProductNbr",
                        products.getString(elapsed * products.length() / program.getInt("minutes")));
            }
        }
        return null;
    }

    private static boolean matches(JSONObject product, String term) throws JSONException {
        String text = (product.optString("ProductNbr") + " " + product.optString("ShortDesc") + " "
                + product.optString("BrandId") + " " + product.optJSONArray("Keywords")).toLowerCase(Locale.US);
        for (String word : term.toLowerCase(Locale.US).split("\\s+")) {
            if (!word.isEmpty() && !text.contains(word)) {
                return false;
            }
        }
        return !term.trim().isEmpty();
    }

    private static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    private JSONObject page(List<JSONObject> products, int page, Request request) throws JSONException {
        int size = Integer.parseInt(request.param("PageSize", String.valueOf(ITEMS_PER_PAGE)));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < products.size() && i < page * size; i++) {
            items.put(summary(products.get(i), request));
        }
        return new JSONObject()
                .put("TotalProductCount", String.valueOf(products.size()))
                .put("ItemsPerPage", String.valueOf(size))
                .put("Page", String.valueOf(page))
                .put("responsecode", "5000").put("responsecodetext", "SUCCESS")
                .put("responsecodedescription", products.size() + " products")
                .put("Product", items);
    }

    /** The fields a list row shows. */
    JSONObject summary(JSONObject product, Request request) throws JSONException {
        JSONObject row = new JSONObject();
        for (String key : new String[] {"ProductNbr", "ShortDesc", "QvcPrice", "RetailPrice", "ShippingHandlingCharge",
                "SpecialPrice", "SpecialPriceText", "ItemLimit", "MarketingText", "PrimaryClassCode", "NodeType"}) {
            row.put(key, product.optString(key));
        }
        row.put("ItemNumber", product.optString("ProductNbr"));
        row.put("StatusCode", inStock(product) ? "10" : "12");
        row.put("MQDAmount", "").put("MQDPercent", "");
        JSONArray reviews = reviewsOf(product.optString("ProductNbr"));
        row.put("ReviewCount", String.valueOf(reviews.length()));
        row.put("AvgProductRating", averageRating(reviews));
        return row;
    }

    private JSONObject detail(JSONObject product, Request request, int maxRelated) throws JSONException {
        JSONObject detail = summary(product, request);
        for (String key : new String[] {"BrandId", "BulletText", "CreditTerms", "CreditTermsText", "SwatchInd", "ZoomInd"}) {
            detail.put(key, product.optString(key));
        }
        String number = product.getString("ProductNbr");
        detail.put("InternetSellingDescription", product.optString("ShortDesc"));
        detail.put("CurrentSellingPrice", product.optString("SpecialPrice").isEmpty()
                ? product.optString("QvcPrice") : product.optString("SpecialPrice"));
        detail.put("BaseImageURL", request.base + "/images/");
        JSONArray images = product.getJSONArray("Images");
        detail.put("DefaultImageURLExt", images.optString(0, "001"));
        detail.put("ProductImageExtensions", new JSONObject().put("ProductImageExt", images));
        detail.put("canonicalUrl", request.base + "/pages/product/" + number);
        detail.put("GroupProduct", new JSONObject().put("content", false));
        detail.put("Availability", availability(product));

        JSONArray related = new JSONArray();
        JSONArray relatedNumbers = product.optJSONArray("Related");
        for (int i = 0; relatedNumbers != null && i < relatedNumbers.length() && related.length() < maxRelated; i++) {
            JSONObject other = data.find("products", "ProductNbr", relatedNumbers.getString(i));
            if (other != null) {
                related.put(new JSONObject()
                        .put("ProductNbr", other.getString("ProductNbr"))
                        .put("RelationshipType", "RELATED")
                        .put("ShortDesc", other.optString("ShortDesc"))
                        .put("relProductImgUrl", imageUrl(request, other.getString("ProductNbr"), "001", "size=small"))
                        .put("relProductPrice", other.optString("QvcPrice")));
            }
        }
        detail.put("RelatedItems", new JSONObject().put("RelatedItem", related));
        detail.put("PersonalizationTPL", product.optString("PersonalizationTPL"));
        JSONArray contracts = data.object("serviceContracts").optJSONArray(number);
        if (contracts != null) {
            JSONArray squareTrades = new JSONArray();
            for (int i = 0; i < contracts.length(); i++) {
                JSONObject contract = data.find("products", "ProductNbr", contracts.getString(i));
                squareTrades.put(new JSONObject().put("ProductNbr", contract.getString("ProductNbr"))
                        .put("ItemNumber", contract.getString("ProductNbr")).put("ShortDesc", contract.getString("ShortDesc"))
                        .put("title", contract.getString("ShortDesc")).put("RetailPrice", contract.getString("QvcPrice"))
                        .put("url", request.base + "/pages/service-contract/" + number));
            }
            detail.put("squareTrades", new JSONObject().put("squareTrade", squareTrades));
        }
        return detail;
    }

    /** An image address in the url-image-path form: /images/a/01/a10001.001?size=small. */
    static String imageUrl(Request request, String number, String ext, String size) {
        String lower = number.toLowerCase(Locale.US);
        return request.base + "/images/" + lower.charAt(0) + "/" + number.substring(number.length() - 2) + "/"
                + lower + "." + ext + "?" + size;
    }

    private static JSONObject availability(JSONObject product) throws JSONException {
        JSONArray colors = product.getJSONArray("Colors");
        JSONArray sizes = product.getJSONArray("Sizes");
        JSONObject stock = product.getJSONObject("Stock");
        JSONObject productAvailability = new JSONObject()
                .put("colorCount", String.valueOf(colors.length()))
                .put("sizeCount", String.valueOf(sizes.length()));
        if (colors.length() > 0) {
            productAvailability.put("colorCodes", indexed(colors, "code"))
                    .put("colorNames", indexed(colors, "name"))
                    .put("colorNamesShort", indexed(colors, "short"));
        }
        if (sizes.length() > 0) {
            productAvailability.put("sizeCodes", indexed(sizes, "code"))
                    .put("sizeNames", indexed(sizes, "name"))
                    .put("sizeNamesShort", indexed(sizes, "short"));
        }
        // one row a size (a single row without sizes), one "index_N" a colour (index_0 without colours)
        JSONArray rows = new JSONArray();
        for (int s = 0; s < Math.max(1, sizes.length()); s++) {
            JSONObject row = new JSONObject();
            for (int c = 0; c < Math.max(1, colors.length()); c++) {
                String color = colors.length() > 0 ? colors.getJSONObject(c).getString("code") : "";
                String size = sizes.length() > 0 ? sizes.getJSONObject(s).getString("code") : "";
                String key = color.isEmpty() || size.isEmpty() ? color + size : color + "/" + size;
                row.put("index_" + c, stock.optInt(key) > 0 ? "I" : "W");
            }
            rows.put(row);
        }
        productAvailability.put("availabilityArray", new JSONObject().put("availability", rows));
        boolean available = inStock(product);
        return new JSONObject()
                .put("Available", available ? "True" : "False")
                .put("ColorCount", String.valueOf(colors.length()))
                .put("SizeCount", String.valueOf(sizes.length()))
                .put("QTYLimit", product.optString("ItemLimit", "1"))
                .put("OverallAvailabilityCode", available ? "I" : "W")
                .put("ProductAvailability", productAvailability);
    }

    private static JSONObject indexed(JSONArray items, String field) throws JSONException {
        JSONObject indexed = new JSONObject();
        for (int i = 0; i < items.length(); i++) {
            indexed.put("index_" + i, items.getJSONObject(i).getString(field));
        }
        return indexed;
    }

    static boolean inStock(JSONObject product) throws JSONException {
        JSONObject stock = product.getJSONObject("Stock");
        for (java.util.Iterator<String> keys = stock.keys(); keys.hasNext(); ) {
            if (stock.getInt(keys.next()) > 0) {
                return true;
            }
        }
        return false;
    }

    JSONArray reviewsOf(String number) throws JSONException {
        JSONArray all = data.array("reviews");
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (number.equalsIgnoreCase(all.getJSONObject(i).optString("ProductNbr"))) {
                found.put(all.getJSONObject(i));
            }
        }
        return found;
    }

    static String averageRating(JSONArray reviews) throws JSONException {
        if (reviews.length() == 0) {
            return "0";
        }
        double sum = 0;
        for (int i = 0; i < reviews.length(); i++) {
            sum += reviews.getJSONObject(i).getInt("Rating");
        }
        return String.format(Locale.US, "%.1f", sum / reviews.length());
    }

    private JSONObject deliveryEstimate(Request request) throws JSONException {
        String zip = request.param("Zip", "");
        JSONObject product = data.find("products", "ProductNbr", request.param("Product", ""));
        JSONObject answer = new JSONObject().put("zip", zip).put("shipLines", new JSONArray());
        if (product == null) {
            return answer.put("status", "NOT_FOUND");
        }
        if (!zip.matches("\\d{5}")) {
            return answer.put("status", "INVALID_ZIP");
        }
        JSONArray methods = shippingMethods(product);
        for (int i = 0; i < methods.length(); i++) {
            JSONObject method = methods.getJSONObject(i);
            double price = method.getDouble("price");
            answer.getJSONArray("shipLines").put(new JSONObject()
                    .put("method", method.getString("method")).put("desc", method.getString("desc"))
                    .put("EDD", method.getString("EDD"))
                    .put("price", String.format(Locale.US, "$%.2f", price))
                    .put("priceNoFormat", String.format(Locale.US, "%.2f", price))
                    .put("freeInd", price == 0 ? "Y" : "N"));
        }
        return answer.put("status", "OK");
    }

    /** The ways a product ships: [{"method", "desc", "EDD" (MM/dd/yyyy, in business days from today), "price"}]. */
    static JSONArray shippingMethods(JSONObject product) throws JSONException {
        double standard = Double.parseDouble(product.optString("ShippingHandlingCharge", "0"));
        Object[][] methods = {{"STD", "Standard", 5, standard}, {"EXP", "Express", 2, standard + 9.95}};
        JSONArray answer = new JSONArray();
        for (Object[] method : methods) {
            java.util.Calendar day = java.util.Calendar.getInstance(Locale.US);
            for (int days = (Integer) method[2]; days > 0; ) {
                day.add(java.util.Calendar.DAY_OF_MONTH, 1);
                int weekday = day.get(java.util.Calendar.DAY_OF_WEEK);
                if (weekday != java.util.Calendar.SATURDAY && weekday != java.util.Calendar.SUNDAY) {
                    days--;
                }
            }
            answer.put(new JSONObject().put("method", method[0]).put("desc", method[1])
                    .put("EDD", new java.text.SimpleDateFormat("MM/dd/yyyy", Locale.US).format(day.getTime()))
                    .put("price", Math.round((Double) method[3] * 100) / 100.0));
        }
        return answer;
    }
}
