/*
 * Dagger Factory for Zone that combines a lazily resolved CheckoutViewModel2 with a
 * DeliveryOptionResponse model provider.
 */
package app.checkout;

import app.checkout4.CheckoutViewModel2;
import app.checkout4.DeliveryOptionResponse;
import model.ModelProvider;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ZoneFactory implements Factory<Zone> {
    private final Provider<CheckoutViewModel2> zoneProvider;

    /**
     * Resolved on each get() call, unlike zoneProvider.
     */
    private final Provider<ModelProvider<DeliveryOptionResponse>> listProvider;

    private ZoneFactory(Provider<CheckoutViewModel2> zoneProvider, Provider<ModelProvider<DeliveryOptionResponse>> listProvider) {
        this.zoneProvider = zoneProvider;
        this.listProvider = listProvider;
    }

    public static ZoneFactory create(Provider<CheckoutViewModel2> zoneProvider, Provider<ModelProvider<DeliveryOptionResponse>> listProvider) {

        return new ZoneFactory(zoneProvider, listProvider);

    }

    /**
     * Takes the view model already wrapped in a Lazy, so the caller controls when it is created.
     */
    public static Zone newInstance(Lazy<CheckoutViewModel2> zoneProvider, ModelProvider<DeliveryOptionResponse> listProvider) {
        return new Zone(zoneProvider, listProvider);
    }

    /**
     * Each call creates a new Lazy, so separate Zone instances do not share a CheckoutViewModel2
     * through this wrapper, though the provider's own scoping may still share one.
     */
    @Override
    public Zone get() {
        // zoneProvider is wrapped unresolved in a Lazy, so CheckoutViewModel2 is obtained only
        // when Zone asks for it. listProvider is resolved now.
        return new Zone(DoubleCheck.lazy(zoneProvider), listProvider.get());
    }
}
