package app.http;

import android.os.Bundle;

/**
 * Reads what a dialog's buttons wrote into its result Bundle.
 */
public class DialogResultReader {

    public String getDialogResult(Bundle result) {
        return result.getString("DIALOG_RESULT");
    }

    public int getDialogCode(Bundle args) {
        return args.getInt("DIALOG_CODE");
    }

    /**
     * The arguments of the service error dialog (code 42), for a server error that is not retried.
     */
    public Bundle createDialog() {
        Bundle args = new Bundle();
        args.putInt("DIALOG_CODE", 42);
        return args;
    }
}
