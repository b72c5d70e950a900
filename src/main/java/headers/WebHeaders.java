package headers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The headers the app's web views send with the pages they load.
 */
public class WebHeaders {

    private final Map<String, String> headers;

    public WebHeaders(String appVersion) {
        Map<String, String> values = new HashMap<>();
        values.put("X-App-Version", appVersion);
        values.put("X-App-Platform", "Android");
        this.headers = Collections.unmodifiableMap(values);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
