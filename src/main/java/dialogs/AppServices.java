package dialogs;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Builds the dialog that the arguments ask for, or null when it builds none for them.
 */
public interface AppServices {

    Dialog createDialog(Bundle args);
}
