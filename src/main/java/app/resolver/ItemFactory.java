package app.resolver;

import br0.e_2;

import app.rules.RuleProvider;

/**
 * Each get() creates a new ItemResolver from the RuleProvider current at that call.
 */
public final class ItemFactory implements e_2<ItemResolver> {
    private final br0.j_2<RuleProvider> provider;

    private ItemFactory(br0.j_2<RuleProvider> provider) {
        this.provider = provider;
    }

    @Override
    public ItemResolver get() {
        return newInstance(provider.get());
    }

    public static ItemFactory create(br0.j_2<RuleProvider> provider) {
        return new ItemFactory(provider);
    }

    public static ItemResolver newInstance(RuleProvider dependency) {
        return new ItemResolver(dependency);
    }
}
