/*
 * Part of the stand-in for the shop's web services (see StubServer): the TV channels, the program
 * guide and the items recently on air, computed from "channels", "programs" (a daily schedule in
 * "scheduleZone") and "products" of data.json for the date, channel and time zone asked.
 *
 *   GET /legacy/videosettings      {"qWebServicesAppVideoSettings": {"App": [{"name", "Channel": [{"ID",
 *                                   "DisplayText", "SalesDivision", ..., "Stream": [{"Type": "HLS", "Quality", "URL"}]}]}]}}
 *   GET /api/sales/programming/v1/cyneren/US/daily?programDate=yyyy-MM-dd&salesDivCode=C[&timeZone=Z]
 *   GET /api/sales/programming/v1/cyneren/US/showcode?showCode=S&salesDivCode=C&programDate=...[&timeZone=Z]
 *       {"header": {"timeZoneSelect", "showDate"}, "body": {"responseCode": 5000, "shows": {"showsItem": [{"showTitle",
 *        "startTime": "yyyy-MM-dd HH:mm", "endTime", "showCode", "description", "imageURL", "nbr", "currentShow": "Y"|"N",
 *        "nextShow", "newShow", "event": {"eventName", "allDayEventInd": "Y"|"N"} (the program's "event" in the data,
 *        else none: "" and null), "upcomingShows": {"line": [{"date", "time": "HH:mm-HH:mm"}]}}]}}}
 *       (showcode: that show's airings on that day, upcoming ones in the next seven days; no show: responseCode 5001)
 *   GET /api/sales/execution/v1/US/programs/on-air-products/channel/C/start-date-time/yyyy-MM-dd'T'HH:mm[:ss]
 *       [?number-of-hours=H&number-of-programs=N]   the programs that began in the H hours before that local time
 *       (default 24, the day's shows), newest first, at most N: {"channel": {"programs": {"program": [{"programTitle",
 *       "programStartDateTime": "yyyy-MM-dd'T'HH:mm:ssZ", "products": {"product": [{"productNumber", "shortDescription", "pricing", ...}]}}]}}}
 *   GET /video/ID.m3u8               an HLS playlist for a channel's stream or a video of "videos" (its one
 *                                    segment, ID.ts, is not served)
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class ProgramGuideHandler extends StubHandler {

    private static final int RESPONSE_SUCCESS = 5000;
    private static final int RESPONSE_NO_SHOWS = 5001;

    ProgramGuideHandler(StubData data) {
        super(data);
    }

    @Override
    Object answer(Request request) throws Exception {
        String context = request.exchange.getHttpContext().getPath();
        if (context.endsWith("/videosettings")) {
            return videoSettings(request);
        }
        if (context.equals("/video")) {
            String stream = request.path.replace(".m3u8", "");
            return data.find("channels", "ID", stream) == null && data.find("videos", "id", stream) == null ? null
                    : "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\n" + request.base + "/video/" + stream + ".ts\n#EXT-X-ENDLIST\n";
        }
        if (context.contains("on-air-products")) {
            return onAirProducts(request);
        }
        return guide(request, request.path.startsWith("showcode") ? request.param("showCode") : null);
    }

    private JSONObject videoSettings(Request request) throws JSONException {
        JSONArray channels = new JSONArray();
        JSONArray stored = data.array("channels");
        for (int i = 0; i < stored.length(); i++) {
            JSONObject channel = new JSONObject(stored.getJSONObject(i).toString());
            String id = channel.getString("ID");
            channel.put("DisplayImageURL", request.base + "/images/channel/" + id.toLowerCase(Locale.US) + ".png?size=small");
            channel.put("CyneRenURL", request.base + "/api/sales/programming/v1/cyneren/US/daily?salesDivCode=" + id);
            channel.put("Stream", new JSONArray().put(new JSONObject()
                    .put("Type", "HLS").put("Quality", "HIGH").put("URL", request.base + "/video/" + id + ".m3u8")));
            channels.put(channel);
        }
        JSONObject app = new JSONObject().put("name", "Android").put("Channel", channels);
        return new JSONObject().put("qWebServicesAppVideoSettings", new JSONObject().put("App", new JSONArray().put(app)));
    }

    /** One airing of a program: the stored program and its start. */
    private static final class Airing {
        final JSONObject program;
        final Date start;
        final Date end;

        Airing(JSONObject program, Date start) throws JSONException {
            this.program = program;
            this.start = start;
            this.end = new Date(start.getTime() + program.getInt("minutes") * 60_000L);
        }
    }

    /** The airings on a channel that start on the given schedule day and the following days. */
    private List<Airing> airings(String channel, Calendar day, int days) throws Exception {
        List<Airing> airings = new ArrayList<>();
        JSONArray programs = data.array("programs");
        for (int d = 0; d < days; d++) {
            for (int i = 0; i < programs.length(); i++) {
                JSONObject program = programs.getJSONObject(i);
                if (!program.getString("channel").equalsIgnoreCase(channel)) {
                    continue;
                }
                String[] time = program.getString("start").split(":");
                Calendar start = (Calendar) day.clone();
                start.add(Calendar.DAY_OF_MONTH, d);
                start.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
                start.set(Calendar.MINUTE, Integer.parseInt(time[1]));
                airings.add(new Airing(program, start.getTime()));
            }
        }
        airings.sort((a, b) -> a.start.compareTo(b.start));
        return airings;
    }

    private JSONObject guide(Request request, String showCode) throws Exception {
        TimeZone zone = TimeZone.getTimeZone(request.param("timeZone", data.root.getString("scheduleZone")));
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dayFormat.setTimeZone(zone);
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        timeFormat.setTimeZone(zone);
        SimpleDateFormat clockFormat = new SimpleDateFormat("HH:mm", Locale.US);
        clockFormat.setTimeZone(zone);
        String programDate = request.param("programDate", dayFormat.format(new Date()));

        Calendar scheduleDay = Calendar.getInstance(TimeZone.getTimeZone(data.root.getString("scheduleZone")), Locale.US);
        scheduleDay.setTime(dayFormat.parse(programDate));
        scheduleDay.set(Calendar.HOUR_OF_DAY, 0);
        scheduleDay.set(Calendar.MINUTE, 0);
        scheduleDay.set(Calendar.SECOND, 0);
        scheduleDay.set(Calendar.MILLISECOND, 0);
        scheduleDay.add(Calendar.DAY_OF_MONTH, -1);
        List<Airing> all = airings(request.param("salesDivCode", "QVC"), scheduleDay, 9);

        Date now = new Date();
        Airing next = null;
        for (Airing airing : all) {
            if (airing.start.after(now) && (next == null || airing.start.before(next.start))) {
                next = airing;
            }
        }
        JSONArray shows = new JSONArray();
        int number = 0;
        for (Airing airing : all) {
            if (!dayFormat.format(airing.start).equals(programDate)
                    || (showCode != null && !showCode.equalsIgnoreCase(airing.program.getString("showCode")))) {
                continue;
            }
            JSONArray upcoming = new JSONArray();
            for (Airing later : all) {
                if (later.start.after(airing.start) && later.program.getString("showCode").equals(airing.program.getString("showCode"))) {
                    // the end as a time of the start's day, so a show that ends at midnight ends at "24:00"
                    Calendar midnight = Calendar.getInstance(zone, Locale.US);
                    midnight.setTime(timeFormat.parse(dayFormat.format(later.start) + " 00:00"));
                    long endMinutes = (later.end.getTime() - midnight.getTimeInMillis()) / 60_000L;
                    upcoming.put(new JSONObject().put("date", dayFormat.format(later.start))
                            .put("time", clockFormat.format(later.start) + "-"
                                    + String.format(Locale.US, "%02d:%02d", endMinutes / 60, endMinutes % 60)));
                }
            }
            boolean current = !airing.start.after(now) && airing.end.after(now);
            shows.put(new JSONObject()
                    .put("nbr", ++number)
                    .put("showTitle", airing.program.getString("title"))
                    .put("showCode", airing.program.getString("showCode"))
                    .put("sourceCode", airing.program.getString("channel"))
                    .put("description", airing.program.getString("description"))
                    .put("imageURL", request.base + "/images/show/" + airing.program.getString("showCode").toLowerCase(Locale.US) + ".png?size=small")
                    .put("startTime", timeFormat.format(airing.start))
                    .put("endTime", timeFormat.format(airing.end))
                    .put("currentShow", current ? "Y" : "N")
                    .put("nextShow", airing == next ? "Y" : "N")
                    .put("newShow", false)
                    .put("event", airing.program.has("event") ? airing.program.getJSONObject("event")
                            : new JSONObject().put("eventName", "").put("allDayEventInd", JSONObject.NULL))
                    .put("upcomingShows", new JSONObject().put("line", upcoming)));
        }
        JSONObject body = new JSONObject()
                .put("responseCode", shows.length() > 0 ? RESPONSE_SUCCESS : RESPONSE_NO_SHOWS)
                .put("responseCodeText", shows.length() > 0 ? "Success" : "No shows")
                .put("responseCodeDescription", shows.length() + " shows")
                .put("shows", new JSONObject().put("showsItem", shows));
        JSONObject header = new JSONObject().put("timeZoneSelect", zone.getID()).put("showDate", programDate);
        if (showCode != null) {
            header.put("searchTerm", showCode);
        }
        return new JSONObject().put("header", header).put("body", body);
    }

    private JSONObject onAirProducts(Request request) throws Exception {
        // the path below the context: CHANNEL/start-date-time/DATE
        String[] parts = request.path.split("/");
        String channel = parts[0];
        // the app sends a local time, without seconds for a program's own start; it reads a program's start with its offset
        SimpleDateFormat startFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        Date at = parts.length > 2 ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).parse(parts[2]) : new Date();
        int hours = Integer.parseInt(request.param("number-of-hours", "24"));
        int most = Integer.parseInt(request.param("number-of-programs", "0"));
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone(data.root.getString("scheduleZone")), Locale.US);
        day.setTime(new Date(at.getTime() - (hours + 24) * 3_600_000L));
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        List<Airing> all = airings(channel, day, 3);
        JSONArray programs = new JSONArray();
        for (int i = all.size() - 1; i >= 0 && (most < 1 || programs.length() < most); i--) {
            Airing airing = all.get(i);
            if (airing.start.after(at) || airing.start.getTime() < at.getTime() - hours * 3_600_000L && airing.end.before(at)) {
                continue;
            }
            JSONArray products = new JSONArray();
            JSONArray numbers = airing.program.getJSONArray("products");
            for (int p = 0; p < numbers.length(); p++) {
                JSONObject product = data.find("products", "ProductNbr", numbers.getString(p));
                if (product != null) {
                    products.put(onAirProduct(product));
                }
            }
            programs.put(new JSONObject()
                    .put("programTitle", airing.program.getString("title"))
                    .put("programStartDateTime", startFormat.format(airing.start))
                    .put("products", new JSONObject().put("product", products)));
        }
        return new JSONObject().put("channel", new JSONObject().put("channelCode", channel)
                .put("programs", new JSONObject().put("program", programs)));
    }

    private JSONObject onAirProduct(JSONObject product) throws JSONException {
        String price = product.optString("SpecialPrice").isEmpty() ? product.getString("QvcPrice") : product.getString("SpecialPrice");
        JSONArray reviews = new JSONArray();
        JSONArray all = data.array("reviews");
        for (int i = 0; i < all.length(); i++) {
            if (product.getString("ProductNbr").equals(all.getJSONObject(i).optString("ProductNbr"))) {
                reviews.put(all.getJSONObject(i));
            }
        }
        return new JSONObject()
                .put("productNumber", product.getString("ProductNbr"))
                .put("atsCode", product.getString("ProductNbr"))
                .put("productType", "ITEM")
                .put("nodeType", product.optString("NodeType"))
                .put("shortDescription", product.getString("ShortDesc"))
                .put("marketingText", product.optString("MarketingText"))
                .put("StatusCode", ProductHandler.inStock(product) ? "10" : "12")
                .put("ShippingHandlingCharge", product.optString("ShippingHandlingCharge"))
                .put("reviewCount", String.valueOf(reviews.length()))
                .put("averageRating", ProductHandler.averageRating(reviews))
                .put("pricing", new JSONObject()
                        .put("specialPriceText", product.optString("SpecialPriceText"))
                        .put("currentSellingMinPrice", price).put("currentSellingMaxPrice", price)
                        .put("qvcMinPrice", product.getString("QvcPrice")).put("qvcMaxPrice", product.getString("QvcPrice"))
                        .put("retailPrice", product.optString("RetailPrice")));
    }
}
