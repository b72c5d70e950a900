package settings;

import tracking.TrackingService;

/**
 * The settings that apply when no other is given.
 */
public class DefaultConfig implements TrackingService {

    private final boolean enabled;

    public DefaultConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
