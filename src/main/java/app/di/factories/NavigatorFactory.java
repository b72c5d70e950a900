/*
 * Provides a Navigator by resolving a RouterHost and passing it to
 * ServiceModule.Companion.provideNavigator. create() wraps the router provider, and get() repeats
 * the lookup and the module call each time.
 */
package app.di.factories;

import routing.RouterHost;
import app.checkout.cart.Navigator;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class NavigatorFactory implements Factory<Navigator> {
    private final Provider<RouterHost> routerProvider;

    private NavigatorFactory(final Provider<RouterHost> routerProvider) {
        this.routerProvider = routerProvider;
    }

    public static NavigatorFactory create(final Provider<RouterHost> routerProvider) {
        return new NavigatorFactory(routerProvider);
    }

    public static Navigator provideNavigator(final RouterHost routerProvider) {
        // A null from the module method fails here as a NullPointerException.
        return checkNotNull(ServiceModule.Companion.provideNavigator(routerProvider));
    }

    @Override
    public Navigator get() {
        return provideNavigator(routerProvider.get());
    }
}
