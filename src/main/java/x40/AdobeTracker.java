package x40;

import java.util.Map;

/**
 * Sends page views and actions to Adobe analytics and keeps the page names.
 */
public interface AdobeTracker {

    void trackState(String state, Map<String, String> contextData);

    void trackAction(String action, Map<String, String> contextData);

    void setPageName(String pageName);

    String currentPageName();

    String previousPageName();
}
