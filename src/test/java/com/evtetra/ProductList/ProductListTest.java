/*
 * Drives ProductList in three modes chosen by intent extras: a category link (TargetKeyName and
 * TargetURL), a new search (SearchTerm and Search) and items recently on air. A direct check of
 * how ProductListJSON fills a group row follows. The screen tests wait for the list adapter,
 * populate its rows and read them with find. The search test swaps the JVM-wide default
 * ProxySelector to record any connection made on the main looper's thread, and always restores it
 * in finally.
 */
package com.evtetra.ProductList;

import static com.evtetra.ProductDetail.Ui.find;
import static com.evtetra.ProductDetail.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.evtetra.ProductDetail.Detail;
import com.evtetra.R;
import com.evtetra.support.UtilityQVC;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A category's product list, as a content link opens it, and a row opening the product; the items recently on air, by show. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    @Test
    public void aCategoryListsItsProductsAndARowOpensTheProduct() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProductList.class)
                .putExtra("TargetKeyName", "Class").putExtra("TargetURL", "ProductList.aspx?Class=KITCHEN&Page=1")
                .putExtra("strHeadline", "Kitchen & Food");
        ProductList list = Robolectric.buildActivity(ProductList.class, open).setup().get();

        ListView rows = list.getListView();
        // At least two products must load, because row 0 must be A10001 while Chef's Knife Set
        // must appear among the rows.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
        shadowOf(rows).populateItems();
        waitFor(() -> find(rows, "Chef's Knife Set"));
        // The btn01 button must not be shown on a category list.
        assertFalse(list.findViewById(R.id.btn01).isShown());

        // performItemClick(0) runs the list's item listener for the first row, which must start
        // Detail with that row's product number.
        shadowOf(rows).performItemClick(0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
        assertEquals("A10001", detail.getStringExtra("PRODUCT_NBR"));
    }

    @Test
    public void aNewSearchDownloadsOffTheMainThreadAndListsItsProducts() {
        List<String> fromMainThread = new CopyOnWriteArrayList<>();
        // Recording starts before the activity is created, so the very first request already goes
        // through the recording selector.
        ProxySelector proxies = recordMainThreadConnections(fromMainThread);
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ProductList.class)
                    .putExtra("SearchTerm", "New").putExtra("Search", "knife");
            ProductList list = Robolectric.buildActivity(ProductList.class, open).setup().get();

            ListView rows = list.getListView();
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 1);
            shadowOf(rows).populateItems();
            waitFor(() -> find(rows, "Chef's Knife Set"));
            // An empty list means no connection that consults the default ProxySelector, such as a
            // URL connection, was opened on the main thread.
            assertEquals(List.of(), fromMainThread);
        } finally {
            // The default selector is JVM-wide, so it is put back even when an assertion fails, or
            // later tests would still be recorded.
            ProxySelector.setDefault(proxies);
        }
    }

    @Test
    public void theItemsRecentlyOnAirListTheNewestShowsProductsThenThoseOfAShowPicked() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProductList.class).putExtra("ItemsRecentlyOnAir", "ItemsRecentlyOnAir");
        ProductList list = Robolectric.buildActivity(ProductList.class, open).setup().get();

        ListView rows = list.getListView();
        Spinner shows = (Spinner) list.findViewById(R.id.spViewItemsByShow);
        // The first adapter holds the recent items, and its first product must belong to the show
        // at spinner position 1.
        ListAdapter recent = waitFor(rows::getAdapter);
        assertEquals(shows.getItemAtPosition(1).toString(), ((ProductListProduct) recent.getItem(0)).strShowName);

        // A touch down is sent and bSpinnerReset must clear before setSelection, so the activity
        // handles the next selection with the flag cleared.
        shows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> !list.bSpinnerReset);
        shows.setSelection(shows.getCount() - 1); // the oldest show, not among the items of the last four hours
        // Returning null keeps waitFor polling until the list has a different adapter object from
        // recent.
        ListAdapter picked = waitFor(() -> rows.getAdapter() != recent ? rows.getAdapter() : null);
        assertEquals(shows.getItemAtPosition(shows.getCount() - 1).toString(), ((ProductListProduct) picked.getItem(0)).strShowName);
    }

    @Test
    public void aGroupRowShowsItsPriceRangeWhateverEntriesFollowIt() throws Exception {
        // The data is built by hand, so the parser runs without the server.
        ProductListData data = new ProductListData();
        // The group entry marked True carries prices and is followed by an entry marked False; the
        // row must keep the group's range despite that later entry.
        data.jaryProduct = new JSONArray("[{\"ProductNbr\": \"A10009\", \"QvcPrice\": \"0\", \"GroupProduct\": ["
                + "{\"value\": \"True\", \"MinPrice\": \"10\", \"MaxPrice\": \"20\"}, {\"value\": \"False\"}]}]");

        ProductListProduct row = new ProductListJSON().fillProductListData(data).aryProductListProduct.get(0);
        // The parser is expected to set iGroupItem to -1 for a group row.
        assertEquals(-1, row.iGroupItem);
        // The price becomes the two formatted bounds joined by " - ", for example 10 and 20, in
        // place of the listed price of 0.
        assertEquals(UtilityQVC.formatCurrency(10) + " - " + UtilityQVC.formatCurrency(20), row.strQvcPrice);
    }

    /** Records each address connected to from the main thread; returns the selector to put back. */
    public static ProxySelector recordMainThreadConnections(List<String> fromMainThread) {
        // The current default is saved and returned so that the caller can restore it.
        ProxySelector proxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // select runs on the thread that opens the connection, so checking the main
                // looper's thread here tells which connections started on the main thread.
                if (Looper.getMainLooper().isCurrentThread()) {
                    fromMainThread.add(uri.toString());
                }
                // NO_PROXY keeps every connection direct, so the only change is the recording.
                return List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return proxies;
    }
}
