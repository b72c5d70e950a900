/*
 * Opens the gallery from a product's image and checks its thumbnail adapter. Both tests load
 * product B20001 through DetailTest.open, click the image area, build ProductGallery from the
 * queued intent and wait until the adapter reports three images. The second test also checks that
 * the adapter reuses a view passed back to it.
 */
package com.evtetra.ProductDetail;

import static com.evtetra.ProductDetail.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Gallery;

import com.evtetra.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The photo gallery the product image opens. */
@RunWith(RobolectricTestRunner.class)
public class ProductGalleryTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    @Test
    public void theGalleryHoldsEachOfTheProductsImages() {
        Detail detail = DetailTest.open(DetailTest.product("B20001"));
        detail.findViewById(R.id.ProductImageLayout).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductGallery.class.getName(), open.getComponent().getClassName());

        ProductGallery gallery = Robolectric.buildActivity(ProductGallery.class, open).setup().get();

        Gallery thumbs = (Gallery) gallery.findViewById(R.id.gallery);
        // The adapter is set only after the images load, so it is checked for null before its
        // count is read; 3 is the image count the test expects for B20001.
        waitFor(() -> thumbs.getAdapter() != null && thumbs.getAdapter().getCount() == 3);
    }

    @Test
    public void aRecycledThumbnailShowsTheNextImage() {
        Detail detail = DetailTest.open(DetailTest.product("B20001"));
        detail.findViewById(R.id.ProductImageLayout).performClick();
        ProductGallery gallery = Robolectric.buildActivity(ProductGallery.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        Gallery thumbs = (Gallery) gallery.findViewById(R.id.gallery);
        waitFor(() -> thumbs.getAdapter() != null && thumbs.getAdapter().getCount() == 3);

        // A null convertView makes the adapter create a fresh view for position 0.
        View first = thumbs.getAdapter().getView(0, null, thumbs);
        // Handing that view back as convertView for position 2 must return the same object, so the
        // adapter rebinds it instead of creating another.
        assertSame(first, thumbs.getAdapter().getView(2, first, thumbs));
    }
}
