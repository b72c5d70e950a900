/*
 * Turns an error code read from a dialog's argument bundle into a ready-made dialog, filling the
 * title, message and buttons from string resources and inserting the customer service number into
 * the message. createDialog reads the code through DialogResultReader, starts a themed builder
 * from DialogBuilderFactory and picks the layout by code. Button callbacks write the outcome into
 * that same args bundle and push it onto the ItemRepository's result subject, so whoever listens
 * there receives the user's choice.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.interfaces.GetCustomerServiceNumber;

import app.http.DialogResultReader;

import app.res.DimenIds;
import app.res.ResourceIds;

import app.dialogs.AppServices;
import app.dialogs.ItemRepository;

import app.dialogbuilder.DialogBuilder;
import app.dialogbuilder.DialogBuilderFactory;

public class ErrorDialogFactory implements AppServices {
    private final AppCompatActivity context;
    private final DialogResultReader errorCodeParser;
    /**
     * Used only through getResultSubject(), the channel on which every reporting button callback
     * emits the args bundle.
     */
    private final ItemRepository resultSubject;
    private final GetCustomerServiceNumber customerServiceNumber;
    private final DialogBuilderFactory dialogBuilderFactory;

    public ErrorDialogFactory(AppCompatActivity context, DialogResultReader errorCodeParser,
                              ItemRepository resultSubject, GetCustomerServiceNumber customerServiceNumber,
                              DialogBuilderFactory dialogBuilderFactory) {
        this.context = context;
        this.errorCodeParser = errorCodeParser;
        this.resultSubject = resultSubject;
        this.customerServiceNumber = customerServiceNumber;
        this.dialogBuilderFactory = dialogBuilderFactory;
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public Dialog createDialog(Bundle args) {

        final int errorCode = errorCodeParser.getDialogCode(args);
        DialogBuilder builder = dialogBuilderFactory.createBuilder(context, DimenIds.dialogTheme);
        // Fetched before the switch, so getNumber() runs on every call, including calls whose code
        // builds no dialog.
        String customerServiceNumber = this.customerServiceNumber.getNumber();

        // Codes without a matching case produce no dialog
        switch (errorCode) {
            // The dismiss button for code 45 neither writes nor emits anything; only its call
            // button pushes the bundle, marked CALL_US_RESULT.
            case 45:
                builder.title(ResourceIds.callUsTitle)
                .message(context.getString(ResourceIds.callUsMessage, customerServiceNumber))
                .secondaryButton(ResourceIds.dismissButton, (dialogInterface, i) -> {});
                builder.primaryButton(ResourceIds.callUsButton, (dialogInterface, i) -> onCallUsNegative(args, dialogInterface, i));

                return builder.create();

            // Unlike code 45, dismissing here still emits the bundle through onDismissed, which
            // writes no DIALOG_RESULT. A listener that checks for CALL_US_RESULT therefore places
            // no call unless the bundle already carried that value.
            case 125:
                builder.title(ResourceIds.callUsTitle)
                        .message(context.getString(ResourceIds.callUsMessage, customerServiceNumber))
                        .secondaryButton(ResourceIds.dismissButton, (dialogInterface, i) -> onDismissed(args, dialogInterface, i));

                builder.primaryButton(ResourceIds.callUsButton, (dialogInterface, i) -> onCallUsConfirmed(args, dialogInterface, i));

                return builder.create();

            // The title is set only when its resource string is non-empty. The call button is
            // added only when the call-option string is non-empty; otherwise the dialog shows just
            // the dismiss button, which emits nothing.
            case 30003:
                String title = context.getString(ResourceIds.error30003Title);
                String positive = context.getString(ResourceIds.error30003CallOption);

                if(ReferenceCheckerHelper.isNotEmpty(title)) {
                    builder.setTitle(title);
                }

                builder.message(context.getString(ResourceIds.error30003Message, customerServiceNumber));

                if(ReferenceCheckerHelper.isNotEmpty(positive)){
                    builder.negativeButton(ResourceIds.error30003Dismiss, (d, i) -> {})
                            .positiveButton(ResourceIds.callUsButton, (d, i) -> onCallUsPositive(args, d, i));
                } else {
                    builder.setNegativeButton(ResourceIds.error30003Dismiss, (d, i) -> {});
                }

                return builder.create();

            // Follows the same pattern as 30003, using the 30008 resources. title and positive are
            // reused from case 30003, because all cases of a switch share one scope. The call
            // button goes through onCallUsRetry.
            case 30008:
                title = context.getString(ResourceIds.error30008Title);
                positive = context.getString(ResourceIds.error30008CallOption);

                if(ReferenceCheckerHelper.isNotEmpty(title)) {
                    builder.setTitle(title);
                }

                builder.message(context.getString(ResourceIds.error30008Message, customerServiceNumber));

                if(ReferenceCheckerHelper.isNotEmpty(positive)) {
                    builder.negativeButton(ResourceIds.error30008Dismiss, (d, i) -> {})
                            .positiveButton(ResourceIds.callUsButton, (d, i) -> onCallUsRetry(args, d, i));
                } else {
                    builder.setNegativeButton(ResourceIds.error30008Dismiss, (d, i) -> {});
                }

                return builder.create();

            default:
                break;

        }

        return null;
    }

    /**
     * Writes into the very bundle passed to createDialog, so the change is visible to anyone else
     * holding it, and then emits the bundle. onCallUsRetry, onCallUsNegative and onCallUsConfirmed
     * do exactly the same.
     */
    private void onCallUsPositive(Bundle args, DialogInterface dialog, int i) {
        args.putString("DIALOG_RESULT", "CALL_US_RESULT");
        resultSubject.getResultSubject().onNext(args);
    }

    private void onCallUsRetry(Bundle args, DialogInterface dialog, int i) {
        args.putString("DIALOG_RESULT", "CALL_US_RESULT");
        resultSubject.getResultSubject().onNext(args);
    }

    private void onCallUsNegative(Bundle args, DialogInterface dialog, int i) {
        args.putString("DIALOG_RESULT", "CALL_US_RESULT");
        resultSubject.getResultSubject().onNext(args);
    }

    /**
     * Emits the bundle as it arrived, with no DIALOG_RESULT written by this class.
     */
    private void onDismissed(Bundle args, DialogInterface dialog, int i) {
        resultSubject.getResultSubject().onNext(args);
    }

    private void onCallUsConfirmed(Bundle args, DialogInterface dialog, int i) {
        args.putString("DIALOG_RESULT", "CALL_US_RESULT");
        resultSubject.getResultSubject().onNext(args);
    }
}
