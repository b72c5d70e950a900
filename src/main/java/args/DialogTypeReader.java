package args;

import android.os.Bundle;

/**
 * Reads which dialog its arguments ask for.
 */
public class DialogTypeReader {

    public int getDialogType(Bundle args) {
        return args.getInt("DIALOG_CODE");
    }
}
