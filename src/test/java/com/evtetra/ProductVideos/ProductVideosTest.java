/*
 * Checks the product videos screen against the shared stub server. The first test starts from a
 * product page: tapping Watch Videos must start ProductVideos, and that intent is then used to
 * build the screen. The test waits for the asynchronously filled list to show a known clip title.
 * The second test launches ProductVideos straight away for a product without clips and expects an
 * alert carrying the no_videos string.
 */
package com.evtetra.ProductVideos;

import static com.evtetra.ProductDetail.Ui.find;
import static com.evtetra.ProductDetail.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.evtetra.ProductDetail.Detail;
import com.evtetra.ProductDetail.DetailTest;
import com.evtetra.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** The product's videos, looked up on the video platform when the product page's Watch Videos is tapped. */
@RunWith(RobolectricTestRunner.class)
public class ProductVideosTest {

    @BeforeClass
    public static void startServer() {
        // The stub must be running before any activity fetches. The returned instance is not
        // needed here.
        StubServer.shared();
    }

    @Test
    public void watchVideosListsTheProductsClips() {
        Detail detail = DetailTest.open(DetailTest.product("A10001"));
        detail.findViewById(R.id.btnWatchVideos).performClick();
        // Robolectric records started activities instead of launching them, so the test builds
        // ProductVideos itself from this intent.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductVideos.class.getName(), open.getComponent().getClassName());

        ProductVideos videos = Robolectric.buildActivity(ProductVideos.class, open).setup().get();

        ListView list = videos.getListView();
        // The adapter is filled after a background lookup. waitFor polls until it holds at least
        // one clip.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 1);
        // Forces the ListView to create its row views so find can search their text.
        shadowOf(list).populateItems();
        waitFor(() -> find(list, "On-Air Presentation"));
    }

    @Test
    public void aProductWithoutClipsSaysSo() {
        // PRODUCT_NBR is the only extra given. For A10002 the lookup finds no clips.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProductVideos.class).putExtra("PRODUCT_NBR", "A10002");
        ProductVideos videos = Robolectric.buildActivity(ProductVideos.class, open).setup().get();

        AlertDialog none = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(videos.getString(R.string.no_videos), shadowOf(none).getMessage().toString());
    }
}
