package dialog;

import android.content.Context;

import app.dialogbuilder.DialogBuilder;

/**
 * Creates dialog builders for the product page: in the default dialog theme or in a given one.
 */
public class DialogBuilderFactory {

    public DialogBuilder create(Context context) {
        return createThemed(context, 0);
    }

    public DialogBuilder createThemed(Context context, int themeResId) {
        return new DialogBuilder(context, themeResId);
    }
}
