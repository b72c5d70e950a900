/*
 * Static helper that assigns an OptionSelectorBindStrategy to a field of a
 * ClearWebViewCacheFragment.
 */
package clearcache.ui;

import com.evtetra.v2.clearcache.ClearWebViewCacheFragment;

import app.repository.OptionSelectorBindStrategy;

public final class ClearWebViewCacheHelper {

    // Injects the bind strategy into ClearWebViewCacheFragment
    public static void setWebViewCache(final ClearWebViewCacheFragment webViewCache, final OptionSelectorBindStrategy optionSelectorBindStrategy) {
       // No null check is made: the value is stored exactly as given.
       webViewCache.optionSelectorBindStrategy = optionSelectorBindStrategy;
    }
}
