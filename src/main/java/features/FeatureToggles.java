package features;

/**
 * Whether the home screen starts on the new home fragment.
 */
public class FeatureToggles {

    private final boolean enabled;

    public FeatureToggles(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
