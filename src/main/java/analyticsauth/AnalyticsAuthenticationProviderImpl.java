/*
 * Decides the sign-in state that analytics sees from two stores. A stored access token wins
 * outright, so a signed-in customer is "loggedin" whatever customer record exists; without a
 * token, the customer number in the analytics storage tells a remembered customer from a guest.
 */
package analyticsauth;

import com.evtetra.analytics.metrics.models.AnalyticsAuthenticationBO;
import com.evtetra.common.auth.ClearableAuthenticationStorage;
import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CheckoutBO;

import an.AnalyticsAuthenticationProvider;
import app.checkout.cart.AuthenticationStateObservable;

/**
 * The sign-in state analytics reports: "loggedin" while an access token is stored, "recognized"
 * while only the analytics customer is remembered, "guest" otherwise.
 */
public class AnalyticsAuthenticationProviderImpl implements AnalyticsAuthenticationProvider {

    /**
     * These three strings are the only values loginState returns.
     */
    static final String LOGGED_IN = "loggedin";
    static final String RECOGNIZED = "recognized";
    static final String GUEST = "guest";

    private final AuthenticationStateObservable authenticationStateObservable;
    private final ClearableAuthenticationStorage authenticationStorage;
    private final Storage<AnalyticsAuthenticationBO> storage;
    private final Storage<CheckoutBO> checkoutBOStorage;

    public AnalyticsAuthenticationProviderImpl(AuthenticationStateObservable authenticationStateObservable,
                                               ClearableAuthenticationStorage authenticationStorage,
                                               Storage<AnalyticsAuthenticationBO> storage,
                                               Storage<CheckoutBO> checkoutBOStorage) {
        this.authenticationStateObservable = authenticationStateObservable;
        this.authenticationStorage = authenticationStorage;
        this.storage = storage;
        this.checkoutBOStorage = checkoutBOStorage;
    }

    @Override
    public String loginState() {
        if (authenticationStorage.getToken() != null) {
            return LOGGED_IN;
        }
        String customerId = customerId();
        // Null and empty count alike. For example, no token and customer number "" gives "guest",
        // while no token and "42" gives "recognized".
        return customerId == null || customerId.isEmpty() ? GUEST : RECOGNIZED;
    }

    @Override
    public String customerId() {
        // Nothing stored gives null, which loginState reads as a guest and AdobeAnalyticsDecorator
        // leaves out of its context data.
        AnalyticsAuthenticationBO customer = storage.get();
        return customer == null ? null : customer.getCustomerNumber();
    }
}
