/*
 * Dagger factory for a Set of strings supplied by PreferenceHolder.INSTANCE and null-checked on
 * every get; it has no dependencies, so one lazily created instance is shared.
 */
package app.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;

public final class StringSetProvider implements Factory<Set<String>> {
    @Override
    public Set<String> get() {
        return provideStringSet();
    }

    public static StringSetProvider getInstance() {
        return SingletonHolder.instance;
    }

    private static final class SingletonHolder {
        static final StringSetProvider instance = new StringSetProvider();
    }

    public static Set<String> provideStringSet() {
        return Preconditions.checkNotNullFromProvides(PreferenceHolder.INSTANCE.provideStringSet());
    }
}
