/*
 * Builds error and password dialogs from factories in a Robolectric activity, shows them and
 * clicks their buttons. It checks the message text, the results published to the item
 * repositories, and the call action. The DIALOG_CODE in the argument Bundle picks the dialog, and
 * a code a factory does not handle yields null. Results reach the test through the repositories'
 * subjects, either to a list the test subscribes or to a CallUsResultHandler.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import app.dialog2.CallUsResultHandler;
import app.dialogbuilder.DialogBuilderFactory;
import app.http.DialogResultReader;
import args.DeliveryInfo;
import args.DialogTypeReader;
import dialogs.ItemRepository;

@RunWith(RobolectricTestRunner.class)
public class ErrorDialogsTest {

    private AppCompatActivity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() runs the activity through its lifecycle so that dialogs have a live window to
        // attach to.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static Bundle args(int code) {
        Bundle args = new Bundle();
        args.putInt("DIALOG_CODE", code);
        return args;
    }

    /**
     * Reads the platform message view, which exists only after the dialog has been shown.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling the main looper runs the posted click work before the test checks events or
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callUsDialogPublishesItsResultAndTheHandlerPlacesTheCall() {
        // Fully qualified because this repository type differs from the imported
        // dialogs.ItemRepository used by the other tests.
        app.dialogs.ItemRepository results = new app.dialogs.ItemRepository();
        // The handler's call action just records "call" in events.
        CallUsResultHandler handler = new CallUsResultHandler(new DialogResultReader(), () -> events.add("call"));
        // Every published result goes to the handler, so a click that publishes the call-us result
        // starts the call.
        results.getResultSubject().subscribe(handler::handleResult);
        app.dialog2.ErrorDialogFactory factory = app.dialog2.ErrorDialogFactory_Factory.create(
                () -> activity, DialogResultReader::new, () -> results, () -> () -> "1-800-555-0100",
                DialogBuilderFactory::new).get();

        // Code 45 gives the call-us dialog, and its message carries the number from the supplier.
        AlertDialog dialog = (AlertDialog) factory.createDialog(args(45));
        dialog.show();
        assertEquals("Please call customer service at 1-800-555-0100.", message(dialog));

        // The negative button leaves events empty.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of(), events);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("call"), events);
        // This factory has no dialog for code 46.
        assertNull(factory.createDialog(args(46)));
    }

    @Test
    public void errorDialogsPublishTheButtonTheUserPicked() {
        ItemRepository results = new ItemRepository();
        List<Bundle> published = new ArrayList<>();
        results.getSubject().subscribe(published::add);
        ErrorDialogFactory factory = ErrorDialogFactoryProvider.create(DeliveryInfo::new, () -> activity,
                () -> results, () -> () -> events.add("call"), builder.DialogBuilderFactory::new,
                () -> () -> "1-800-555-0100", () -> events::add).get();

        // Code 128 gives the retry dialog, whose negative button publishes GO_BACK.
        AlertDialog retry = (AlertDialog) factory.createDialog(args(128));
        retry.show();
        assertEquals("Something went wrong. Try again, or call us at 1-800-555-0100.", message(retry));
        click(retry, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("GO_BACK", published.get(0).getString("DIALOG_RESULT"));

        // Close goes through publishResult, which adds the text of the button picked.
        AlertDialog service = (AlertDialog) factory.createDialog(args(42));
        service.show();
        click(service, DialogInterface.BUTTON_POSITIVE);
        assertEquals("OK", published.get(1).getString("DIALOG_RESULT"));
        assertEquals("Close", published.get(1).getString("DIALOG_SELECTED_BUTTON_TEXT_KEY"));

        // Call us publishes without a result of its own, then calls.
        service = (AlertDialog) factory.createDialog(args(52));
        service.show();
        click(service, DialogInterface.BUTTON_NEGATIVE);
        assertNull(published.get(2).getString("DIALOG_RESULT"));
        // The call action ran once, from this dialog only.
        assertEquals(List.of("call"), events);
        // This factory has no dialog for code 1.
        assertNull(factory.createDialog(args(1)));
    }

    @Test
    public void passwordDialogsAcknowledgeWithTheirOwnResultAndValidationPublishesNothing() {
        ItemRepository results = new ItemRepository();
        List<String> published = new ArrayList<>();
        results.getSubject().subscribe(bundle -> published.add(bundle.getString("DIALOG_RESULT")));
        PasswordDialogFactory factory = PasswordDialogFactoryProvider.create(DialogTypeReader::new,
                () -> activity, () -> results, builder.DialogBuilderFactory::new).get();

        // Code 123 acknowledges with its own argument name as the result.
        AlertDialog blacklisted = (AlertDialog) factory.createDialog(args(123));
        blacklisted.show();
        click(blacklisted, DialogInterface.BUTTON_POSITIVE);
        // The code 53 validation dialog publishes nothing when confirmed, so the list ends with a
        // single entry.
        AlertDialog validation = (AlertDialog) factory.createDialog(args(53));
        validation.show();
        click(validation, DialogInterface.BUTTON_POSITIVE);

        assertEquals(List.of("CREATE_PASSWORD_BLACKLISTED_PASSWORD_ERROR_DIALOG_ARGUMENT"), published);
    }
}
