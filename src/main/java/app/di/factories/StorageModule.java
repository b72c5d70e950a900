package app.di.factories;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtetra.analytics.metrics.models.AnalyticsCheckoutPathsBO;
import com.evtetra.common.auth.AuthenticationStorage;
import com.evtetra.common.auth.ClearableAuthenticationStorage;
import com.evtetra.common.di.ApplicationScope;
import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import cacheentries.CacheEntry;

/**
 * Static providers for what the app keeps on the device: its two preference files, the locale it
 * runs in and the validation alerts it handles itself.
 */
public abstract class StorageModule {

    static final String PREFERENCES = "app_preferences";
    static final String SECONDARY_PREFERENCES = "app_secondary_preferences";
    static final String ANALYTICS_CHECKOUT_PATHS = "analytics_checkout_paths";
    static final String CACHE_ENTRY = "cache_entry";

    @ApplicationScope
    public static SharedPreferences providePreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @ApplicationScope
    static SharedPreferences provideSecondaryPreferences(Context context) {
        return context.getSharedPreferences(SECONDARY_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The first locale of the context's configuration, so a language change is seen by the next
     * call.
     */
    public static Locale provideLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * A new empty set on each call: no alert is stored on the device.
     */
    static Set<String> provideStringSet() {
        return new HashSet<>();
    }

    static ClearableAuthenticationStorage provideClearableAuthStorage(SharedPreferences preferences,
                                                                      Storage<CheckoutBO> checkoutStorage) {
        return new ClearableAuthenticationStorage(preferences, checkoutStorage);
    }

    static AuthenticationStorage provideAuthenticationStorage(ClearableAuthenticationStorage storage) {
        return storage;
    }

    static Storage<AnalyticsCheckoutPathsBO> provideAnalyticsCheckoutPathsStorage(Gson gson, Context context) {
        return gsonStorage(gson, providePreferences(context), ANALYTICS_CHECKOUT_PATHS, AnalyticsCheckoutPathsBO.class);
    }

    static Storage<CacheEntry> provideCacheStorage(Gson gson, Context context) {
        return gsonStorage(gson, providePreferences(context), CACHE_ENTRY, CacheEntry.class);
    }

    /**
     * The value as JSON under key in the preferences; get gives null while none is stored.
     */
    private static <T> Storage<T> gsonStorage(Gson gson, SharedPreferences preferences, String key, Class<T> type) {
        return new Storage<T>() {
            @Override
            public T get() {
                String json = preferences.getString(key, null);
                return json == null ? null : gson.fromJson(json, type);
            }

            @Override
            public void put(T item) {
                preferences.edit().putString(key, gson.toJson(item)).apply();
            }

            @Override
            public void reset() {
                preferences.edit().remove(key).apply();
            }
        };
    }
}
