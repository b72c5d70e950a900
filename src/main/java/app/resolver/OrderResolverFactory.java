package app.resolver;

import br0.e_2;

/**
 * Each get() creates a new OrderItemResolver from the GiftOptionResolver its provider returns at
 * that call.
 */
public final class OrderResolverFactory implements e_2<OrderItemResolver> {
    private final br0.j_2<GiftOptionResolver> resolverProvider;


    private OrderResolverFactory(br0.j_2<GiftOptionResolver> resolverProvider) {
        this.resolverProvider = resolverProvider;

    }

    @Override
    public OrderItemResolver get() {
        return newInstance(resolverProvider.get());
    }

    public static OrderResolverFactory create(br0.j_2<GiftOptionResolver> resolverProvider) {
        return new OrderResolverFactory(resolverProvider);
    }

    public static OrderItemResolver newInstance(GiftOptionResolver resolver) {
        return new OrderItemResolver(resolver);
    }
}
