package ep;

import java.util.Map;

/**
 * The app's Adobe analytics client.
 */
public interface AdobeAnalytics {

    void trackState(String state, Map<String, String> contextData);

    void trackAction(String action, Map<String, String> contextData);

    String currentPageName();
}
