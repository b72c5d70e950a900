package app.checkout4;

import android.content.Context;

import com.evtetra.models.bo.checkout.DeliveryOptionBO;

import br0.e_2;
import br0.j_2;
import core.IdGenerator;
import core.Mapper;
import items.ProductDetailItem;
import viewitems.SummaryItem;

/**
 * Factory -  provides instance of {@link DeliveryOptionViewModel}.
 */
public final class DeliveryOptionViewModelFactory implements e_2<DeliveryOptionViewModel> {

    private final j_2<Mapper<ProductDetailItem, DeliveryOptionBO>> deliveryOptionsProvider;
    private final j_2<IdGenerator> cartProvider;
    private final j_2<Context> contextProvider;
    private final j_2<SummaryItem.Builder> resourcesProvider;

    private DeliveryOptionViewModelFactory(
            j_2<Mapper<ProductDetailItem, DeliveryOptionBO>> deliveryOptionsProvider,
            j_2<IdGenerator> cartProvider,
            j_2<Context> contextProvider,
            j_2<SummaryItem.Builder> resourcesProvider) {
        this.deliveryOptionsProvider = deliveryOptionsProvider;
        this.cartProvider = cartProvider;
        this.contextProvider = contextProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Only wraps the four sources; nothing is resolved until get() is called.
     */
    public static DeliveryOptionViewModelFactory create(
            j_2<Mapper<ProductDetailItem, DeliveryOptionBO>> deliveryOptionsProvider,
            j_2<IdGenerator> cartProvider,
            j_2<Context> contextProvider,
            j_2<SummaryItem.Builder> resourcesProvider) {

        return new DeliveryOptionViewModelFactory(deliveryOptionsProvider, cartProvider, contextProvider, resourcesProvider);
    }

    public static DeliveryOptionViewModel newInstance(Mapper<ProductDetailItem, DeliveryOptionBO> deliveryOptions, IdGenerator cart, Context context, javax.inject.Provider<SummaryItem.Builder> resources) {
        return new DeliveryOptionViewModel(deliveryOptions, cart, context, resources);
    }

    /**
     * Each call builds a new DeliveryOptionViewModel from the current values of the first three
     * sources.
     */
    @Override
    public DeliveryOptionViewModel get() {
        // resourcesProvider is handed over itself, since newInstance takes a javax.inject.Provider, so no
        // SummaryItem.Builder is obtained here.
        return newInstance(
                deliveryOptionsProvider.get(),
                cartProvider.get(),
                contextProvider.get(),
                resourcesProvider);
    }
}
