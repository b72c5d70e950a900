package errors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes every failed answer carry a JSON error body ({"code", "message"}), so the error converters
 * always find one: an answer whose body is not JSON gets the status code and reason instead.
 */
public class ErrorInterceptor implements Interceptor {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.isSuccessful()) {
            return response;
        }
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        try {
            new JSONObject(text);
        } catch (JSONException e) {
            JSONObject error = new JSONObject();
            try {
                error.put("code", String.valueOf(response.code()));
                error.put("message", response.message().isEmpty() ? "HTTP " + response.code() : response.message());
            } catch (JSONException impossible) {
                throw new IllegalStateException(impossible);
            }
            text = error.toString();
        }
        return response.newBuilder().body(ResponseBody.create(text, JSON)).build();
    }
}
