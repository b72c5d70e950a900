package ep;

import java.util.Map;

/**
 * The app's Adobe analytics client.
 */
public interface AdobeAnalytics {

    /** Starts the client once the Adobe SDK is configured. */
    void initialize();

    void trackState(String state, Map<String, String> contextData);

    void trackAction(String action, Map<String, String> contextData);

    String currentPageName();
}
