/*
 * Builds DeliveryOptionViewModel objects from a Mapper typed on ProductDetailItem and
 * DeliveryOptionBO, an id generator, a context and a SummaryItem.Builder provider. get() resolves
 * the first three stored providers on each call and hands all four to newInstance, which forwards
 * them in that order to the constructor.
 */
package app.checkout4;

import android.content.Context;

import com.evtetra.models.bo.checkout.DeliveryOptionBO;

import core.IdGenerator;
import core.Mapper;
import dagger.internal.Factory;
import dagger.internal.Provider;
import items.ProductDetailItem;
import viewitems.SummaryItem;

/**
 * Factory -  provides instance of {@link DeliveryOptionViewModel}.
 */
public final class DeliveryOptionViewModelFactory implements Factory<DeliveryOptionViewModel> {

    /**
     * Resolved again on every get() call, so each view model gets whatever mapper the provider
     * returns at that moment.
     */
    private final Provider<Mapper<ProductDetailItem, DeliveryOptionBO>> deliveryOptionsProvider;
    private final Provider<IdGenerator> cartProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SummaryItem.Builder> resourcesProvider;

    private DeliveryOptionViewModelFactory(
            Provider<Mapper<ProductDetailItem, DeliveryOptionBO>> deliveryOptionsProvider,
            Provider<IdGenerator> cartProvider,
            Provider<Context> contextProvider,
            Provider<SummaryItem.Builder> resourcesProvider) {
        this.deliveryOptionsProvider = deliveryOptionsProvider;
        this.cartProvider = cartProvider;
        this.contextProvider = contextProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * All four parameters have distinct types, so reordering the arguments here breaks compilation
     * instead of misrouting a dependency.
     */
    public static DeliveryOptionViewModelFactory create(
            Provider<Mapper<ProductDetailItem, DeliveryOptionBO>> deliveryOptionsProvider,
            Provider<IdGenerator> cartProvider,
            Provider<Context> contextProvider,
            Provider<SummaryItem.Builder> resourcesProvider) {

        return new DeliveryOptionViewModelFactory(deliveryOptionsProvider, cartProvider, contextProvider, resourcesProvider);
    }

    /**
     * Every call returns a new view model; the mapper, id generator and context arrive already
     * resolved.
     */
    public static DeliveryOptionViewModel newInstance(Mapper<ProductDetailItem, DeliveryOptionBO> deliveryOptions, IdGenerator cart, Context context, javax.inject.Provider<SummaryItem.Builder> resources) {
        return new DeliveryOptionViewModel(deliveryOptions, cart, context, resources);
    }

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
