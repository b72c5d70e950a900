/*
 * Checks how the Adobe Mobile SDK gets started: by the androidx startup provider, and through
 * AdobeAnalyticsLifecycle, which sets up analytics once feature flags have loaded and drives SDK
 * lifecycle sessions from the owner's start and pause. A counting AdobeAnalytics records how often
 * initialize runs. The lifecycle test calls onCreate first, then posts the flags-loaded event, and
 * only then checks setup. A campaign id event posted before onStart is checked as part of the
 * session that start opens, and onDestroy closes the run.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import analytics.ErrorAnalyticsEmitter;
import androidx.lifecycle.LifecycleOwner;
import androidx.startup.InitializationProvider;
import app.abtest.WelteRenExperienceInteractorImpl;
import app.abtest.WelteRenExperienceParser;
import app.abtest.WelteRenMboxLoader;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Target;
import com.evtetra.analytics.AnalyticsTracker;
import com.evtetra.analytics.metrics.models.AnalyticsAuthenticationBO;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.google.gson.Gson;
import ep.AdobeAnalytics;
import org.greenrobot.eventbus.EventBus;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import so0.CampaignIdentifierEvent;
import stubserver.StubServer;
import xx.CustomerManagerHelper;
import zn.ProductCache;

@RunWith(RobolectricTestRunner.class)
public class AdobeAnalyticsLifecycleTest {

    /**
     * Counts initialize calls, so a second setup would show as 2.
     */
    private final AtomicInteger initializations = new AtomicInteger();

    /**
     * Only initialize records anything; tracked states and actions are dropped.
     */
    private final AdobeAnalytics adobeAnalytics = new AdobeAnalytics() {
        public void initialize() { initializations.incrementAndGet(); }
        public void trackState(String state, Map<String, String> contextData) { }
        public void trackAction(String action, Map<String, String> contextData) { }
        public String currentPageName() { return ""; }
    };

    @BeforeClass
    public static void startServer() {
        // Starts the shared server once for the class, before any test runs.
        StubServer.shared();
    }

    @Test
    public void theAppStartsTheSdkWithTheProcess() {
        // A device creates the startup provider as the process starts; Robolectric does so on demand.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.evtetra.androidx-startup");
        // The provider has handed the application to MobileCore and loaded the target property
        // token into the SDK configuration.
        assertSame(RuntimeEnvironment.getApplication(), MobileCore.getApplication());
        assertEquals("ADOBE_TARGET_PROPERTY_TOKEN", MobileCore.getConfiguration().get("target.propertyToken"));
    }

    @Test
    public void theSdkIsSetUpOnceAndTheCampaignIdGoesWithTheNextLifecycleStartOnly() {
        FeatureFlagAdobeConfig config = new FeatureFlagAdobeConfig(() -> null);
        EventBus eventBus = new EventBus();
        // The supplier returning quid-1 is what later shows up as the Target third-party id.
        AdobeAnalyticsLifecycle lifecycle = new AdobeAnalyticsLifecycle(RuntimeEnvironment.getApplication(),
                new AdobeAnalyticsProperties(), config, eventBus, adobeAnalytics, () -> "quid-1",
                new WelteRenMboxLoader(new WelteRenExperienceInteractorImpl(config,
                        new WelteRenExperienceParser(new Gson(), new ErrorAnalyticsEmitter(new AnalyticsTracker()))), Collections.emptySet()),
                CheckoutBO::new, new CustomerManagerHelper(), () -> new AnalyticsAuthenticationBO("C42"),
                new AnalyticsTracker(), ProductCache::new, true, true);
        // An owner whose lifecycle is null; the test calls each callback by hand instead of
        // attaching the observer to a real lifecycle.
        LifecycleOwner owner = () -> null;

        lifecycle.onCreate(owner);
        // Setup follows this flags-loaded event: initialize has then run exactly once, and the
        // Target settings and third-party id are in place.
        eventBus.post(new dz.LaunchDarklyFlagsLoadedEvent());
        assertEquals(1, initializations.get());
        assertEquals("ADOBE_TARGET_PROPERTY_TOKEN", MobileCore.getConfiguration().get("target.propertyToken"));
        assertEquals(42531, MobileCore.getConfiguration().get("target.environmentId"));
        assertEquals("quid-1", Target.thirdPartyId());

        // The campaign id posted before onStart goes into the lifecycle data of the session that
        // start opens.
        eventBus.post(new CampaignIdentifierEvent("spring"));
        lifecycle.onStart(owner);
        assertTrue(MobileCore.isLifecycleRunning());
        assertEquals("spring", MobileCore.getLifecycleData().get("adobeDataLayer.campaign.cid"));
        // Pausing ends the SDK lifecycle session.
        lifecycle.onPause(owner);
        assertFalse(MobileCore.isLifecycleRunning());
        // The second start carries no lifecycle data, so the campaign id goes out with one session
        // only.
        lifecycle.onStart(owner);
        assertTrue(MobileCore.getLifecycleData().isEmpty());
        lifecycle.onDestroy(owner);
    }
}
