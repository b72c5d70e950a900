package analytics;

/**
 * Reports the checkout's events to analytics.
 */
public interface CartProvider {

    void trackEvent(String eventName);
}
