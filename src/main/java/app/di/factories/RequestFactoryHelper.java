/*
 * Creates the CheckoutRequestFactory binding by constructing a CheckoutProcessor from seven
 * checkout, offer, payment and analytics collaborators.
 */
package app.di.factories;

import app.checkout.CheckoutProcessor;
import app.checkout.CheckoutRequestFactory;
import app.checkout4.CreditOfferState;
import app.checkout4.PaymentSectionBuilder;
import core.PaymentRepository;
import di.featuremanagement.AnalyticsFeatures;
import javax.inject.Provider;
import offers.OfferMatcher;
import offers.OfferSelector;
import pricing.OfferCalculator;
import store.Store;

public abstract class RequestFactoryHelper {

    /**
     * The PaymentSectionBuilder arrives as a javax.inject.Provider rather than an instance, so the
     * processor receives the means to obtain builders instead of one fixed object; the other six
     * are concrete values. Because it is static on an abstract class, it is called without any
     * helper instance.
     */
    static CheckoutRequestFactory createUploader(Provider<PaymentSectionBuilder> paymentSectionBuilderProvider,
                                                 Store<CreditOfferState> offerStore,
                                                 OfferSelector offerSelector,
                                                 OfferCalculator offerCalculator,
                                                 OfferMatcher offerMatcher,
                                                 PaymentRepository paymentRepository,
                                                 AnalyticsFeatures analyticsFeatures) {
        return new CheckoutProcessor(paymentSectionBuilderProvider, offerStore, offerSelector, offerCalculator, offerMatcher, paymentRepository, analyticsFeatures);
    }
}
