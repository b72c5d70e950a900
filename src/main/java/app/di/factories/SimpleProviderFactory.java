/*
 * Provides a SimpleProvider from ServiceModuleProviders.provideDefaultScope and null-checks it on
 * each get(). There is no create() or holder, so callers use the implicit public constructor; the
 * class has no fields, so every instance behaves alike.
 */
package app.di.factories;

import dagger.internal.Factory;
import static dagger.internal.Preconditions.checkNotNull;
import defaults.SimpleProvider;

public final class SimpleProviderFactory implements Factory<SimpleProvider> {
    public static SimpleProvider provideSimpleProvider() {
        return checkNotNull(ServiceModuleProviders.provideDefaultScope());
    }

    @Override
    public SimpleProvider get() {
        return provideSimpleProvider();
    }
}
