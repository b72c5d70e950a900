/*
 * Sends ACTION_SEARCH intents with the query "knife" to ProductSearchManager and checks what it
 * starts. A normal search must start ProductList with matching products. An answer that arrives
 * before the activity resumes must still start ProductList. A failed fallback search must start
 * only the error screen. The third test runs its own HttpServer and puts its address under
 * url-search in GlobalCommon.jaryAppSettings, then restores the settings and stops the server in
 * finally.
 */
package com.evtetra.ProductSearch;

import static com.evtetra.ProductDetail.Ui.find;
import static com.evtetra.ProductDetail.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.evtetra.ProductList.ProductList;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.UtilityQVC;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** A search from the system search box: the results come up in the product list. */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    @Test
    public void aSearchListsTheProductsThatMatch() {
        Intent search = new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), ProductSearchManager.class)
                .putExtra(SearchManager.QUERY, "knife");
        ProductSearchManager manager = Robolectric.buildActivity(ProductSearchManager.class, search).setup().get();

        // ProductList is started only after the search answers, so the queue of started intents is
        // polled.
        Intent results = waitFor(() -> shadowOf(manager).getNextStartedActivity());
        assertEquals(ProductList.class.getName(), results.getComponent().getClassName());
        // The intent the manager built is launched as it is, so the extras it passes are what load
        // the list.
        ProductList list = Robolectric.buildActivity(ProductList.class, results).setup().get();

        ListView rows = list.getListView();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 1);
        shadowOf(rows).populateItems();
        waitFor(() -> find(rows, "Chef's Knife Set"));
    }

    @Test
    public void aSearchAnsweredBeforeTheScreenResumesStillListsItsProducts() throws Exception {
        Intent search = new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), ProductSearchManager.class)
                .putExtra(SearchManager.QUERY, "knife");
        // Only create runs here; the sleep gives the search about a second to answer while the
        // activity is created but not yet started.
        ActivityController<ProductSearchManager> screen = Robolectric.buildActivity(ProductSearchManager.class, search).create();
        Thread.sleep(1000);
        // The rest of the lifecycle runs afterwards, and the earlier answer must still lead to
        // ProductList.
        ProductSearchManager manager = screen.start().resume().visible().get();

        Intent results = waitFor(() -> shadowOf(manager).getNextStartedActivity());
        assertEquals(ProductList.class.getName(), results.getComponent().getClassName());
    }

    @Test
    public void aFailedFallbackSearchOpensOnlyTheErrorScreen() throws Exception {
        // The search answers without a Search section, then the fallback search by query fails.
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer search = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        search.createContext("/", exchange -> {
            // The first request gets 200 with "{}", which has no Search section, and every later
            // request gets 500; the length 2 matches the two bytes written.
            exchange.sendResponseHeaders(requests.incrementAndGet() == 1 ? 200 : 500, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        search.start();
        // Loads the settings so that they can be copied in after the new url-search entry.
        UtilityQVC.LoadAppSettings(false);
        JSONArray settings = GlobalCommon.jaryAppSettings;
        // The new url-search entry comes first, followed by every setting loaded before.
        GlobalCommon.jaryAppSettings = new JSONArray().put(new JSONObject().put("key", "url-search")
                .put("value", "http://127.0.0.1:" + search.getAddress().getPort() + "/search"));
        for (int i = 0; i < settings.length(); i++) {
            GlobalCommon.jaryAppSettings.put(settings.get(i));
        }
        try {
            Intent query = new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), ProductSearchManager.class)
                    .putExtra(SearchManager.QUERY, "knife");
            ProductSearchManager manager = Robolectric.buildActivity(ProductSearchManager.class, query).setup().get();

            List<String> started = new ArrayList<>();
            Supplier<Boolean> errorShown = () -> {
                // Drains every queued intent into started, so any second screen started alongside
                // the error would be recorded too.
                for (Intent next; (next = shadowOf(manager).getNextStartedActivity()) != null; ) {
                    started.add(next.getComponent().getClassName());
                }
                return started.contains(com.evtetra.support.Error.class.getName());
            };
            waitFor(errorShown);
            // After the error shows, a short sleep, an idle and one more drain give any later
            // start a chance to appear before the checks.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            errorShown.get();
            // Exactly two requests are expected: the first search and the fallback search by
            // query.
            assertEquals(2, requests.get());
            // The manager must finish itself and must have started nothing but the error screen.
            assertTrue(manager.isFinishing());
            assertEquals(List.of(com.evtetra.support.Error.class.getName()), started);
        } finally {
            // jaryAppSettings is static, so the loaded settings are put back for later tests.
            GlobalCommon.jaryAppSettings = settings;
            search.stop(0);
        }
    }
}
