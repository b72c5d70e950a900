/*
 * Assembles an OrderSummary from a PriceRepository, an ItemRepository, a Storage<OrderCache> and a
 * PriceProvider, handing them in that order to ServiceModule.Companion.provideOrderSummary. get()
 * resolves all four providers on each call and goes through the static provideOrderSummary, which
 * raises NullPointerException for a null result.
 */
package app.di.factories;

import com.evtetra.common.storages.Storage;
import services.PriceRepository;
import services.ItemRepository;
import services.OrderSummary;
import orders.OrderCache;
import providers.PriceProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class OrderSummaryFactory implements Factory<OrderSummary> {
    private final Provider<PriceRepository> priceProvider;

    private final Provider<ItemRepository> itemProvider;

    /**
     * The element type is OrderCache; the module method receives the Storage itself, not a cached
     * entry.
     */
    private final Provider<Storage<OrderCache>> cacheProvider;

    /**
     * Named userProvider but supplies the PriceProvider, the fourth argument.
     */
    private final Provider<PriceProvider> userProvider;

    private OrderSummaryFactory(final Provider<PriceRepository> priceProvider,
            final Provider<ItemRepository> itemProvider, final Provider<Storage<OrderCache>> cacheProvider,
            final Provider<PriceProvider> userProvider) {
        this.priceProvider = priceProvider;
        this.itemProvider = itemProvider;
        this.cacheProvider = cacheProvider;
        this.userProvider = userProvider;
    }

    public static OrderSummaryFactory create(final Provider<PriceRepository> priceProvider,
            final Provider<ItemRepository> itemProvider, final Provider<Storage<OrderCache>> cacheProvider,
            final Provider<PriceProvider> userProvider) {
        return new OrderSummaryFactory(priceProvider, itemProvider, cacheProvider, userProvider);
    }

    public static OrderSummary provideOrderSummary(final PriceRepository priceProvider,
            final ItemRepository itemProvider, final Storage<OrderCache> cacheProvider,
            final PriceProvider userProvider) {
        return checkNotNull(ServiceModule.Companion
                .provideOrderSummary(priceProvider, itemProvider, cacheProvider, userProvider));
    }

    @Override
    public OrderSummary get() {
        // Providers are queried left to right, and an exception from one of them stops the rest.
        return provideOrderSummary(priceProvider.get(), itemProvider.get(), cacheProvider.get(), userProvider.get());
    }
}
