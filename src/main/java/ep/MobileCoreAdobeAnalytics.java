package ep;

import com.adobe.marketing.mobile.MobileCore;

import java.util.Map;

/**
 * The Adobe analytics client over the Adobe SDK: states and actions go to MobileCore, and the last
 * state tracked is the current page.
 */
public class MobileCoreAdobeAnalytics implements AdobeAnalytics {

    private String currentPageName = "";

    /**
     * MobileCore is configured by the time this runs; the client itself holds nothing to start.
     */
    @Override
    public void initialize() {
    }

    @Override
    public void trackState(String state, Map<String, String> contextData) {
        currentPageName = state;
        MobileCore.trackState(state, contextData);
    }

    @Override
    public void trackAction(String action, Map<String, String> contextData) {
        MobileCore.trackAction(action, contextData);
    }

    @Override
    public String currentPageName() {
        return currentPageName;
    }
}
