/*
 * Exposes NavigationHandler by asking the stored ActivityModule to bind a NavigationHandlerImpl
 * taken from the provider. get() fetches the implementation again on each call, and provide
 * rejects a null binding result.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import navigation.NavigationHandler;
import navigation.NavigationHandlerImpl;

public final class RepositoryProvider implements Factory<NavigationHandler> {
    private final ActivityModule module;

    private final Provider<NavigationHandlerImpl> repositoryProvider;

    private RepositoryProvider(ActivityModule module, Provider<NavigationHandlerImpl> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static RepositoryProvider create(ActivityModule module, Provider<NavigationHandlerImpl> repositoryProvider) {
        return new RepositoryProvider(module, repositoryProvider);
    }

    /**
     * Static, so the same binding can be applied with an explicit module and implementation
     * without a factory instance.
     */
    public static NavigationHandler provide(ActivityModule module, NavigationHandlerImpl repository) {
        return Preconditions.checkNotNullFromProvides(module.bindNavigationHandler(repository));
    }

    @Override
    public NavigationHandler get() {
        return provide(module, repositoryProvider.get());
    }
}
