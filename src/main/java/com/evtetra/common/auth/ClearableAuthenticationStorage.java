package com.evtetra.common.auth;

import android.content.SharedPreferences;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CheckoutBO;

/**
 * The signed-in customer's credentials as the device keeps them: the access token in the app's
 * preferences (the key the API client's auth interceptor reads) and the global user id in the
 * stored checkout.
 */
public class ClearableAuthenticationStorage implements AuthenticationStorage {

    static final String ACCESS_TOKEN = "access_token";

    private final SharedPreferences preferences;
    private final Storage<CheckoutBO> checkoutStorage;

    public ClearableAuthenticationStorage(SharedPreferences preferences, Storage<CheckoutBO> checkoutStorage) {
        this.preferences = preferences;
        this.checkoutStorage = checkoutStorage;
    }

    /**
     * Null while no checkout is stored.
     */
    @Override
    public String readGlobalUserId() {
        CheckoutBO checkout = checkoutStorage.get();
        return checkout == null ? null : checkout.getGlobalUserId();
    }

    @Override
    public String getToken() {
        return preferences.getString(ACCESS_TOKEN, null);
    }
}
