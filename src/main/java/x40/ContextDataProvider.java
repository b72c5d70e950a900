package x40;

/**
 * The context data sent with each analytics event.
 */
public interface ContextDataProvider {

    String deviceMetrics();

    String screenBreakpoint();

    String visitorId();

    String loginState();

    String customerNumber();

    String userAgent();

    String gdprOptInState();

    String getTimeStamp();

    String globalUserId();

    String appLanguage();
}
