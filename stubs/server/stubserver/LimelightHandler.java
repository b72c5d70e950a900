/*
 * Part of the stand-in for the shop's web services (see StubServer): the video platform's REST API
 * that product pages look up clips in (com.evtetra.limelight), computed from "limelight" in
 * data-integrated-experience.json. Every request must carry the access key, an "expires" (seconds)
 * not yet past and a "signature": Base64 HMAC-SHA256, under the secret key, of
 * "get|HOST|PATH|QUERY" (QUERY being the query as sent, less "&signature=..."); else 403.
 *
 *   GET /rest/organizations/ORG/media/search.json?access_key&and=custom_property:PROP:NUMBER&expires&signature
 *       {"media_list": [{"media_id", "title", "description", "create_date", "duration_in_milliseconds",
 *        "media_type", "custom_property": {...}, "thumbnails": [{"url", "width", "height"}]}]} (the clips of product NUMBER)
 *   GET /rest/organizations/ORG/media/ID/properties.json?access_key&expires&signature   one such media object
 *   GET /rest/organizations/ORG/media/ID/encodings.json?access_key&expires&primary_use&signature
 *       {"encodings": [{"master_playlist_url", "url", "width", "height", "video_bitrate", "video_codec"}]}
 *       (httplivestreaming: the HLS playlist of the clip's video; other uses: its plain url)
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class LimelightHandler extends StubHandler {

    private final JSONObject limelight;

    LimelightHandler(StubData data) throws IOException {
        super(data);
        limelight = load().optJSONObject("limelight");
    }

    static JSONObject load() throws IOException {
        try (InputStream in = LimelightHandler.class.getResourceAsStream("data-integrated-experience.json")) {
            if (in == null) {
                throw new IOException("stubserver/data-integrated-experience.json is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JSONObject(bytes.toString(StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException("stubserver/data-integrated-experience.json does not parse", e);
        }
    }

    @Override
    Object answer(Request request) throws Exception {
        if (!signed(request)) {
            return new Reply(403, new JSONObject().put("errors", "signature, key or expiry refused"));
        }
        String[] parts = request.path.split("/");
        // ORG/media/search.json or ORG/media/ID/(properties|encodings).json
        if (parts.length == 3 && parts[2].equals("search.json")) {
            String and = request.param("and", "");
            String number = and.substring(and.lastIndexOf(':') + 1);
            JSONArray list = new JSONArray();
            JSONArray media = limelight.getJSONArray("media");
            for (int i = 0; i < media.length(); i++) {
                if (media.getJSONObject(i).getString("product").equalsIgnoreCase(number)) {
                    list.put(mediaObject(request, media.getJSONObject(i)));
                }
            }
            return new JSONObject().put("media_list", list);
        }
        JSONObject media = parts.length == 4 ? find(parts[2]) : null;
        if (media == null) {
            return null;
        }
        if (parts[3].equals("properties.json")) {
            return mediaObject(request, media);
        }
        if (!parts[3].equals("encodings.json")) {
            return null;
        }
        String video = request.base + "/video/" + media.getString("video");
        boolean hls = "httplivestreaming".equals(request.param("primary_use"));
        // Each clip gets exactly one encoding here, and its width (640), height (360), codec
        // (h264) and bitrate (1200 for HLS, else 800) are fixed. The Limelight platform instead
        // reports the encodings it actually holds for the clip. A primary_use other than
        // httplivestreaming only swaps the playlist for a plain .mp4 url.
        JSONObject encoding = new JSONObject().put("master_playlist_url", hls ? video + ".m3u8" : "null")
                .put("url", video + (hls ? ".m3u8" : ".mp4")).put("width", "640").put("height", "360")
                .put("video_bitrate", hls ? "1200" : "800").put("video_codec", "h264");
        return new JSONObject().put("encodings", new JSONArray().put(encoding));
    }

    private JSONObject find(String id) throws Exception {
        JSONArray media = limelight.getJSONArray("media");
        for (int i = 0; i < media.length(); i++) {
            if (media.getJSONObject(i).getString("media_id").equals(id)) {
                return media.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject mediaObject(Request request, JSONObject stored) throws Exception {
        JSONObject media = new JSONObject(stored.toString());
        media.remove("product");
        media.remove("video");
        // The single 320 by 180 thumbnail is served from this server's own /images path, so
        // ImageHandler draws it as a solid square. Limelight serves a clip's thumbnails itself,
        // and they are real frames of the clip.
        media.put("thumbnails", new JSONArray().put(new JSONObject()
                .put("url", request.base + "/images/limelight/" + stored.getString("media_id") + ".png").put("width", "320").put("height", "180")));
        return media;
    }

    private boolean signed(Request request) throws Exception {
        String query = request.exchange.getRequestURI().getRawQuery();
        int at = query == null ? -1 : query.indexOf("&signature=");
        if (at < 0 || !limelight.getString("accessKey").equals(request.param("access_key"))) {
            return false;
        }
        long expires;
        try {
            expires = Long.parseLong(request.param("expires", ""));
        } catch (NumberFormatException e) {
            return false;
        }
        if (expires < System.currentTimeMillis() / 1000) {
            return false;
        }
        String host = URI.create(request.base).getHost();
        String text = "get|" + host + "|" + request.exchange.getRequestURI().getRawPath() + "|" + query.substring(0, at);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(limelight.getString("secretKey").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        return expected.equals(request.param("signature"));
    }
}
