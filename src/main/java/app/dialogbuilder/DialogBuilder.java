/*
 * Wraps one platform AlertDialog.Builder and forwards each chained setter to it, returning itself
 * so calls can chain. Several methods are aliases that only call another one. create() or
 * showDialog() ends the chain with the built dialog.
 */
package app.dialogbuilder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the app's alert dialogs: the primary button is the positive one, the secondary the
 * negative and the tertiary the neutral one.
 */
public class DialogBuilder {

    /**
     * Every setter writes into this one builder, so a later call for the same slot replaces the
     * earlier value.
     */
    private final AlertDialog.Builder builder;

    public DialogBuilder(Context context, int themeResId) {
        this.builder = new AlertDialog.Builder(context, themeResId);
    }

    public DialogBuilder title(int titleResId) {
        builder.setTitle(titleResId);
        return this;
    }

    /**
     * This and the other alias methods below only delegate, so behaviour must be changed in the
     * method they call.
     */
    public DialogBuilder titleRes(int titleResId) {
        return title(titleResId);
    }

    public DialogBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public DialogBuilder message(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public DialogBuilder message(int messageResId) {
        builder.setMessage(messageResId);
        return this;
    }

    public DialogBuilder messageRes(int messageResId) {
        return message(messageResId);
    }

    public DialogBuilder cancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public DialogBuilder primaryButton(int textResId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textResId, listener);
        return this;
    }

    public DialogBuilder positiveButton(int textResId, DialogInterface.OnClickListener listener) {
        return primaryButton(textResId, listener);
    }

    public DialogBuilder setPositiveButton(int textResId, DialogInterface.OnClickListener listener) {
        return primaryButton(textResId, listener);
    }

    public DialogBuilder secondaryButton(int textResId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textResId, listener);
        return this;
    }

    public DialogBuilder negativeButton(int textResId, DialogInterface.OnClickListener listener) {
        return secondaryButton(textResId, listener);
    }

    public DialogBuilder setNegativeButton(int textResId, DialogInterface.OnClickListener listener) {
        return secondaryButton(textResId, listener);
    }

    /**
     * The neutral button has only this one entry point, with no alias.
     */
    public DialogBuilder tertiaryButton(int textResId, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(textResId, listener);
        return this;
    }

    /**
     * create() builds without showing, while showDialog() builds and shows through
     * AlertDialog.Builder.show. Both read the values set so far, so call the setters first.
     */
    public Dialog create() {
        return builder.create();
    }

    public Dialog showDialog() {
        return builder.show();
    }
}
