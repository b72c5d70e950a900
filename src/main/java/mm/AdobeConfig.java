package mm;

/**
 * Whether Adobe (Analytics and Target) is on, and whether its remote feature flag is.
 */
public interface AdobeConfig {
    boolean isEnabled();

    boolean isFeatureFlagEnabled();
}
