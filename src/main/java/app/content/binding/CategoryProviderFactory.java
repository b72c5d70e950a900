package app.content.binding;

import binders.TileBinder;

import binding.ItemBinding;

/**
 * Wraps a TileBinder with BindingRegistry.wrapTileBinding; every get() fetches a binder from the
 * provider and wraps it again.
 */
public final class CategoryProviderFactory implements br0.e_2<ItemBinding> {
    private final BindingRegistry repository;
    private final br0.j_2<TileBinder> provider;

    private CategoryProviderFactory(BindingRegistry bindingRegistry, br0.j_2<TileBinder> binderProvider) {
        this.repository = bindingRegistry;
        this.provider = binderProvider;
    }

    public static CategoryProviderFactory create(BindingRegistry bindingRegistry, br0.j_2<TileBinder> binderProvider) {
        return new CategoryProviderFactory(bindingRegistry, binderProvider);
    }

    /**
     * Direct callers get the same br0.i_2.d step that get() applies to its result.
     */
    public static ItemBinding provideCategory(BindingRegistry bindingRegistry, TileBinder binder) {
        return br0.i_2.d(bindingRegistry.wrapTileBinding(binder));
    }

    @Override
    public ItemBinding get() {
        return provideCategory(this.repository, this.provider.get());
    }
}
