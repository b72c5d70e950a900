/*
 * Resolves a Set<String> from its provider on each get() and runs it through the static
 * provideStringSet. create() is the only way to wrap that provider.
 */
package app.di.factories;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

/**
 * Passes a provided Set<String> through ApplicationModule.Companion.provideValidationAlerts. The returned
 * set can be a different object from the input.
 */
public final class StringSetFactory implements Factory<Set<String>> {
    private final Provider<Set<String>> setProvider;

    private StringSetFactory(final Provider<Set<String>> setProvider) {
        this.setProvider = setProvider;
    }

    public static StringSetFactory create(final Provider<Set<String>> setProvider) {
        return new StringSetFactory(setProvider);
    }

    public static Set<String> provideStringSet(final Set<String> setProvider) {
        // checkNotNull guards only the result: an empty set passes as is, and a null input reaches
        // the module method unchecked.
        return checkNotNull(ApplicationModule.Companion.provideValidationAlerts(setProvider));
    }

    @Override
    public Set<String> get() {
        return provideStringSet(setProvider.get());
    }
}
