package wm;

import java.util.Set;

/**
 * The ids of the tracking providers that must not receive data.
 */
public interface ExclusionProvider {
    Set<Integer> excludedProviders();
}
