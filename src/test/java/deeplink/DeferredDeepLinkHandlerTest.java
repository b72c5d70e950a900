package deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import app.branch.BranchDeepLinkModel;
import app.branch.BranchDeepLinkStorage;

import com.evtetra.Home.HomePage;
import com.evtetra.common.sharedprefs.SharedPreferencesProvider;
import com.evtetra.web.URLNativeHandler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The install's deferred deep link, which the home screen opens once when it starts. */
@RunWith(RobolectricTestRunner.class)
public class DeferredDeepLinkHandlerTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    @Test
    public void homeOpensTheInstallLinkOnceThroughTheUrlHandler() {
        SharedPreferencesProvider preferences = new SharedPreferencesProvider(
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
        new BranchDeepLinkStorage(preferences).put(
                new BranchDeepLinkModel.Builder().setDeepLinkPath("proddetail?ProductNbr=A1").build());

        HomePage first = Robolectric.buildActivity(HomePage.class).setup().get();

        Intent opened = nextStartedOf(first, URLNativeHandler.class.getName());
        assertEquals("qvcapp://proddetail?ProductNbr=A1", opened.getDataString());
        HomePage second = Robolectric.buildActivity(HomePage.class).setup().get();
        assertNull(nextStartedOf(second, URLNativeHandler.class.getName()));
    }

    /**
     * Drains the page's started activities in order and returns the first whose component class is
     * className, or null once none are left. Intents passed over are consumed too, and ones
     * without a component are skipped.
     */
    private static Intent nextStartedOf(HomePage page, String className) {
        Intent intent;
        while ((intent = shadowOf(page).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
