/*
 * Drives URLNativeHandler with a VIEW intent for PRODUCT_LINK. After the agree button in EulaPage
 * is clicked, the handler ends up starting Detail with PRODUCT_NBR taken from the link's
 * ProductNbr value. Before that, the handler starts EulaPage and finishes, and agreeing there
 * starts URLNativeHandler again with the same data and the original extras.
 */
package com.evtetra.web;

import static com.evtetra.EULA.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.evtetra.EULA.EulaPage;
import com.evtetra.ProductDetail.Detail;
import com.evtetra.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The deep-link entry: an app link opens its screen once the settings are loaded, and only behind the EULA. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private static final Uri PRODUCT_LINK = Uri.parse("qvcapp:proddetail?ProductNbr=A10001");

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    @Test
    public void anAppLinkOpensItsProduct() {
        EulaPage eula = Robolectric.buildActivity(EulaPage.class).setup().get();
        eula.findViewById(R.id.btnAgreed).performClick();
        // Drops the activity EulaPage starts after agreement, since only what the handler starts
        // is checked.
        shadowOf(eula).getNextStartedActivity();

        URLNativeHandler handler = Robolectric.buildActivity(URLNativeHandler.class, new Intent(Intent.ACTION_VIEW, PRODUCT_LINK))
                .setup().get();

        // Polled because the handler starts Detail after work that outlasts setup, so a direct
        // read could still find nothing.
        Intent next = waitFor(() -> shadowOf(handler).getNextStartedActivity());
        assertEquals(Detail.class.getName(), next.getComponent().getClassName());
        assertEquals("A10001", next.getStringExtra("PRODUCT_NBR"));
    }

    @Test
    public void aLinkBeforeTheEulaIsAcceptedGoesThroughTheEulaFirst() {
        URLNativeHandler handler = Robolectric.buildActivity(URLNativeHandler.class,
                new Intent(Intent.ACTION_VIEW, PRODUCT_LINK).putExtra("campaign", "winter")).setup().get();

        // Read at once, because the detour to the EULA happens during setup.
        Intent toEula = shadowOf(handler).getNextStartedActivity();
        assertEquals(EulaPage.class.getName(), toEula.getComponent().getClassName());
        assertTrue(handler.isFinishing());
        // Built from the handler's intent, so the EULA holds the link and the extras it must send
        // back.
        EulaPage eula = Robolectric.buildActivity(EulaPage.class, toEula).setup().get();
        eula.findViewById(R.id.btnAgreed).performClick();

        Intent back = shadowOf(eula).getNextStartedActivity();
        assertEquals(URLNativeHandler.class.getName(), back.getComponent().getClassName());
        assertEquals(PRODUCT_LINK, back.getData());
        assertEquals("winter", back.getStringExtra("campaign"));
    }
}
