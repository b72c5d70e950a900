/*
 * Opens the reviews list from product A10001's customer reviews row and checks that individual
 * reviews appear in it. The intent Detail queues is used to build Reviews, a list activity, and
 * the test waits for the list to fill before searching its rows.
 */
package com.evtetra.ProductDetail;

import static com.evtetra.ProductDetail.Ui.find;
import static com.evtetra.ProductDetail.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evtetra.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The product's reviews, opened from its page. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    @Test
    public void theReviewsListShowsEachReview() {
        Detail detail = DetailTest.open(DetailTest.product("A10001"));
        detail.findViewById(R.id.llCustomerReviewsLayout).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Reviews.class.getName(), open.getComponent().getClassName());

        Reviews reviews = Robolectric.buildActivity(Reviews.class, open).setup().get();

        // The adapter must be set and the list must hold more than three entries before the rows
        // are searched.
        waitFor(() -> reviews.getListAdapter() != null && reviews.getListView().getCount() > 3);
        // Robolectric does not lay out list rows by itself; populateItems creates the child views
        // so that find can read their text.
        shadowOf(reviews.getListView()).populateItems();
        waitFor(() -> find(reviews.getListView(), "Pretty and sturdy"));
        waitFor(() -> find(reviews.getListView(), "Perfect for lasagna"));
    }
}
