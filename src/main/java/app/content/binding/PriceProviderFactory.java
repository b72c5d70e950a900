/*
 * Supplies an ItemBinding by wrapping an ImageBinder through BindingRegistry.wrapImageBinding.
 * get() resolves the binder and delegates to providePrice. A null binding from the registry ends
 * in a NullPointerException from checkNotNullFromProvides.
 */
package app.content.binding;

import binders.ImageBinder;

import binding.ItemBinding;

public final class PriceProviderFactory implements dagger.internal.Factory<ItemBinding> {
    private final BindingRegistry repository;
    private final dagger.internal.Provider<ImageBinder> provider;

    private PriceProviderFactory(BindingRegistry bindingRegistry, dagger.internal.Provider<ImageBinder> binderProvider) {
        this.repository = bindingRegistry;
        this.provider = binderProvider;
    }

    public static PriceProviderFactory create(BindingRegistry bindingRegistry, dagger.internal.Provider<ImageBinder> binderProvider) {
        return new PriceProviderFactory(bindingRegistry, binderProvider);
    }

    /**
     * Static entry for callers with a binder in hand; output still goes through Preconditions.checkNotNullFromProvides.
     */
    public static ItemBinding providePrice(BindingRegistry bindingRegistry, ImageBinder binder) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(bindingRegistry.wrapImageBinding(binder));
    }

    @Override
    public ItemBinding get() {
        // The ImageBinder is fetched again on each call, and the registry does not change after
        // create().
        return providePrice(this.repository, this.provider.get());
    }
}
