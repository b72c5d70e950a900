package checkout;

import com.evtetra.models.bo.authentication.UserDataBO;

import java.util.HashMap;
import java.util.Map;

/**
 * The checkout session: which checkout flow the customer is in, the items put aside for it by key
 * (such as the speed-buy item waiting for sign-in) and the customer's details entered so far.
 */
public class CheckoutRepository {

    private final Map<String, Object> items = new HashMap<>();
    private int flowType;
    private UserDataBO userData;

    public int getFlowType() {
        return flowType;
    }

    public void setFlowType(int flowType) {
        this.flowType = flowType;
    }

    public Object getItem(String key) {
        return items.get(key);
    }

    public void putItem(String key, Object item) {
        items.put(key, item);
    }

    public UserDataBO getUserData() {
        return userData;
    }

    public void setUserData(UserDataBO userData) {
        this.userData = userData;
    }
}
