/*
 * Checks which provider ids ConsentExclusionProvider reports as excluded, given two id sets, the
 * Adobe config and a further switch.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import mm.AdobeConfig;

import org.junit.Test;

public class ConsentExclusionProviderTest {

    private static AdobeConfig adobe(boolean enabled, boolean flagEnabled) {
        return new AdobeConfig() {
            public boolean isEnabled() { return enabled; }
            public boolean isFeatureFlagEnabled() { return flagEnabled; }
            public boolean isVisitorIdEnabled() { return enabled; }
        };
    }

    @Test
    public void consentedIdsLeaveThePostingExclusionsAndSwitchedOffIntegrationsJoinThem() {
        ConsentExclusionProvider provider = new ConsentExclusionProvider(
                () -> new HashSet<>(Arrays.asList(4, 16, 32)), () -> new HashSet<>(Arrays.asList(4, 16)),
                adobe(false, true), () -> false);
        // From 4, 16 and 32, the id 4 leaves, 16 and 32 remain, and 512 joins because of the
        // switched-off settings.
        assertEquals(new HashSet<>(Arrays.asList(16, 32, 512)), provider.excludedProviders());
    }
}
