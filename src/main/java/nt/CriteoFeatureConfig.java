package nt;

/**
 * Whether the Criteo integration is switched on.
 */
public interface CriteoFeatureConfig {
    boolean isEnabled();
}
