/*
 * Creates a GiftOptionResolver for dependency injection. Each get takes a FieldValidator from the
 * stored provider and passes it to newInstance, so every call builds a new resolver with its own
 * three-entry table.
 */
package app.resolver;

import app.checkout4.FieldValidator;
import dagger.internal.Factory;

public final class GiftResolverFactory implements Factory<GiftOptionResolver> {
    private final dagger.internal.Provider<FieldValidator> dependencyProvider;

    private GiftResolverFactory(dagger.internal.Provider<FieldValidator> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public GiftOptionResolver get() {
        return newInstance(dependencyProvider.get());
    }

    public static GiftResolverFactory create(dagger.internal.Provider<FieldValidator> dependencyProvider) {
        return new GiftResolverFactory(dependencyProvider);
    }

    public static GiftOptionResolver newInstance(FieldValidator dependency) {
        return new GiftOptionResolver(dependency);
    }
}
