package app.resolver;

import br0.e_2;

import app.checkout4.FieldValidator;

/**
 * Each get() creates a new GiftOptionResolver from the FieldValidator its provider returns at that
 * call.
 */
public final class GiftResolverFactory implements e_2<GiftOptionResolver> {
    private final br0.j_2<FieldValidator> dependencyProvider;

    private GiftResolverFactory(br0.j_2<FieldValidator> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public GiftOptionResolver get() {
        return newInstance(dependencyProvider.get());
    }

    public static GiftResolverFactory create(br0.j_2<FieldValidator> dependencyProvider) {
        return new GiftResolverFactory(dependencyProvider);
    }

    public static GiftOptionResolver newInstance(FieldValidator dependency) {
        return new GiftOptionResolver(dependency);
    }
}
