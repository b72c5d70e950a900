/*
 * Checks the component QvcApplication holds: it exists once the application is up. The
 * SplashComponent.Builder it hands out throws IllegalStateException when built without an
 * ActivityModule, but builds once it is given one for a SplashActivity.
 */
package di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import app.fullscreen.QvcApplication;

import com.evtetra.Home.SplashActivity;

import components.SplashComponent;

import app.di.factories.ActivityModule;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The component the Application builds at its start, as the screens ask it for theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    @Test
    public void theComponentBuiltAtStartHandsAScreenABuilderThatNeedsItsActivity() {
        // The cast holds only because the application in the test runtime is a QvcApplication.
        QvcApplication application = (QvcApplication) RuntimeEnvironment.getApplication();
        assertNotNull(QvcApplication.getAppComponent());
        SplashComponent.Builder builder = (SplashComponent.Builder) application.getComponent(SplashComponent.Builder.class);
        try {
            builder.build();
            fail("a screen's component is built for its activity only");
        } catch (IllegalStateException expected) {
        }
        // The activity is only constructed and no lifecycle callback runs; the instance alone is
        // enough for ActivityModule.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        assertNotNull(builder.activityModule(new ActivityModule(splash)).build());
    }
}
