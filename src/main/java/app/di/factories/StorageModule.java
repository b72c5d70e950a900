package app.di.factories;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtetra.common.auth.AuthenticationStorage;
import com.evtetra.common.auth.ClearableAuthenticationStorage;
import com.evtetra.common.di.ApplicationScope;
import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CheckoutBO;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Static providers for what the app keeps on the device: its two preference files, the locale it
 * runs in and the validation alerts it handles itself.
 */
public abstract class StorageModule {

    static final String PREFERENCES = "app_preferences";
    static final String SECONDARY_PREFERENCES = "app_secondary_preferences";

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
}
