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
}
