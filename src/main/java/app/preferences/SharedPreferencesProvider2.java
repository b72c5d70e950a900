/*
 * Dagger factory for SharedPreferences: each get resolves a Context from its provider and passes
 * it to PreferenceHolder.INSTANCE. A null result makes Dagger's provides check throw a
 * NullPointerException.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SharedPreferencesProvider2 implements Factory<SharedPreferences> {
    private final Provider<Context> contextProvider;

    private SharedPreferencesProvider2(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(contextProvider.get());
    }

    public static SharedPreferencesProvider2 create(Provider<Context> contextProvider) {
        return new SharedPreferencesProvider2(contextProvider);
    }

    /**
     * Shared by get and by callers that already hold a Context; this class caches nothing.
     */
    public static SharedPreferences provideSharedPreferences(Context context) {
        return Preconditions.checkNotNullFromProvides(PreferenceHolder.INSTANCE.provideSharedPreferences(context));
    }
}
