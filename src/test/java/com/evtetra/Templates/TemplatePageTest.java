/*
 * Builds template pages from CMS panels served by the stub and checks that each control opens its
 * target. Promos open a product list or a product. A panel's product list opens a product, even
 * when another control follows the list. The product group tests check that downloads stay off the
 * main thread, that pictures get pulled and that a tapped product opens. For these, servingAGroup
 * starts a local HTTP server with a two-product group and temporarily points the
 * url-product-format setting at it. Both the setting and the server are restored afterwards.
 */
package com.evtetra.Templates;

import static com.evtetra.EULA.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtetra.ProductDetail.Detail;
import com.evtetra.ProductList.ProductList;
import com.evtetra.ProductList.ProductListProduct;
import com.evtetra.ProductList.ProductListTest;
import com.evtetra.R;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.UtilityQVC;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A CMS template page: the server's panel built into its controls (promos, a product list), each opening its target. */
@RunWith(RobolectricTestRunner.class)
public class TemplatePageTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    @Test
    public void thePanelsPromosOpenTheirProductListAndProduct() {
        // TargetURL picks the panel the page loads, GIFTS here.
        Intent intent = new Intent().putExtra("TargetURL", "Content.aspx?Panel=GIFTS").putExtra("Headline", "Gift Ideas");
        T_Activity page = Robolectric.buildActivity(T_Activity.class, intent).setup().get();

        LinearLayout screen = (LinearLayout) page.findViewById(R.id.llScreenLayout);
        // The local find returns null until the promo text exists, and waitFor hands back the view
        // once found.
        View cook = waitFor(() -> find(screen, "For the Cook"));
        ((View) cook.getParent()).performClick();
        Intent list = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductList.class.getName(), list.getComponent().getClassName());
        // The kitchen promo's target is passed on unchanged as the product list's TargetURL.
        assertEquals("ProductList.aspx?Class=KITCHEN&Page=1", list.getStringExtra("TargetURL"));

        ((View) find(screen, "The Cardigan").getParent()).performClick();
        Intent product = shadowOf(page).getNextStartedActivity();
        assertEquals(Detail.class.getName(), product.getComponent().getClassName());
        assertEquals("B20001", product.getStringExtra("PRODUCT_NBR"));
    }

    @Test
    public void thePanelsProductListOpensAProduct() {
        T_Activity page = Robolectric.buildActivity(T_Activity.class, new Intent().putExtra("TargetURL", "Content.aspx?Panel=GIFTS"))
                .setup().get();

        // Returns the list only once it has items. Before the panel has been built the view or its
        // adapter may be missing.
        ListView products = waitFor(() -> {
            ListView list = (ListView) page.findViewById(android.R.id.list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null;
        });
        shadowOf(products).populateItems();
        int row = shadowOf(products).findIndexOfItemContainingText("Stoneware Casserole Dish");
        shadowOf(products).performItemClick(row);

        Intent product = shadowOf(page).getNextStartedActivity();
        assertEquals(Detail.class.getName(), product.getComponent().getClassName());
        assertEquals("A10001", product.getStringExtra("PRODUCT_NBR"));
    }

    @Test
    public void aProductListBeforeAnotherControlStillShowsItsProducts() {
        // In the COOKWARE panel the product list comes before another control. Its rows must still
        // be filled.
        T_Activity page = Robolectric.buildActivity(T_Activity.class, new Intent().putExtra("TargetURL", "Content.aspx?Panel=COOKWARE"))
                .setup().get();

        ListView products = waitFor(() -> {
            ListView list = (ListView) page.findViewById(android.R.id.list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null;
        });
        shadowOf(products).populateItems();
        assertTrue(shadowOf(products).findIndexOfItemContainingText("Stoneware Casserole Dish") >= 0);
    }

    @Test
    public void aProductGroupListDownloadsOffTheMainThread() {
        // Connections may be recorded from several threads, so the list must be safe for
        // concurrent adds.
        List<String> fromMainThread = new CopyOnWriteArrayList<>();
        // Returns the previous ProxySelector, which the finally block puts back even when the
        // assertion fails.
        ProxySelector proxies = ProductListTest.recordMainThreadConnections(fromMainThread);
        try {
            TC_ListActivity group = Robolectric.buildActivity(TC_ListActivity.class, new Intent().putExtra("Product Group", "A10001"))
                    .setup().get();
            waitFor(() -> group.getListAdapter());
            // An empty list means no connection was opened on the main thread while the group
            // loaded.
            assertEquals(List.of(), fromMainThread);
        } finally {
            ProxySelector.setDefault(proxies);
        }
    }

    @Test
    public void aProductGroupListPullsItsProductsPictures() throws Exception {
        servingAGroup(() -> {
            // A plain ListActivity host checks TC_ProductList on its own. It is built from an
            // empty JSON object, so it has only the Product Group extra to go on.
            ListActivity host = Robolectric.buildActivity(ListActivity.class, new Intent().putExtra("Product Group", "G10001")).setup().get();
            new TC_ProductList(host).buildYourself(new JSONObject(), host.getWindowManager().getDefaultDisplay());
            assertPicturesPulled(host);

            // The same check through TC_ListActivity, which loads the group itself.
            assertPicturesPulled(Robolectric.buildActivity(TC_ListActivity.class, new Intent().putExtra("Product Group", "G10001")).setup().get());
        });
    }

    @Test
    public void aProductGroupListOpensTheTappedProduct() throws Exception {
        servingAGroup(() -> {
            TC_ListActivity group = Robolectric.buildActivity(TC_ListActivity.class, new Intent().putExtra("Product Group", "G10001")).setup().get();
            // Waits for exactly the two component products of the served group before tapping.
            ListView products = waitFor(() -> group.getListAdapter() != null && group.getListAdapter().getCount() == 2 ? group.getListView() : null);
            shadowOf(products).populateItems();
            shadowOf(products).performItemClick(shadowOf(products).findIndexOfItemContainingText("Chef's Knife Set"));

            Intent product = shadowOf(group).getNextStartedActivity();
            assertEquals(Detail.class.getName(), product.getComponent().getClassName());
            assertEquals("A10002", product.getStringExtra("PRODUCT_NBR"));
        });
    }

    /**
     * Waits until both rows exist and each reports its images pulled. Returning the list or null
     * gives waitFor its stop condition.
     */
    private static void assertPicturesPulled(ListActivity list) {
        waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == 2
                && ((ProductListProduct) list.getListAdapter().getItem(0)).bImagesPulled
                && ((ProductListProduct) list.getListAdapter().getItem(1)).bImagesPulled ? list : null);
    }

    /** Serves a group of two products at the address url-product-format gives while the check runs. */
    private static void servingAGroup(Runnable check) throws Exception {
        // A group product G10001 whose ComponentProducts hold A10001 and A10002, both marked
        // available.
        byte[] group = ("{\"Product\": {\"ProductNbr\": \"G10001\", \"GroupProduct\": [{\"value\": \"True\"}], \"ComponentProducts\": [{\"Product\": ["
                + "{\"ProductNbr\": \"A10001\", \"ShortDesc\": \"Stoneware Casserole Dish\", \"Availability\": [{\"Available\": \"True\"}]},"
                + "{\"ProductNbr\": \"A10002\", \"ShortDesc\": \"Chef's Knife Set\", \"Availability\": [{\"Available\": \"True\"}]}]}]}}")
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back below for the setting.
        HttpServer groups = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        groups.createContext("/", exchange -> {
            // The exact length is sent, so the client reads a fixed-length body.
            exchange.sendResponseHeaders(200, group.length);
            exchange.getResponseBody().write(group);
            exchange.close();
        });
        groups.start();
        // Loads the normal settings first so that they can be copied after the new entry.
        UtilityQVC.LoadAppSettings(false);
        JSONArray settings = GlobalCommon.jaryAppSettings;
        // The url-product-format entry is put first, ahead of all the loaded entries. The two %@
        // markers are left for the app to fill.
        GlobalCommon.jaryAppSettings = new JSONArray().put(new JSONObject().put("key", "url-product-format")
                .put("value", "http://127.0.0.1:" + groups.getAddress().getPort() + "/product?Product=%@%@"));
        for (int i = 0; i < settings.length(); i++) {
            GlobalCommon.jaryAppSettings.put(settings.get(i));
        }
        try {
            check.run();
        } finally {
            // Puts the original array back and stops the server even when the check throws, so
            // later tests see the normal settings.
            GlobalCommon.jaryAppSettings = settings;
            groups.stop(0);
        }
    }

    /**
     * Returns the first view whose text contains the given text, ignoring case, or null. waitFor
     * relies on that null to keep polling.
     */
    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }
}
