/*
 * Checks how AdobeContextDataProvider turns login state, consent and screen shape into context
 * values. Its ConfigStore tags each input with a fixed prefix, so an assertion shows which
 * transform touched a value. The provider helper varies only the login state, the stored opt-in
 * and the default opt-in flag and keeps every other input fixed.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import an.AnalyticsAuthenticationProvider;
import app.device.ScreenStateSource;
import org.junit.Test;
import to.ConfigStore;

public class AdobeContextDataProviderTest {

    /**
     * Each method prefixes its input, so "hash:C42" proves the customer id went through
     * hashCustomerNumber.
     */
    private final ConfigStore configStore = new ConfigStore() {
        @Override
        public String formatLoginState(String loginState) {
            return "state:" + loginState;
        }

        @Override
        public String hashCustomerNumber(String customerNumber) {
            return "hash:" + customerNumber;
        }

        @Override
        public String getTimeStamp() {
            return "now";
        }
    };

    /**
     * A normal-size portrait phone, which deviceMetrics reports as mobile:PORTRAIT.
     */
    private final ScreenStateSource phone = new ScreenStateSource() {
        public boolean isSmallScreen() { return false; }
        public boolean isNormalScreen() { return true; }
        public boolean isLargeScreen() { return false; }
        public boolean isXLargeScreen() { return false; }
        public boolean isExtraScreen() { return false; }
        public boolean isLandscape() { return false; }
        public boolean isAtLeastLarge() { return false; }
        public boolean isBelowLarge() { return true; }
        public String getOrientationName() { return "PORTRAIT"; }
    };

    /**
     * Builds a fresh provider on each call; only the three parameters differ between assertions.
     */
    private AdobeContextDataProvider provider(String loginState, boolean optedIn, boolean defaultOptIn) {
        AnalyticsAuthenticationProvider auth = new AnalyticsAuthenticationProvider() {
            @Override
            public String loginState() {
                return loginState;
            }

            @Override
            public String customerId() {
                return "C42";
            }
        };
        return new AdobeContextDataProvider(phone, () -> "md", () -> "agent", () -> "quid", "en", configStore, auth,
                () -> optedIn, defaultOptIn, () -> null);
    }

    @Test
    public void customerNumberIsSentHashedOnlyForTheRawLoggedInState() {
        // The exact "loggedin" state yields a hashed customer number, while "recognized" gives
        // null.
        assertEquals("hash:C42", provider("loggedin", false, false).customerNumber());
        assertEquals("state:loggedin", provider("loggedin", false, false).loginState());
        assertNull(provider("recognized", false, false).customerNumber());
        assertEquals("mobile:PORTRAIT", provider("recognized", false, false).deviceMetrics());
    }

    @Test
    public void theDefaultOptInOutranksAStoredOptOut() {
        // Opt-in acts as an OR of stored consent and the default: either one true gives optin, and
        // both false give optout.
        assertEquals("optin", provider("guest", false, true).gdprOptInState());
        assertEquals("optin", provider("guest", true, false).gdprOptInState());
        assertEquals("optout", provider("guest", false, false).gdprOptInState());
        assertNull(provider("guest", false, false).globalUserId());
    }
}
