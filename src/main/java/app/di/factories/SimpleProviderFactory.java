package app.di.factories;

import inject.Factory;
import static inject.NonNullChecker.checkNonNull;
import scope.SimpleProvider;

/**
 * There is no create() or holder here, so instances come from the implicit public constructor.
 */
public final class SimpleProviderFactory implements Factory<SimpleProvider> {
    public static SimpleProvider provideSimpleProvider() {
        return checkNonNull(ServiceModuleProviders.provideDefaultScope());
    }

    @Override
    public SimpleProvider get() {
        return provideSimpleProvider();
    }
}
