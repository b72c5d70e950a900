package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import br0.e_2;
import br0.i_2;
import br0.j_2;

public final class SharedPreferencesProvider2 implements e_2<SharedPreferences> {
    private final j_2<Context> contextProvider;

    private SharedPreferencesProvider2(j_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // The context is fetched from the provider on every call, so no preferences object is kept
        // here.
        return provideSharedPreferences(contextProvider.get());
    }

    public static SharedPreferencesProvider2 create(j_2<Context> contextProvider) {
        return new SharedPreferencesProvider2(contextProvider);
    }

    /**
     * Works without a provider instance; get() routes through this same method.
     */
    public static SharedPreferences provideSharedPreferences(Context context) {
        return i_2.d(PreferenceHolder.INSTANCE.provideSharedPreferences(context));
    }
}
