/*
 * Binds NavigationRouter to a NavigationRouterImpl. get() obtains an implementation from the
 * provider and passes it to the ActivityModule instance's bindNavigationRouter, whose return value
 * becomes the injected router.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import navigation.NavigationRouter;
import navigation.NavigationRouterImpl;

public final class ProfileRepositoryProvider implements Factory<NavigationRouter> {
    /**
     * Held directly because bindNavigationRouter is called on this module instance; it stays fixed
     * for the factory's lifetime.
     */
    private final ActivityModule module;

    private final Provider<NavigationRouterImpl> repositoryProvider;

    private ProfileRepositoryProvider(ActivityModule module, Provider<NavigationRouterImpl> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static ProfileRepositoryProvider create(ActivityModule module, Provider<NavigationRouterImpl> repositoryProvider) {
        return new ProfileRepositoryProvider(module, repositoryProvider);
    }

    /**
     * Throws if bindNavigationRouter returns null.
     */
    public static NavigationRouter provide(ActivityModule module, NavigationRouterImpl repository) {
        return Preconditions.checkNotNullFromProvides(module.bindNavigationRouter(repository));
    }

    @Override
    public NavigationRouter get() {
        return provide(module, repositoryProvider.get());
    }
}
