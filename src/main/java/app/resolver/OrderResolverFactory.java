/*
 * Creates an OrderItemResolver for dependency injection. Each get takes a GiftOptionResolver from
 * the stored provider and wraps it through newInstance, so whether instances are shared depends on
 * that provider.
 */
package app.resolver;

import dagger.internal.Factory;

public final class OrderResolverFactory implements Factory<OrderItemResolver> {
    private final dagger.internal.Provider<GiftOptionResolver> resolverProvider;


    private OrderResolverFactory(dagger.internal.Provider<GiftOptionResolver> resolverProvider) {
        this.resolverProvider = resolverProvider;

    }

    @Override
    public OrderItemResolver get() {
        return newInstance(resolverProvider.get());
    }

    public static OrderResolverFactory create(dagger.internal.Provider<GiftOptionResolver> resolverProvider) {
        return new OrderResolverFactory(resolverProvider);
    }

    public static OrderItemResolver newInstance(GiftOptionResolver resolver) {
        return new OrderItemResolver(resolver);
    }
}
