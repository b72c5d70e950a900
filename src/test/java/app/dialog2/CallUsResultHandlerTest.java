/*
 * Checks that CallUsResultHandler starts a call only when the bundle's DIALOG_RESULT is
 * CALL_US_RESULT. Any other result leaves the call count unchanged.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.http.DialogResultReader;

@RunWith(RobolectricTestRunner.class)
public class CallUsResultHandlerTest {

    /**
     * Incremented by the call action the factory receives, so it counts the calls started.
     */
    private int calls;

    private Bundle result(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("DIALOG_RESULT", value);
        return bundle;
    }

    @Test
    public void callUsResultStartsACallAndOtherResultsDoNot() {
        CallUsResultHandler handler = CallUsResultHandler_Factory.create(
                DialogResultReader::new, () -> () -> calls++).get();

        handler.handleResult(result("CALL_US_RESULT"));
        assertEquals(1, calls);

        // A different result string leaves calls at 1.
        handler.handleResult(result("FORGOT_PASSWORD_RESULT"));
        assertEquals(1, calls);
    }
}
