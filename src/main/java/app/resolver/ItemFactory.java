/*
 * Builds an ItemResolver for dependency injection from a RuleProvider. create stores the provider,
 * and each get draws one RuleProvider from it and hands it to newInstance, which calls the
 * ItemResolver constructor.
 */
package app.resolver;

import app.rules.RuleProvider;
import dagger.internal.Factory;

public final class ItemFactory implements Factory<ItemResolver> {
    private final dagger.internal.Provider<RuleProvider> provider;

    private ItemFactory(dagger.internal.Provider<RuleProvider> provider) {
        this.provider = provider;
    }

    @Override
    public ItemResolver get() {
        return newInstance(provider.get());
    }

    public static ItemFactory create(dagger.internal.Provider<RuleProvider> provider) {
        return new ItemFactory(provider);
    }

    public static ItemResolver newInstance(RuleProvider dependency) {
        return new ItemResolver(dependency);
    }
}
