/*
 * Drives the live TV screen against the shared stub server. The first test checks that the stream
 * URL comes from the channel in the settings. It then opens the channel dialog from the last
 * action bar view and picks the second row. Afterwards the player and the saved settings must both
 * have switched to Q2. The second test waits for the recently-on-air list and checks the first
 * item's show name and that the error text stays hidden.
 */
package com.evtetra.QVCTV;

import static com.evtetra.EULA.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import com.evtetra.Channels.ChannelUtils;
import com.evtetra.ProductList.ProductListProduct;
import com.evtetra.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** Live TV: the stream of the channel in the settings, another channel picked from the channel button, and the items recently on air. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Kept so the expected stream URLs can be built from the stub's base address.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.shared();
    }

    @Test
    public void liveTvPlaysTheChannelPickedWithTheChannelButton() {
        Video video = Robolectric.buildActivity(Video.class).setup().get();
        VideoView player = (VideoView) video.findViewById(R.id.vvVideo);
        // The channel held in settings when the screen opens streams QVC.m3u8 from the stub.
        assertEquals(server.baseUrl() + "/video/QVC.m3u8", shadowOf(player).getVideoURIString());

        ViewGroup actionBar = (ViewGroup) video.getSupportActionBar().getCustomView();
        // The channel button is the last child of the custom action bar view.
        actionBar.getChildAt(actionBar.getChildCount() - 1).performClick();
        AlertDialog channels = waitFor(ShadowAlertDialog::getLatestAlertDialog);
        ListView list = (ListView) channels.findViewById(R.id.listViewChannels);
        // Rows must be created before getChildAt can return them.
        shadowOf(list).populateItems();
        // Index 1 is the second channel in the dialog, Q2.
        list.getChildAt(1).performClick();

        assertEquals(server.baseUrl() + "/video/Q2.m3u8", shadowOf(player).getVideoURIString());
        // Picking a channel also writes it back to settings, so later reads give Q2 as the sales
        // division.
        assertEquals("Q2", ChannelUtils.getChannelDataEntryFromSettings(video).getSalesDivision());
    }

    @Test
    public void liveTvListsTheItemsOfTheShowsRecentlyOnAir() {
        Video video = Robolectric.buildActivity(Video.class).setup().get();
        // waitFor keeps calling getListAdapter until the list has been set after its download.
        ListAdapter products = waitFor(video::getListAdapter);
        // The show name is one of the two stub shows, followed by a newline and more text.
        assertTrue(((ProductListProduct) products.getItem(0)).strShowName.matches("(In the Kitchen|Fashion Hour)\n.*"));
        assertEquals(View.INVISIBLE, video.findViewById(R.id.txtIroaError).getVisibility());
    }
}
