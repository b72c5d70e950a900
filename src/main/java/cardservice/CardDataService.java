package cardservice;

import app.checkout4.CheckoutFormBuilder;
import app.checkout4.StatusRequest;
import javax.inject.Provider;
import remote.ConfigHolder;
import remote.DataService;

/**
 * The card data service over the billing form, which it builds only when it needs it.
 */
public class CardDataService implements DataService<StatusRequest> {

    private final Provider<CheckoutFormBuilder> configurator;
    private final ConfigHolder configHolder;

    public CardDataService(Provider<CheckoutFormBuilder> configurator, ConfigHolder configHolder) {
        this.configurator = configurator;
        this.configHolder = configHolder;
    }
}
