/*
 * Part of the stand-in for the shop's web services (see StubServer): what every handler shares -
 * reading a request (query, form or JSON body, the base address from the Host header) and writing
 * its JSON, text or image answer.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Serves each request by building a Request (path below the context, base address from the Host
 * header or the local port, query parameters, then form-body parameters, which replace same-named
 * keys), asking the subclass's answer while holding the StubData's lock, and writing the result. A
 * Reply keeps its status, null becomes 404 "not found", any other answer 200, and a thrown
 * exception 500 with its text. The body's class picks the type: byte[] as PNG, JSON objects or
 * arrays as JSON, anything else as text or, for .m3u8 paths, a playlist.
 */
abstract class StubHandler implements HttpHandler {

    protected final StubData data;

    StubHandler(StubData data) {
        this.data = data;
    }

    /** The answer: a JSONObject, JSONArray, String (text/html), byte[] (image/png) or a Reply; null gives 404. */
    abstract Object answer(Request request) throws Exception;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            Object answer;
            synchronized (data) {
                answer = answer(request);
            }
            reply = answer instanceof Reply ? (Reply) answer : new Reply(answer == null ? 404 : 200, answer);
        } catch (Exception e) {
            reply = new Reply(500, "error: " + e);
        }
        byte[] body;
        String type;
        if (reply.body instanceof byte[]) {
            body = (byte[]) reply.body;
            type = "image/png";
        } else if (reply.body instanceof JSONObject || reply.body instanceof JSONArray) {
            body = reply.body.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else {
            body = String.valueOf(reply.body == null ? "not found" : reply.body).getBytes(StandardCharsets.UTF_8);
            type = exchange.getRequestURI().getPath().endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "text/html; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    static final class Request {
        final String method;
        /** The path below the handler's context, without a leading slash ("" for the context itself). */
        final String path;
        final String base;
        final Map<String, String> params = new LinkedHashMap<>();
        final String body;
        final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String full = exchange.getRequestURI().getPath();
            String context = exchange.getHttpContext().getPath();
            String rest = full.length() > context.length() ? full.substring(context.length()) : "";
            path = rest.startsWith("/") ? rest.substring(1) : rest;
            String host = exchange.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
            parse(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                body = bytes.toString(StandardCharsets.UTF_8);
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(key), decode(value));
            }
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (Exception e) {
                return text;
            }
        }

        String param(String name) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name)) {
                    return entry.getValue();
                }
            }
            return null;
        }

        String param(String name, String fallback) {
            String value = param(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        JSONObject json() throws JSONException {
            return body == null || body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** Replaces {base} in a text from the data with this server's address as the request named it. */
        String withBase(String text) {
            return text.replace("{base}", base);
        }
    }
}
