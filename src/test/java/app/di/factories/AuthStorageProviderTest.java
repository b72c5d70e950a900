/*
 * Builds the authentication storage from shared preferences and a checkout supplier. The token
 * comes from the access_token entry in the preferences. The global user id is read from whatever
 * checkout the supplier returns at the time of each call.
 */
package app.di.factories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;

import com.evtetra.common.auth.AuthenticationStorage;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthStorageProviderTest {

    /**
     * Null until the test assigns it. The supplier lambda reads this field on every call, so a
     * later assignment changes what the storage returns.
     */
    private CheckoutBO checkout;

    @Test
    public void theCredentialsAreTheStoredTokenAndTheStoredCheckoutsUser() {
        SharedPreferences preferences = StorageModule.providePreferences(RuntimeEnvironment.getApplication());
        preferences.edit().putString("access_token", "T9").commit();
        AuthenticationStorage storage = AuthStorageProvider.create(
                ClearableAuthStorageFactory.create(() -> preferences, () -> () -> checkout)).get();

        // The token written under access_token is what getToken returns.
        assertEquals("T9", storage.getToken());
        // With no checkout yet, there is no user id.
        assertNull(storage.readGlobalUserId());
        // Gson fills only globalUserId from this JSON.
        checkout = new Gson().fromJson("{\"globalUserId\":\"G7\"}", CheckoutBO.class);
        assertEquals("G7", storage.readGlobalUserId());
    }
}
