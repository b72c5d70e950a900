package app.dialogbuilder;

import android.content.Context;

/**
 * Creates a dialog builder in the given theme.
 */
public class DialogBuilderFactory {

    public DialogBuilder createBuilder(Context context, int themeResId) {
        return new DialogBuilder(context, themeResId);
    }
}
