/*
 * Creates the dialog for one of three password error types read from the result Bundle; each has a
 * single OK button. Types 124 and 123 acknowledge by writing their own DIALOG_RESULT string into
 * that Bundle and emitting it on the ItemRepository's subject. Type 53 closes through an empty
 * handler, so nothing is emitted. Any other type returns null.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.res.DimenIds;
import app.res.ResourceIds;

import dialogs.AppServices;
import dialogs.ItemRepository;

import builder.DialogBuilder;
import builder.DialogBuilderFactory;

import args.DialogTypeReader;

public class PasswordDialogFactory implements AppServices {
    private final DialogTypeReader errorMessageProvider;
    private final AppCompatActivity dialogBuilder;
    private final ItemRepository resultSubject;
    private final DialogBuilderFactory dialogFactory;

    public PasswordDialogFactory(DialogTypeReader errorMessageProvider, AppCompatActivity dialogBuilder,
                                 ItemRepository resultSubject, DialogBuilderFactory dialogFactory) {
        this.errorMessageProvider = errorMessageProvider;
        this.dialogBuilder = dialogBuilder;
        this.resultSubject = resultSubject;
        this.dialogFactory = dialogFactory;
    }

    @Override
    public Dialog createDialog(Bundle outResult) {
        int code = errorMessageProvider.getDialogType(outResult);

        // Created before the switch, so a builder is made even for unknown types.
        DialogBuilder builder = dialogFactory.create(dialogBuilder, DimenIds.dialogStyle);
        // Each case returns its created dialog directly, so there is no fall-through. Unmatched
        // codes reach the null return.
        switch (code) {
            case 124:
                return builder
                        .messageRes(ResourceIds.missingPasswordMessage)
                        .setPositiveButton(ResourceIds.ok,
                                (dialog, which) -> onMissingAck(outResult, dialog, which))
                        .create();
            case 123:
                return builder
                        .titleRes(ResourceIds.blacklistedPasswordTitle)
                        .messageRes(ResourceIds.blacklistedPasswordMessage)
                        .setPositiveButton(ResourceIds.ok,
                                (dialog, which) -> onBlacklistedAck(outResult, dialog, which))
                        .create();
            // The empty handler means subscribers never hear that this dialog was acknowledged.
            case 53:
                return builder
                        .messageRes(ResourceIds.passwordValidationMessage)
                        .setPositiveButton(ResourceIds.ok,
                                (dialog, which) -> {
                                })
                        .create();
        }

        return null;
    }

    /**
     * Overwrites any earlier DIALOG_RESULT in the caller's Bundle before emitting it.
     */
    private void onMissingAck(Bundle outResult, DialogInterface dialog, int which) {
        outResult.putString("DIALOG_RESULT", "CREATE_PASSWORD_MISSING_PASSWORD_ERROR_DIALOG_ARGUMENT");
        resultSubject.getSubject().onNext(outResult);
    }

    /**
     * Same steps as the missing-password handler, with its own result string.
     */
    private void onBlacklistedAck(Bundle outResult, DialogInterface dialog, int which) {
        outResult.putString("DIALOG_RESULT", "CREATE_PASSWORD_BLACKLISTED_PASSWORD_ERROR_DIALOG_ARGUMENT");
        resultSubject.getSubject().onNext(outResult);
    }
}
