/*
 * Walks the whole review flow for product A10002 through four screens: sign-in, the write form,
 * preview and thank-you. At each step the started intent is taken from the current activity and
 * used to build the next one. The helper next waits for that intent and checks its target class.
 * The preview's submit control must stop taking clicks as soon as it is tapped.
 */
package com.evtetra.Review;

import static com.evtetra.ProductDetail.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evtetra.ProductDetail.Detail;
import com.evtetra.ProductDetail.DetailTest;
import com.evtetra.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Writing a review from the product page: sign in, write, preview, post. */
@RunWith(RobolectricTestRunner.class)
public class WriteReviewTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    /**
     * Waits for the next recorded start, because some screens start the next one only after a
     * network reply. It asserts the target class and returns the intent for building that screen.
     * getNextStartedActivity removes the intent it returns.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void aSignedInCustomerPostsAReview() {
        Detail detail = DetailTest.open(DetailTest.product("A10002"));
        // The write-review row on a product page leads to sign-in first.
        detail.findViewById(R.id.rlWriteReview).performClick();

        WriteAReviewSignIn signIn = Robolectric.buildActivity(WriteAReviewSignIn.class, next(detail, WriteAReviewSignIn.class))
                .setup().get();
        ((EditText) signIn.findViewById(R.id.etCustomerEmail)).setText("pat@example.com");
        ((EditText) signIn.findViewById(R.id.etPassword)).setText("garden42");
        // The stub accepts these credentials, so sign-in goes on to WriteReview.
        signIn.findViewById(R.id.btnSignIn).performClick();

        WriteReview write = Robolectric.buildActivity(WriteReview.class, next(signIn, WriteReview.class)).setup().get();
        // Picks the fifth rating swatch and the first recommend swatch. Title and text are then
        // filled in before previewing.
        write.findViewById(R.id.ivReviewSwatch05).performClick();
        write.findViewById(R.id.ivRecommendSwatch01).performClick();
        ((EditText) write.findViewById(R.id.etWriteReviewTitle)).setText("Sharp for months");
        ((EditText) write.findViewById(R.id.etWriteReviewText)).setText("The edges held up through a season of daily cooking.");
        write.findViewById(R.id.ivWriteReviewPreview).performClick();

        PreviewReview preview = Robolectric.buildActivity(PreviewReview.class, next(write, PreviewReview.class)).setup().get();
        View submit = preview.findViewById(R.id.ivPreviewReviewContinue);
        submit.performClick();
        // Turned off on the UI thread as the post starts, so a quick second tap cannot post it again.
        assertFalse(submit.isClickable());

        // The thank-you screen starts only after the post has gone through.
        next(preview, WriteReviewThankYou.class);
    }
}
