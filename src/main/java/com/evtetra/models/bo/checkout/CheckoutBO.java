package com.evtetra.models.bo.checkout;

import com.evtetra.models.bo.authentication.CiamAccountRegistrationType;
import com.evtetra.models.bo.authentication.UserAttributesBO;

import io.reactivex.rxjava3.core.Single;

/**
 * The checkout's state for the signed-in customer.
 */
public class CheckoutBO {

    private String globalUserId;
    public String cartID;
    public boolean isDelinquent;
    public CiamAccountRegistrationType registrationType;
    public UserAttributesBO userAttributesBO = UserAttributesBO.EMPTY;

    public String getGlobalUserId() {
        return globalUserId;
    }

    /**
     * The id of the customer's cart, empty while there is none.
     */
    public Single<String> getCartId() {
        return Single.just(cartID == null ? "" : cartID);
    }

    /**
     * A copy of this checkout with the given registration type.
     */
    public CheckoutBO withRegistrationType(CiamAccountRegistrationType type) {
        CheckoutBO copy = new CheckoutBO();
        copy.globalUserId = globalUserId;
        copy.cartID = cartID;
        copy.isDelinquent = isDelinquent;
        copy.registrationType = type;
        copy.userAttributesBO = userAttributesBO;
        return copy;
    }
}
