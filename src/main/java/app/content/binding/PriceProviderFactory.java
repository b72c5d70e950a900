package app.content.binding;

import binders.ImageBinder;

import binding.ItemBinding;

/**
 * Wraps an ImageBinder into an ItemBinding with BindingRegistry.wrapImageBinding; nothing is
 * cached, so each get() wraps anew.
 */
public final class PriceProviderFactory implements br0.e_2<ItemBinding> {
    private final BindingRegistry repository;
    private final br0.j_2<ImageBinder> provider;

    private PriceProviderFactory(BindingRegistry bindingRegistry, br0.j_2<ImageBinder> binderProvider) {
        this.repository = bindingRegistry;
        this.provider = binderProvider;
    }

    public static PriceProviderFactory create(BindingRegistry bindingRegistry, br0.j_2<ImageBinder> binderProvider) {
        return new PriceProviderFactory(bindingRegistry, binderProvider);
    }

    /**
     * Static entry for callers with a binder in hand; output still goes through br0.i_2.d.
     */
    public static ItemBinding providePrice(BindingRegistry bindingRegistry, ImageBinder binder) {
        return br0.i_2.d(bindingRegistry.wrapImageBinding(binder));
    }

    @Override
    public ItemBinding get() {
        return providePrice(this.repository, this.provider.get());
    }
}
