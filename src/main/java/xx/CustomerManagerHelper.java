package xx;

import com.evtetra.OrderFlow.CustomerManager;

/**
 * Instance wrapper over the static CustomerManager calls, so they can be supplied through injection.
 */
public class CustomerManagerHelper {

    public boolean isCustomerLoggedIn() {
        return CustomerManager.isCustomerLoggedIn();
    }
}
