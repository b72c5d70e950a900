/*
 * Supplies the CheckoutRequestFactory by passing seven collaborators to
 * RequestFactoryHelper.createUploader, which constructs a CheckoutProcessor. get() passes
 * sourceProvider itself for the PaymentSectionBuilder and resolves the other six providers on
 * every call. provide then rejects a null result. The fields are named differently from the types
 * they supply, so the generic type of each field shows what it holds.
 */
package app.di.factories;

import app.checkout.CheckoutRequestFactory;
import app.checkout4.CreditOfferState;
import app.checkout4.PaymentSectionBuilder;
import core.PaymentRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import di.featuremanagement.AnalyticsFeatures;
import offers.OfferMatcher;
import offers.OfferSelector;
import pricing.OfferCalculator;
import store.Store;

public final class UploadServiceProvider implements Factory<CheckoutRequestFactory> {
    /**
     * Handed to provide as a provider and never resolved here, so no PaymentSectionBuilder is
     * created when get() runs; the receiver decides when to call get() on it.
     */
    private final Provider<PaymentSectionBuilder> sourceProvider;

    /**
     * Supplies the Store of CreditOfferState, the second provide argument.
     */
    private final Provider<Store<CreditOfferState>> managerProvider;

    /**
     * Supplies the OfferSelector, the third argument.
     */
    private final Provider<OfferSelector> configProvider;

    /**
     * Supplies the OfferCalculator, the fourth argument.
     */
    private final Provider<OfferCalculator> serviceProvider;

    /**
     * Supplies the OfferMatcher, the fifth argument.
     */
    private final Provider<OfferMatcher> listenerProvider;

    /**
     * Supplies the PaymentRepository, the sixth argument.
     */
    private final Provider<PaymentRepository> clockProvider;

    /**
     * Supplies the AnalyticsFeatures, the last argument.
     */
    private final Provider<AnalyticsFeatures> settingsProvider;

    private UploadServiceProvider(Provider<PaymentSectionBuilder> sourceProvider,
                                  Provider<Store<CreditOfferState>> managerProvider,
                                  Provider<OfferSelector> configProvider,
                                  Provider<OfferCalculator> serviceProvider,
                                  Provider<OfferMatcher> listenerProvider,
                                  Provider<PaymentRepository> clockProvider,
                                  Provider<AnalyticsFeatures> settingsProvider) {
        this.sourceProvider = sourceProvider;
        this.managerProvider = managerProvider;
        this.configProvider = configProvider;
        this.serviceProvider = serviceProvider;
        this.listenerProvider = listenerProvider;
        this.clockProvider = clockProvider;
        this.settingsProvider = settingsProvider;
    }

    public static UploadServiceProvider create(Provider<PaymentSectionBuilder> sourceProvider,
                                               Provider<Store<CreditOfferState>> managerProvider,
                                               Provider<OfferSelector> configProvider,
                                               Provider<OfferCalculator> serviceProvider,
                                               Provider<OfferMatcher> listenerProvider,
                                               Provider<PaymentRepository> clockProvider,
                                               Provider<AnalyticsFeatures> settingsProvider) {
        return new UploadServiceProvider(sourceProvider, managerProvider, configProvider, serviceProvider, listenerProvider, clockProvider, settingsProvider);
    }

    /**
     * The first parameter is a javax.inject.Provider, matching createUploader, so the builder is
     * forwarded as a source rather than one instance.
     */
    public static CheckoutRequestFactory provide(javax.inject.Provider<PaymentSectionBuilder> source,
                                                 Store<CreditOfferState> source1,
                                                 OfferSelector config,
                                                 OfferCalculator service,
                                                 OfferMatcher listener,
                                                 PaymentRepository clock,
                                                 AnalyticsFeatures settings) {
        return Preconditions.checkNotNullFromProvides(RequestFactoryHelper.createUploader(source, source1, config, service, listener, clock, settings));
    }

    @Override
    public CheckoutRequestFactory get() {
        // sourceProvider goes in without get(), unlike the six others; calling get() here would
        // pass a PaymentSectionBuilder, which does not match the parameter type.
        return provide(sourceProvider,
                managerProvider.get(),
                configProvider.get(),
                serviceProvider.get(),
                listenerProvider.get(),
                clockProvider.get(),
                settingsProvider.get());
    }
}
