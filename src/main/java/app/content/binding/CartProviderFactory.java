/*
 * Supplies an ItemBinding by wrapping a CarouselBinder through
 * BindingRegistry.wrapCarouselBinding. get() pulls the binder from its provider and delegates to
 * the static provideCart. If the registry returns null, provideCart throws a NullPointerException.
 */
package app.content.binding;

import binders.CarouselBinder;

import binding.ItemBinding;

public final class CartProviderFactory implements dagger.internal.Factory<ItemBinding> {
    private final BindingRegistry repository;
    private final dagger.internal.Provider<CarouselBinder> provider;

    private CartProviderFactory(BindingRegistry bindingRegistry, dagger.internal.Provider<CarouselBinder> binderProvider) {
        this.repository = bindingRegistry;
        this.provider = binderProvider;
    }

    public static CartProviderFactory create(BindingRegistry bindingRegistry, dagger.internal.Provider<CarouselBinder> binderProvider) {
        return new CartProviderFactory(bindingRegistry, binderProvider);
    }

    /**
     * Callable without a factory instance; the binding goes through Preconditions.checkNotNullFromProvides before it is
     * returned.
     */
    public static ItemBinding provideCart(BindingRegistry bindingRegistry, CarouselBinder binder) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(bindingRegistry.wrapCarouselBinding(binder));
    }

    @Override
    public ItemBinding get() {
        // A binder is fetched from the provider on each call. The registry stays the one instance
        // passed to create().
        return provideCart(this.repository, this.provider.get());
    }
}
