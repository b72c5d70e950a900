package mm;

/**
 * Whether Adobe (Analytics and Target) is on, and whether its remote feature flag is.
 */
public interface AdobeConfig {
    boolean isEnabled();

    boolean isFeatureFlagEnabled();

    /** Whether the app's unique id is handed to Adobe as the visitor id. */
    boolean isVisitorIdEnabled();
}
