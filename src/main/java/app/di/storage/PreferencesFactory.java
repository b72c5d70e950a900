/*
 * Builds a new PreferencesStore on each get from the SharedPreferences the wrapped provider
 * returns at that time. The constructor is private, so the factory is made through create.
 * newInstance lets callers supply the preferences directly.
 */
package app.di.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PreferencesFactory implements Factory<PreferencesStore> {
    private final Provider<SharedPreferences> preferencesProvider;

    private PreferencesFactory(Provider<SharedPreferences> prefProvider) {
        this.preferencesProvider = prefProvider;
    }

    public static PreferencesFactory create(Provider<SharedPreferences> prefProvider) {
        return new PreferencesFactory(prefProvider);
    }


    public static PreferencesStore newInstance(SharedPreferences preferences) {
        return new PreferencesStore(preferences);
    }

    @Override
    public PreferencesStore get() {
        return newInstance(preferencesProvider.get());
    }

}
