/*
 * Supplies SharedPreferences from StorageModule.providePreferences for the Context that get()
 * takes from its provider on each call.
 */
package app.di.factories;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PreferencesProvider implements Factory<SharedPreferences> {
    private final Provider<Context> contextProvider;

    private PreferencesProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PreferencesProvider create(Provider<Context> contextProvider) {
        return new PreferencesProvider(contextProvider);
    }

    public static SharedPreferences provide(Context context) {
        // A null result from providePreferences is turned into an exception here, so injected
        // preferences are never null.
        return Preconditions.checkNotNullFromProvides(StorageModule.providePreferences(context));
    }

    @Override
    public SharedPreferences get() {
        return provide(contextProvider.get());
    }
}
