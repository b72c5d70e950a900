/*
 * Persists a single boolean in shared preferences that records whether the deferred deep link has
 * been consumed.
 */
package deeplink;

import com.evtetra.common.sharedprefs.SharedPreferencesProvider;

public class DeferredDeepLinkStore {

    private final static String DEFERRED_DEEP_LINK_HANDLED_KEY = "DEFERRED_DEEP_LINK_HANDLED_KEY";
    private final SharedPreferencesProvider provider;

    public DeferredDeepLinkStore(final SharedPreferencesProvider provider) {
        this.provider = provider;
    }

    public boolean isDeepLinkHandled() {
        // Reads false when the key has never been written.
        return provider.getBoolean(DEFERRED_DEEP_LINK_HANDLED_KEY, false);
    }

    public void markDeepLinkHandled() {
        // Nothing in this class clears the flag, so once it is true it stays true.
        provider.putBoolean(DEFERRED_DEEP_LINK_HANDLED_KEY, true);
    }
}
