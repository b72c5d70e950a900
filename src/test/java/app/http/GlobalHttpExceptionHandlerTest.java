/*
 * Checks which failures GlobalHttpExceptionHandler takes over. Among the cases here, handle
 * returns true only for a non-retryable 412 API error, and it then shows an AlertDialog whose
 * message includes the number returned by one of the dialog factory's suppliers. A non-retryable
 * 404, a retryable 503 and a plain IllegalStateException all return false and show nothing, which
 * leaves them to the caller.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import api.ApiHttpException;
import app.dialog.ErrorDialogFactoryProvider;
import args.DeliveryInfo;
import com.evtetra.common.model.dto.GenericError;
import dialogs.ItemRepository;
import dialogs.OrderSummary;

@RunWith(RobolectricTestRunner.class)
public class GlobalHttpExceptionHandlerTest {

    private static ApiHttpException error(int status, boolean retryable) {
        // Builds an API exception with a fixed generic error and null second argument; only the
        // HTTP status and the retry flag differ between cases.
        return new ApiHttpException(new GenericError("E", "failed"), null, status, retryable);
    }

    @Test
    public void nonRetryableServerErrorsShowTheServiceErrorDialogAndOthersAreLeftToTheCaller() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OrderSummary dialogs = new OrderSummary(ErrorDialogFactoryProvider.create(DeliveryInfo::new,
                () -> activity, ItemRepository::new, () -> () -> { }, builder.DialogBuilderFactory::new,
                () -> () -> "1-800-555-0100", () -> action -> { }).get());
        GlobalHttpExceptionHandler handler = new GlobalHttpExceptionHandler(dialogs, new DialogResultReader());

        assertFalse(handler.handle(error(404, false)));
        assertFalse(handler.handle(error(503, true)));
        assertFalse(handler.handle(new IllegalStateException()));
        // No dialog has appeared yet, so none of the three false results touched the UI.
        assertNull(ShadowDialog.getLatestDialog());

        assertTrue(handler.handle(error(412, false)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Something went wrong. Please call us at 1-800-555-0100.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
