/*
 * Starts EulaPage with a VIEW intent for a deep link and expects the AnalyticsLogger log tag to
 * record a page DEEP LINK entry for that exact URI.
 */
package di;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.evtetra.EULA.EulaPage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/**
 * The tracker the component hands the screens: the Adobe decorator under the logger.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAnalyticsTrackerTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    @Test
    public void theDeepLinkTheEulaOpensWithGoesThroughTheAppsTracker() {
        // ShadowLog keeps entries across activities, so clearing it first leaves only the lines
        // from this start.
        ShadowLog.clear();
        Robolectric.buildActivity(EulaPage.class, new Intent(Intent.ACTION_VIEW, Uri.parse("shop://item/7"))).setup();

        // anyMatch is used because the tag may log other lines during setup.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsLogger").stream()
                .anyMatch(log -> log.msg.equals("page DEEP LINK shop://item/7")));
    }
}
