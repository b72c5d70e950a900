/*
 * Wires an analytics tracker through the factories with an AdobeAnalytics stub that records each
 * tracked state with its context data. It checks that a page is sent with the customer id and
 * login state only while the opt-in flag is true. The second test merges the codes and ids derived
 * from a stored privacy consent. It expects the set {4} when tracking is opted out and an empty
 * set otherwise.
 */
package app.di.factories;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.evtetra.analytics.AnalyticsTracker;
import com.evtetra.analytics.metrics.models.AnalyticsAuthenticationBO;
import com.evtetra.common.auth.ClearableAuthenticationStorage;
import com.evtetra.common.model.bo.privacyconsent.PrivacyConsentBO;
import com.evtetra.common.storages.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import adobe.AdobeCommonAnalytics;
import an.AnalyticsAuthenticationProvider;
import analytics.DefaultAnalyticsImpl;
import app.checkout.cart.AuthenticationStateObservable;
import commands.AnalyticsCommand;
import dagger.internal.Provider;
import ep.AdobeAnalytics;

@RunWith(RobolectricTestRunner.class)
public class ApplicationModuleTest {

    /**
     * The states the stub received, in the order they were tracked.
     */
    private final List<String> adobeStates = new ArrayList<>();
    /**
     * The opt-in lambda reads this field on each call, so changing it between trackPage calls
     * switches tracking off.
     */
    private boolean optedIn = true;

    @Test
    public void aTrackedPageGoesToAdobeWithTheSignInStateOnlyWhileOptedIn() {
        SharedPreferences preferences = StorageModule.providePreferences(RuntimeEnvironment.getApplication());
        // Stores a token under access_token in the same preferences the
        // ClearableAuthenticationStorage is built on.
        preferences.edit().putString("access_token", "T9").commit();
        AnalyticsAuthenticationProvider authentication = AnalyticsSessionFactory.create(
                () -> () -> new AnalyticsAuthenticationBO("C42"), AuthenticationStateObservable::new,
                () -> new ClearableAuthenticationStorage(preferences, () -> null), () -> () -> null).get();
        AnalyticsTracker tracker = AnalyticsFactory.create(ModelProvider.create(DefaultAnalyticsImpl::new,
                () -> () -> optedIn, AnalyticsCommand::new, () -> new AdobeCommonAnalytics(adobe()),
                () -> authentication, () -> false)::get).get();

        tracker.trackPage("home");
        // From here the opt-in check returns false, so the cart page never reaches the stub.
        optedIn = false;
        tracker.trackPage("cart");

        // Only the home page arrived, with the customer id from the authentication BO and the
        // signed-in state.
        assertEquals(Collections.singletonList("home {customerId=C42, loginState=loggedin}"), adobeStates);
    }

    @Test
    public void doNotSellHoldsTheProviderOfEachStoredOptOut() {
        // This consent has its first flag true; noOptOut has both flags false.
        Provider<Storage<PrivacyConsentBO>> trackingOptOut = () -> () -> new PrivacyConsentBO(true, false);
        Provider<Storage<PrivacyConsentBO>> noOptOut = () -> () -> new PrivacyConsentBO(false, false);

        // The tracking opt-out merges to the single value 4. With no opt-out, both sources add
        // nothing.
        assertEquals(Collections.singleton(4), MergedIntegerSetFactory.create(
                PrivacyConsentCodesFactory.create(trackingOptOut), PrivacyConsentIdsFactory.create(trackingOptOut)).get());
        assertEquals(Collections.emptySet(), MergedIntegerSetFactory.create(
                PrivacyConsentCodesFactory.create(noOptOut), PrivacyConsentIdsFactory.create(noOptOut)).get());
    }

    private AdobeAnalytics adobe() {
        return new AdobeAnalytics() {
            @Override
            public void initialize() {
            }

            @Override
            public void trackState(String state, Map<String, String> contextData) {
                // Copying into a TreeMap sorts the keys, so the recorded string has a fixed order
                // that the assertion can match exactly.
                adobeStates.add(state + " " + new TreeMap<>(contextData));
            }

            @Override
            public void trackAction(String action, Map<String, String> contextData) {
            }

            @Override
            public String currentPageName() {
                // Returns null because no test here reads the current page name.
                return null;
            }
        };
    }
}
