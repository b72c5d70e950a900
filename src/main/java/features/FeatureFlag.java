package features;

import config.SessionConfig;

/**
 * A feature's switch.
 */
public enum FeatureFlag implements SessionConfig {
    ENABLED
}
