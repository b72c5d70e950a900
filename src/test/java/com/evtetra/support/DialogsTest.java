/*
 * Checks that Dialogs.showAlertOKCancel does not carry an answer over: after a first prompt is
 * confirmed with its positive button, a second call must return null rather than the first
 * prompt's answer.
 */
package com.evtetra.support;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The shared alert dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void anOkCancelPromptDoesNotReturnTheAnswerToAnEarlierOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialogs.showAlertOKCancel(activity, "Remove item", "Remove this item from your cart?");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click queued on the main looper, so any answer it records already
        // exists before the second prompt is shown.
        shadowOf(Looper.getMainLooper()).idle();

        // Nobody has answered the second prompt yet.
        assertNull(Dialogs.showAlertOKCancel(activity, "Empty cart", "Remove every item from your cart?"));
    }
}
