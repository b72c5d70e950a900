package adobe;

import java.util.Map;

import ep.AdobeAnalytics;

/**
 * Sends the app's pages to Adobe as states and its events as actions.
 */
public class AdobeCommonAnalytics {

    private final AdobeAnalytics adobeAnalytics;

    public AdobeCommonAnalytics(AdobeAnalytics adobeAnalytics) {
        this.adobeAnalytics = adobeAnalytics;
    }

    public void trackState(String pageName, Map<String, String> contextData) {
        adobeAnalytics.trackState(pageName, contextData);
    }

    public void trackAction(String action, Map<String, String> contextData) {
        adobeAnalytics.trackAction(action, contextData);
    }
}
