/*
 * Dagger Factory for CartPriceSourceImpl that holds one provider for each of the eight constructor
 * dependencies. create wraps the providers, get resolves all of them on every call and constructs
 * a fresh CartPriceSourceImpl, and newInstance constructs one from dependencies the caller has
 * already resolved. Both construction paths pass arguments in the constructor's order:
 * accessibility, price model provider, checkout storage, properties, configuration, screen
 * factory, experiment storage and login state.
 */
package app.checkout;

import com.evtetra.common.featuremanagement.AdobeProperties;
import com.evtetra.common.interfaces.AccessibilityHelper;
import com.evtetra.common.interfaces.BraintreeConfiguration;
import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CheckoutBO;

import login.LoginState;
import app.checkout4.CartScreenFactory;
import app.checkout4.CheckoutSection;
import dagger.internal.Factory;
import dagger.internal.Provider;
import experiments.ExperienceValueStorage;
import model.ModelProvider;

public final class CartPriceSourceImplFactory implements Factory<CartPriceSourceImpl> {
    /**
     * The fields mirror the CartPriceSourceImpl constructor parameters one for one; none is
     * resolved before get() runs.
     */
    private final Provider<AccessibilityHelper> accessibilityProvider;

    /**
     * Supplies the model provider that getPriceFor hands item lists to.
     */
    private final Provider<ModelProvider<CheckoutSection>> priceProvider;

    private final Provider<Storage<CheckoutBO>> storageProvider;

    private final Provider<AdobeProperties> adobeProvider;

    private final Provider<BraintreeConfiguration> braintreeProvider;

    private final Provider<CartScreenFactory> cartHelperProvider;

    private final Provider<ExperienceValueStorage> featureProvider;

    /**
     * Source of the LoginState whose e() flag chooses between the spacer and the addPayPal call in
     * getPrice.
     */
    private final Provider<LoginState> loginProvider;

    /**
     * Private, so instances come only through create.
     */
    private CartPriceSourceImplFactory(Provider<AccessibilityHelper> accessibilityProvider,
                                       Provider<ModelProvider<CheckoutSection>> priceProvider,
                                       Provider<Storage<CheckoutBO>> storageProvider,
                                       Provider<AdobeProperties> adobeProvider,
                                       Provider<BraintreeConfiguration> braintreeProvider,
                                       Provider<CartScreenFactory> cartHelperProvider,
                                       Provider<ExperienceValueStorage> featureProvider,
                                       Provider<LoginState> loginProvider) {
        this.accessibilityProvider = accessibilityProvider;
        this.priceProvider = priceProvider;
        this.storageProvider = storageProvider;
        this.adobeProvider = adobeProvider;
        this.braintreeProvider = braintreeProvider;
        this.cartHelperProvider = cartHelperProvider;
        this.featureProvider = featureProvider;
        this.loginProvider = loginProvider;
    }

    /**
     * Static entry point; it only stores the eight providers and resolves none of them.
     */
    public static CartPriceSourceImplFactory create(Provider<AccessibilityHelper> accessibilityProvider,
                                                    Provider<ModelProvider<CheckoutSection>> priceProvider,
                                                    Provider<Storage<CheckoutBO>> storageProvider,
                                                    Provider<AdobeProperties> adobeProvider,
                                                    Provider<BraintreeConfiguration> braintreeProvider,
                                                    Provider<CartScreenFactory> cartHelperProvider,
                                                    Provider<ExperienceValueStorage> featureProvider,
                                                    Provider<LoginState> loginProvider) {

        return new CartPriceSourceImplFactory(accessibilityProvider, priceProvider, storageProvider, adobeProvider, braintreeProvider, cartHelperProvider, featureProvider, loginProvider);

    }

    /**
     * Takes resolved instances despite the Provider-suffixed parameter names and passes them in
     * constructor order without touching any provider.
     */
    public static CartPriceSourceImpl newInstance(AccessibilityHelper accessibilityProvider,
                                                  ModelProvider<CheckoutSection> priceProvider,
                                                  Storage<CheckoutBO> storageProvider,
                                                  AdobeProperties adobeProvider,
                                                  BraintreeConfiguration braintreeProvider,
                                                  CartScreenFactory cartHelperProvider,
                                                  ExperienceValueStorage featureProvider,
                                                  LoginState loginProvider) {
        return new CartPriceSourceImpl(accessibilityProvider, priceProvider, storageProvider, adobeProvider, braintreeProvider, cartHelperProvider, featureProvider, loginProvider);
    }

    @Override
    public CartPriceSourceImpl get() {
        // Every call resolves all eight providers and returns a new CartPriceSourceImpl. Whether
        // dependencies are shared between instances therefore depends on each provider's own
        // scoping, not on this factory.
        return new CartPriceSourceImpl(accessibilityProvider.get(), priceProvider.get(), storageProvider.get(), adobeProvider.get(), braintreeProvider.get(), cartHelperProvider.get(), featureProvider.get(), loginProvider.get());
    }
}
