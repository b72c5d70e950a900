package dialogs;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Shows the dialog that its arguments ask for, built by the dialog factory.
 */
public class OrderSummary {

    private final AppServices dialogFactory;

    public OrderSummary(AppServices dialogFactory) {
        this.dialogFactory = dialogFactory;
    }

    /**
     * Returns false when the factory builds no dialog for the arguments.
     */
    public boolean showDialog(Bundle args) {
        Dialog dialog = dialogFactory.createDialog(args);
        if (dialog == null) {
            return false;
        }
        dialog.show();
        return true;
    }
}
