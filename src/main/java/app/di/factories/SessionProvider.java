/*
 * Produces a Session by handing the CartSnapshot from its provider to the stored ProviderAdapter's
 * adapt method; provide throws when adapt returns null.
 */
package app.di.factories;

import app.checkout.cart.CartSnapshot;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import session.Session;

public final class SessionProvider implements Factory<Session> {
    /**
     * Kept as a plain instance, not a Provider, because adapt is called on it directly; the field
     * sessionProvider below supplies the CartSnapshot.
     */
    private final ProviderAdapter module;

    private final Provider<CartSnapshot> sessionProvider;

    private SessionProvider(ProviderAdapter module, Provider<CartSnapshot> sessionProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    public static SessionProvider create(ProviderAdapter module, Provider<CartSnapshot> sessionProvider) {
        return new SessionProvider(module, sessionProvider);
    }

    public static Session provide(ProviderAdapter module, CartSnapshot session) {
        return Preconditions.checkNotNullFromProvides(module.adapt(session));
    }

    @Override
    public Session get() {
        return provide(module, sessionProvider.get());
    }
}
