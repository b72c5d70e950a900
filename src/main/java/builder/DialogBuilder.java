package builder;

import android.content.Context;

/**
 * The app's dialog builder as the error and password dialogs name it.
 */
public class DialogBuilder extends app.dialogbuilder.DialogBuilder {

    public DialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }
}
