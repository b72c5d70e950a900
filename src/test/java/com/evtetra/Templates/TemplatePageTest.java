package com.evtetra.Templates;

import static com.evtetra.EULA.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtetra.ProductDetail.Detail;
import com.evtetra.ProductList.ProductList;
import com.evtetra.R;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
        Intent intent = new Intent().putExtra("TargetURL", "Content.aspx?Panel=GIFTS").putExtra("Headline", "Gift Ideas");
        T_Activity page = Robolectric.buildActivity(T_Activity.class, intent).setup().get();

        LinearLayout screen = (LinearLayout) page.findViewById(R.id.llScreenLayout);
        View cook = waitFor(() -> find(screen, "For the Cook"));
        ((View) cook.getParent()).performClick();
        Intent list = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductList.class.getName(), list.getComponent().getClassName());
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
        List<String> fromMainThread = new CopyOnWriteArrayList<>();
        ProxySelector proxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (Looper.getMainLooper().isCurrentThread()) {
                    fromMainThread.add(uri.toString());
                }
                return List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            TC_ListActivity group = Robolectric.buildActivity(TC_ListActivity.class, new Intent().putExtra("Product Group", "A10001"))
                    .setup().get();
            waitFor(() -> group.getListAdapter());
            assertEquals(List.of(), fromMainThread);
        } finally {
            ProxySelector.setDefault(proxies);
        }
    }

    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }
}
