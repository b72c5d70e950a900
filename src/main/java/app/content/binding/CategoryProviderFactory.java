/*
 * Supplies an ItemBinding by wrapping a TileBinder through BindingRegistry.wrapTileBinding. get()
 * resolves the binder and delegates to provideCategory. A null binding from the registry ends in a
 * NullPointerException from checkNotNullFromProvides.
 */
package app.content.binding;

import binders.TileBinder;

import binding.ItemBinding;

public final class CategoryProviderFactory implements dagger.internal.Factory<ItemBinding> {
    private final BindingRegistry repository;
    private final dagger.internal.Provider<TileBinder> provider;

    private CategoryProviderFactory(BindingRegistry bindingRegistry, dagger.internal.Provider<TileBinder> binderProvider) {
        this.repository = bindingRegistry;
        this.provider = binderProvider;
    }

    public static CategoryProviderFactory create(BindingRegistry bindingRegistry, dagger.internal.Provider<TileBinder> binderProvider) {
        return new CategoryProviderFactory(bindingRegistry, binderProvider);
    }

    /**
     * Direct callers get the same Preconditions.checkNotNullFromProvides step that get() applies to its result.
     */
    public static ItemBinding provideCategory(BindingRegistry bindingRegistry, TileBinder binder) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(bindingRegistry.wrapTileBinding(binder));
    }

    @Override
    public ItemBinding get() {
        // The binder provider is resolved on each call, while the registry is fixed at create()
        // time.
        return provideCategory(this.repository, this.provider.get());
    }
}
