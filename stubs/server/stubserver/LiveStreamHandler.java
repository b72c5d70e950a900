/*
 * Part of the stand-in for the shop's web services (see StubServer): the integrated experience's
 * live streams, their live chat and reactions, community posts, and reports and blocks of users, computed from "liveStreams" and
 * "posts" of data-integrated-experience.json and data.json's products; comments and reactions sent
 * are kept in memory. A stream is SCHEDULED before its start (the server's start plus
 * "startsInMinutes"), LIVE for "durationMinutes", then ENDED.
 *
 *   GET  /ie/livestreams                 {"streams": [stream]}
 *   GET  /ie/livestreams/ID              stream: {"id", "title", "description", "playbackURL" (the HLS playlist of
 *                                        its video), "thumbnailUrl", "scheduledDate" (ISO-8601), "status",
 *                                        "presenter": {"id", "displayName", "username"}, "products": [product]}
 *   GET  /ie/livestreams/ID/comments     {"comments": [{"id", "text", "author": {"userId", "nickname", "photoURL"}}],
 *                                        "occupancy": the viewers plus those who chat}
 *   POST /ie/livestreams/ID/comments     {"userId", "nickname", "photoURL", "text"}: the comment stored;
 *                                        400 without user or text, 409 once the stream has ended
 *   POST /ie/livestreams/ID/reactions    {"userId", "type"}: {"type", "count"} (that type's reactions so far)
 *   POST /ie/livestreams/ID/reports      {"userId", "nickname", "photoURL", "commentId", "commentedAt"}: the report kept;
 *                                        {"commentId", "reports"} (the stream's reports so far); 400 without user or comment
 *   POST /ie/posts/ID/reactions          {"type": "LIKE", "remove": true to take a like back}: {"postId", "likes"}
 *   POST /ie/posts/ID/reports            {"commentId"}: the report kept; {"commentId", "reports"}; 400 without comment
 *   POST /ie/users/ID/blocks, /reports   {"userId" (who blocks or reports ID)}: kept; {"userId": ID, "blocks" or "reports":
 *                                        how many so far}; 400 without user
 *   GET  /ie/posts/ID                    {"id", "content", "publishedAt", "category", "author", "products": [product],
 *                                        "images": [], "videos": [{"id", "playbackUrl", "thumbnailUrl", "chatHistory"}],
 *                                        "viewerLiked": false}
 *   product: {"productNumber", "shortDescription", "baseImageURL", "qvcPrice", "sellingPrice"}
 *   An unknown stream or post: 404.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

final class LiveStreamHandler extends StubHandler {

    private final JSONObject ie;
    private final OffsetDateTime started = OffsetDateTime.now(ZoneOffset.UTC).withNano(0);

    LiveStreamHandler(StubData data) throws IOException {
        super(data);
        ie = LimelightHandler.load();
    }

    @Override
    Object answer(Request request) throws Exception {
        String[] parts = request.path.isEmpty() ? new String[0] : request.path.split("/");
        if (request.exchange.getHttpContext().getPath().endsWith("/posts")) {
            JSONObject post = parts.length > 0 ? find("posts", parts[0]) : null;
            if (post == null || parts.length == 1) {
                return post == null ? null : post(request, post);
            }
            JSONObject body = request.json();
            if (parts[1].equals("reactions")) {
                post.put("likes", Math.max(0, post.optInt("likes") + (body.optBoolean("remove") ? -1 : 1)));
                return new JSONObject().put("postId", parts[0]).put("likes", post.getInt("likes"));
            }
            if (parts[1].equals("reports") && !body.optString("commentId").isEmpty()) {
                return new JSONObject().put("commentId", body.getString("commentId")).put("reports", keep(post, "reports", body));
            }
            return parts[1].equals("reports") ? new Reply(400, new JSONObject().put("error", "no comment")) : null;
        }
        if (request.exchange.getHttpContext().getPath().endsWith("/users")) {
            JSONObject body = parts.length == 2 ? request.json() : null;
            if (body == null || !(parts[1].equals("blocks") || parts[1].equals("reports"))) {
                return null;
            }
            if (body.optString("userId").isEmpty()) {
                return new Reply(400, new JSONObject().put("error", "no user"));
            }
            JSONObject users = ie.optJSONObject("userActions");
            if (users == null) {
                users = new JSONObject();
                ie.put("userActions", users);
            }
            if (!users.has(parts[0])) {
                users.put(parts[0], new JSONObject());
            }
            return new JSONObject().put("userId", parts[0]).put(parts[1], keep(users.getJSONObject(parts[0]), parts[1], body));
        }
        if (parts.length == 0) {
            JSONArray streams = new JSONArray();
            JSONArray stored = ie.getJSONArray("liveStreams");
            for (int i = 0; i < stored.length(); i++) {
                streams.put(stream(request, stored.getJSONObject(i)));
            }
            return new JSONObject().put("streams", streams);
        }
        JSONObject stream = find("liveStreams", parts[0]);
        if (stream == null) {
            return null;
        }
        if (parts.length == 1) {
            return stream(request, stream);
        }
        if (parts[1].equals("comments") && request.method.equals("GET")) {
            JSONArray comments = stream.getJSONArray("comments");
            java.util.Set<String> chatting = new java.util.HashSet<>();
            for (int i = 0; i < comments.length(); i++) {
                chatting.add(comments.getJSONObject(i).getJSONObject("author").getString("userId"));
            }
            return new JSONObject().put("comments", comments).put("occupancy", stream.getInt("viewers") + chatting.size());
        }
        JSONObject body = request.json();
        if (body.optString("userId").isEmpty()) {
            return new Reply(400, new JSONObject().put("error", "no user"));
        }
        if (parts[1].equals("comments")) {
            if (body.optString("text").trim().isEmpty()) {
                return new Reply(400, new JSONObject().put("error", "no text"));
            }
            if (status(stream).equals("ENDED")) {
                return new Reply(409, new JSONObject().put("error", "the live stream has ended"));
            }
            JSONArray comments = stream.getJSONArray("comments");
            JSONObject comment = new JSONObject().put("id", "c" + (comments.length() + 1)).put("text", body.getString("text"))
                    .put("author", new JSONObject().put("userId", body.getString("userId"))
                            .put("nickname", body.optString("nickname")).put("photoURL", body.optString("photoURL")));
            comments.put(comment);
            return comment;
        }
        if (parts[1].equals("reports")) {
            if (body.optString("commentId").isEmpty()) {
                return new Reply(400, new JSONObject().put("error", "no comment"));
            }
            return new JSONObject().put("commentId", body.getString("commentId")).put("reports", keep(stream, "reports", body));
        }
        if (parts[1].equals("reactions")) {
            String type = body.optString("type", "heart");
            JSONObject reactions = stream.optJSONObject("reactions");
            if (reactions == null) {
                reactions = new JSONObject();
                stream.put("reactions", reactions);
            }
            reactions.put(type, reactions.optInt(type) + 1);
            return new JSONObject().put("type", type).put("count", reactions.getInt(type));
        }
        return null;
    }

    /** Adds entry to owner's list under name and answers how many the list holds. */
    private static int keep(JSONObject owner, String name, JSONObject entry) throws Exception {
        JSONArray list = owner.optJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            owner.put(name, list);
        }
        list.put(entry);
        return list.length();
    }

        private JSONObject find(String array, String id) throws Exception {
        JSONArray items = ie.getJSONArray(array);
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString("id").equals(id)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private String status(JSONObject stream) throws Exception {
        OffsetDateTime start = started.plusMinutes(stream.getInt("startsInMinutes"));
        OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC);
        return now.isBefore(start) ? "SCHEDULED" : now.isBefore(start.plusMinutes(stream.getInt("durationMinutes"))) ? "LIVE" : "ENDED";
    }

    private JSONObject stream(Request request, JSONObject stored) throws Exception {
        return new JSONObject().put("id", stored.getString("id")).put("title", stored.getString("title"))
                .put("description", stored.getString("description"))
                .put("playbackURL", request.base + "/video/" + stored.getString("video") + ".m3u8")
                .put("thumbnailUrl", request.base + "/images/livestream/" + stored.getString("id") + ".png")
                .put("scheduledDate", started.plusMinutes(stored.getInt("startsInMinutes")).toString())
                .put("status", status(stored)).put("presenter", stored.getJSONObject("presenter"))
                .put("products", products(request, stored.getJSONArray("products")));
    }

    private JSONObject post(Request request, JSONObject stored) throws Exception {
        JSONObject post = new JSONObject(stored.toString());
        post.remove("publishedMinutesAgo");
        post.put("publishedAt", started.minusMinutes(stored.getInt("publishedMinutesAgo")).toString());
        post.put("products", products(request, stored.getJSONArray("products")));
        post.put("images", new JSONArray()).put("viewerLiked", false);
        JSONArray videos = post.getJSONArray("videos");
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.getJSONObject(i);
            video.put("playbackUrl", request.base + "/video/" + video.remove("video") + ".m3u8")
                    .put("thumbnailUrl", request.base + "/images/post/" + video.getString("id") + ".png");
        }
        return post;
    }

    private JSONArray products(Request request, JSONArray numbers) throws Exception {
        JSONArray products = new JSONArray();
        for (int i = 0; i < numbers.length(); i++) {
            JSONObject product = data.find("products", "ProductNbr", numbers.getString(i));
            if (product != null) {
                String special = product.optString("SpecialPrice");
                products.put(new JSONObject().put("productNumber", product.getString("ProductNbr"))
                        .put("shortDescription", product.getString("ShortDesc"))
                        .put("baseImageURL", request.base + "/images/" + product.getString("ProductNbr") + ".png")
                        .put("qvcPrice", Double.parseDouble(product.getString("QvcPrice")))
                        .put("sellingPrice", Double.parseDouble(special.isEmpty() ? product.getString("QvcPrice") : special)));
            }
        }
        return products;
    }
}
