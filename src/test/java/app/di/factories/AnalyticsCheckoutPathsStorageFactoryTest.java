/*
 * Shows the checkout-path storage outlives any one instance. Each storage() call builds a new
 * storage, yet a value put through the first is read by a later one. Once reset is called on the
 * first instance, new instances read null again.
 */
package app.di.factories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.evtetra.analytics.metrics.models.AnalyticsCheckoutPathsBO;
import com.evtetra.analytics.metrics.models.AnalyticsCheckoutPathsBO.CheckoutPath;
import com.evtetra.common.storages.Storage;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsCheckoutPathsStorageFactoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theStoredCheckoutPathOutlivesTheStorageUntilItIsReset() {
        Storage<AnalyticsCheckoutPathsBO> storage = storage();
        // A fresh app under Robolectric starts with nothing stored.
        assertNull(storage.get());

        storage.put(new AnalyticsCheckoutPathsBO(CheckoutPath.SPEED_BUY_CHECKOUT));
        // A separate instance reads the path written by the first one.
        assertEquals(CheckoutPath.SPEED_BUY_CHECKOUT, storage().get().getCheckoutPath());

        storage.reset();
        // reset on the first instance clears the value for instances created afterwards.
        assertNull(storage().get());
    }

    /**
     * Builds a new storage on every call from Gson and the application context.
     */
    private Storage<AnalyticsCheckoutPathsBO> storage() {
        return AnalyticsCheckoutPathsStorageFactory.create(Gson::new, () -> context).get();
    }
}
