package com.evtetra.ProductSearch;

import static com.evtetra.ProductDetail.Ui.find;
import static com.evtetra.ProductDetail.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.widget.ListView;

import com.evtetra.ProductList.ProductList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

        Intent results = waitFor(() -> shadowOf(manager).getNextStartedActivity());
        assertEquals(ProductList.class.getName(), results.getComponent().getClassName());
        ProductList list = Robolectric.buildActivity(ProductList.class, results).setup().get();

        ListView rows = list.getListView();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 1);
        shadowOf(rows).populateItems();
        waitFor(() -> find(rows, "Chef's Knife Set"));
    }
}
