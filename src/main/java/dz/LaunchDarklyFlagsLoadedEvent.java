package dz;

/**
 * Posted on the event bus once the feature flags have loaded.
 */
public class LaunchDarklyFlagsLoadedEvent {
}
