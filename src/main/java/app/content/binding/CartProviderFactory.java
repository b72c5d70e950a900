package app.content.binding;

import binders.CarouselBinder;

import binding.ItemBinding;

/**
 * Wraps a CarouselBinder with wrapCarouselBinding into an ItemBinding; each get() resolves the
 * provider again and caches nothing.
 */
public final class CartProviderFactory implements br0.e_2<ItemBinding> {
    private final BindingRegistry repository;
    private final br0.j_2<CarouselBinder> provider;

    private CartProviderFactory(BindingRegistry bindingRegistry, br0.j_2<CarouselBinder> binderProvider) {
        this.repository = bindingRegistry;
        this.provider = binderProvider;
    }

    public static CartProviderFactory create(BindingRegistry bindingRegistry, br0.j_2<CarouselBinder> binderProvider) {
        return new CartProviderFactory(bindingRegistry, binderProvider);
    }

    /**
     * Callable without a factory instance; the binding goes through br0.i_2.d before it is
     * returned.
     */
    public static ItemBinding provideCart(BindingRegistry bindingRegistry, CarouselBinder binder) {
        return br0.i_2.d(bindingRegistry.wrapCarouselBinding(binder));
    }

    @Override
    public ItemBinding get() {
        return provideCart(this.repository, this.provider.get());
    }
}
