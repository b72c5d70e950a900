/*
 * The wrapped tracker gets every page and event first, whatever the opt-in. Adobe gets it second
 * and only if the opt-in reads true at that call, so a change in consent takes effect from the
 * next call.
 */
package adobe;

import com.evtetra.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

import an.AnalyticsAuthenticationProvider;
import fg0.OptInState;

/**
 * Hands each page and event to the tracker it wraps and, while the customer is opted in, also to
 * Adobe with the sign-in state; the customer id goes along unless the Adobe ids are masked.
 */
public class AdobeAnalyticsDecorator extends AnalyticsTracker {

    static final String LOGIN_STATE = "loginState";
    static final String CUSTOMER_ID = "customerId";

    private final AnalyticsTracker analytics;
    private final OptInState optIn;
    private final AdobeCommonAnalytics adobeCommonAnalytics;
    private final AnalyticsAuthenticationProvider analyticsAuthenticationProvider;
    private final boolean isMaskedAdobeExperienceCloudId;

    public AdobeAnalyticsDecorator(AnalyticsTracker analytics, OptInState optIn,
                                   AdobeCommonAnalytics adobeCommonAnalytics,
                                   AnalyticsAuthenticationProvider analyticsAuthenticationProvider,
                                   boolean isMaskedAdobeExperienceCloudId) {
        this.analytics = analytics;
        this.optIn = optIn;
        this.adobeCommonAnalytics = adobeCommonAnalytics;
        this.analyticsAuthenticationProvider = analyticsAuthenticationProvider;
        this.isMaskedAdobeExperienceCloudId = isMaskedAdobeExperienceCloudId;
    }

    @Override
    public void trackPage(String pageName) {
        analytics.trackPage(pageName);
        if (optIn.isOptedIn()) {
            adobeCommonAnalytics.trackState(pageName, contextData());
        }
    }

    @Override
    public void track(Object event) {
        analytics.track(event);
        if (optIn.isOptedIn()) {
            // The event object goes to Adobe as its String.valueOf text, so a null event arrives
            // as the action name "null".
            adobeCommonAnalytics.trackAction(String.valueOf(event), contextData());
        }
    }

    /**
     * Built anew on each call, so sign-in changes show up in the next hit. For example, with
     * masking off and customer id "123" the map holds loginState and customerId="123"; with
     * masking on or no id it holds only loginState.
     */
    private Map<String, String> contextData() {
        Map<String, String> contextData = new HashMap<>();
        contextData.put(LOGIN_STATE, analyticsAuthenticationProvider.loginState());
        String customerId = analyticsAuthenticationProvider.customerId();
        if (!isMaskedAdobeExperienceCloudId && customerId != null) {
            contextData.put(CUSTOMER_ID, customerId);
        }
        return contextData;
    }
}
