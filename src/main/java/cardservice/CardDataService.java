package cardservice;

import app.checkout4.CheckoutFormBuilder;
import app.checkout4.StatusRequest;
import remote.ConfigHolder;
import remote.DataService;
import uu0.a_2;

/**
 * The card data service over the billing form, which it builds only when it needs it.
 */
public class CardDataService implements DataService<StatusRequest> {

    private final a_2<CheckoutFormBuilder> configurator;
    private final ConfigHolder configHolder;

    public CardDataService(a_2<CheckoutFormBuilder> configurator, ConfigHolder configHolder) {
        this.configurator = configurator;
        this.configHolder = configHolder;
    }
}
