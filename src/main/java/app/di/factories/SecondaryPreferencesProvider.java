/*
 * Supplies a second SharedPreferences binding from StorageModule.provideSecondaryPreferences,
 * built from the Context that get() obtains on each call. It parallels PreferencesProvider but
 * calls a different module method.
 */
package app.di.factories;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SecondaryPreferencesProvider implements Factory<SharedPreferences> {
    private final Provider<Context> contextProvider;

    private SecondaryPreferencesProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SecondaryPreferencesProvider create(Provider<Context> contextProvider) {
        return new SecondaryPreferencesProvider(contextProvider);
    }

    public static SharedPreferences provide(Context context) {
        // Throws instead of returning null, so injection sites can rely on a non-null preferences
        // object.
        return Preconditions.checkNotNullFromProvides(StorageModule.provideSecondaryPreferences(context));
    }

    @Override
    public SharedPreferences get() {
        return provide(contextProvider.get());
    }
}
