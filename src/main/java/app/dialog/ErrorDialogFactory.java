/*
 * Creates the alert dialog for an error type read from a result Bundle. Each button press is
 * reported back by writing into that same Bundle and emitting it on the ItemRepository's subject.
 * createDialog takes a new DialogBuilder from the factory and sets title, message and buttons for
 * the type. Many messages are formatted with the customer service number. It returns the created
 * Dialog, or null for an unknown type. Handlers that go through publishResult also store the
 * pressed button's text. Some handlers log an action through the tracker or place a phone call.
 * Because every handler mutates and re-emits the Bundle given to createDialog, that Bundle is
 * shared by the caller and all buttons of the dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.res.DimenIds;
import app.res.ResourceIds;

import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.interfaces.GetCustomerServiceNumber;
import com.evtetra.common.interfaces.PhoneCaller;

import tracking.AddressProvider;

import dialogs.AppServices;
import dialogs.ItemRepository;

import builder.DialogBuilder;
import builder.DialogBuilderFactory;

import args.DeliveryInfo;

public class ErrorDialogFactory implements AppServices {
    /**
     * Used both to create DialogBuilders and to resolve and format string resources.
     */
    private final AppCompatActivity alertDialogBuilder;
    private final ItemRepository resultSubject;

    /**
     * Reads the dialog type out of the result Bundle at the start of createDialog.
     */
    private final DeliveryInfo dialogTypeResolver;
    private final PhoneCaller phoneCaller;
    private final DialogBuilderFactory dialogBuilderFactory;
    private final GetCustomerServiceNumber customerServiceNumbers;
    private final AddressProvider eventTracker;

    /**
     * An anonymous subclass whose instance initializer fills it. It maps types 8 to 11 to their
     * message string ids; for example, type 10 maps to createAccountErrorMessage. get returns 0
     * for any other key, so it is read only in those four cases.
     */
    private final SparseIntArray buttonTitleKeys = new SparseIntArray() {
        {
            put(8, ResourceIds.gettingCartErrorMessage);
            put(9, ResourceIds.signInErrorMessage);
            put(10, ResourceIds.createAccountErrorMessage);
            put(11, ResourceIds.productSearchErrorMessage);
        }
    };

    public ErrorDialogFactory(DeliveryInfo dialogTypeResolver, AppCompatActivity alertDialogBuilder, ItemRepository resultSubject,
                              PhoneCaller phoneCaller, DialogBuilderFactory dialogBuilderFactory, GetCustomerServiceNumber customerServiceNumbers,
                              AddressProvider eventTracker) {
        this.dialogTypeResolver = dialogTypeResolver;
        this.alertDialogBuilder = alertDialogBuilder;
        this.resultSubject = resultSubject;
        this.phoneCaller = phoneCaller;
        this.dialogBuilderFactory = dialogBuilderFactory;
        this.customerServiceNumbers = customerServiceNumbers;
        this.eventTracker = eventTracker;
    }

    /**
     * Sets DIALOG_RESULT to OK, then publishes with the button text added.
     */
    private void onOkSelected(Bundle outResult, DialogInterface dialog, int which) {
        outResult.putString("DIALOG_RESULT", "OK");
        publishResult(outResult, dialog, which);
    }

    /**
     * Publishes without setting DIALOG_RESULT, so subscribers see whatever result the Bundle
     * already holds. The phone call starts only after the emission.
     */
    private void onAcknowledgeDismiss(Bundle outResult, DialogInterface dialog, int which) {
        publishResult(outResult, dialog, which);
        phoneCaller.call();
    }

    /**
     * Tracks "ok" and emits OK directly, without recording button text.
     */
    private void onOkReport(Bundle outResult, DialogInterface dialog, int which) {
        reportAction("ok");
        outResult.putString("DIALOG_RESULT", "OK");
        resultSubject.getSubject().onNext(outResult);
    }

    /**
     * Emits nothing on the subject; it only tracks and starts the call.
     */
    private void onCallUsDismiss(DialogInterface dialog, int which) {
        reportAction("call us");
        phoneCaller.call();
    }

    @SuppressLint({"SwitchIntDef", "StringFormatInvalid"})
    @Override
    public Dialog createDialog(Bundle outResult) {
        String buttonTitle;
        DialogBuilder builder = null;
        int type = dialogTypeResolver.getDialogType(outResult);

        // Created before the switch, so a builder is made even when the type has no case and the
        // method returns null.
        DialogBuilder outResult1 = dialogBuilderFactory.create(alertDialogBuilder, DimenIds.dialogStyle);
        switch (type) {
            // Non-cancelable. OK emits OK and Call Us emits CALL_US, both after tracking.
            case 6:
                outResult1.titleRes(ResourceIds.withdrawErrorTitle)
                    .messageRes(ResourceIds.withdrawErrorMessage)
                    .cancelable(false)
                    .primaryButton(ResourceIds.ok, (dialog, which) -> onOkWithResult(outResult, dialog, which));
                outResult1.secondaryButton(ResourceIds.callUs, (dialog, which) -> onCallUsResult(outResult, dialog, which));
                builder = outResult1;
                break;
            // The only button emits FORCE_PASSWORD_RESET with the button text.
            case 68:
                outResult1.titleRes(ResourceIds.forcePasswordResetTitle)
                    .messageRes(ResourceIds.forcePasswordResetMessage)
                    .setPositiveButton(ResourceIds.resetPassword,
                        (dialog, which) -> onResetPasswordResult(outResult, dialog, which));
                builder = outResult1;
                break;
            case 48:
                // Resolved without format arguments, unlike most messages here.
                buttonTitle = alertDialogBuilder.getString(ResourceIds.treatmentErrorMessage);
                outResult1.message(buttonTitle)
                    .setPositiveButton(ResourceIds.ok,
                        (dialog, which) -> onOkSimple(outResult, dialog, which));
                builder = outResult1;
                break;
            case 8:
                // For type 8, the key lookup gives gettingCartErrorMessage, formatted with the
                // service number.
                buttonTitle =
                    alertDialogBuilder.getString(buttonTitleKeys.get(type), customerServiceNumbers.getNumber());
                // The call button publishes without a DIALOG_RESULT and then calls. The reset
                // button emits FORGOT_PASSWORD_RESULT rather than FORCE_PASSWORD_RESET.
                outResult1.titleRes(ResourceIds.errorTitle)
                    .message(buttonTitle)
                    .secondaryButton(ResourceIds.callCustomerService, (dialog, which) -> onCallCustomerService(outResult, dialog, which))
                    .setPositiveButton(ResourceIds.resetPassword,
                        (dialog, which) -> onResetPasswordRetry(outResult, dialog, which));
                builder = outResult1;
                break;
            // Types 9, 10 and 11 share this layout. Only the message resource from buttonTitleKeys
            // differs, and there is a single tertiary call button.
            case 9:
            case 10:
            case 11:
                buttonTitle = alertDialogBuilder.getString(buttonTitleKeys.get(type), customerServiceNumbers.getNumber());
                outResult1.titleRes(ResourceIds.errorTitle)
                    .message(buttonTitle)
                    .tertiaryButton(ResourceIds.callCustomerService,
                        (dialog, which) -> onCallCustomerServiceRetry(outResult, dialog, which));
                builder = outResult1;
                break;
            // Positive emits FORGOT_PASSWORD_RESULT without button text. Close emits OK with
            // button text.
            case 115:
                buttonTitle = alertDialogBuilder.getString(ResourceIds.forgotPasswordMessage, customerServiceNumbers.getNumber());
                outResult1.titleRes(ResourceIds.forgotPassword)
                    .message(buttonTitle)
                    .setPositiveButton(ResourceIds.forgotPassword,
                        (dialog, which) -> onForgotPasswordResult(outResult, dialog, which));
                outResult1.setNegativeButton(ResourceIds.close, (dialog, which) -> onCancelOk(outResult, dialog, which));
                builder = outResult1;
                break;
            // Types 42 and 52 share configureMessageDialog and differ only in their title and
            // message resources.
            case 42:
                buttonTitle = alertDialogBuilder.getString(ResourceIds.serviceErrorMessage, customerServiceNumbers.getNumber());
                configureMessageDialog(outResult1, outResult, ResourceIds.serviceErrorTitle, buttonTitle);
                builder = outResult1;
                break;
            case 52:
                buttonTitle = alertDialogBuilder.getString(ResourceIds.deliveryErrorMessage, customerServiceNumbers.getNumber());
                configureMessageDialog(outResult1, outResult, ResourceIds.deliveryErrorTitle, buttonTitle);
                builder = outResult1;
                break;
            // Non-cancelable. Try Again emits TRY_AGAIN and Close emits GO_BACK, neither with
            // button text.
            case 128:
                buttonTitle = alertDialogBuilder.getString(ResourceIds.serviceRetryMessage, customerServiceNumbers.getNumber());
                outResult1.titleRes(ResourceIds.serviceErrorTitle)
                    .message(buttonTitle).cancelable(false).setPositiveButton(ResourceIds.tryAgain,
                    (dialog, which) -> onTryAgain(outResult, dialog, which))
                    .setNegativeButton(ResourceIds.close, (dialog, which) -> onGoBack(outResult, dialog, which));
                builder = outResult1;
                break;
            // OK tracks and emits CLOSE_SIGN_IN_RESULT. Call Us only tracks and calls, emitting
            // nothing.
            case 58:
                outResult1.titleRes(ResourceIds.signInTitle).messageRes(ResourceIds.exitSignInMessage)
                        .primaryButton(ResourceIds.ok, (dialog, which) -> onCloseSignInResult(outResult, dialog, which))
                        .secondaryButton(ResourceIds.callUs, (dialog, which) -> onCallUsCancel(dialog, which));

                builder = outResult1;
                break;
            // Its Close button emits GO_TO_CART_RESULT.
            case 65:
                outResult1.titleRes(ResourceIds.signInTitle)
                        .messageRes(ResourceIds.passwordChangedMessage)
                        .setPositiveButton(ResourceIds.close, (dialog, which) -> onCartResult(outResult, dialog, which));
                builder = outResult1;
                break;
            // Types 16 and 17 differ only in message, and both emit OK without tracking.
            case 16:
                outResult1.titleRes(ResourceIds.appUpgradeTitle)
                        .messageRes(ResourceIds.appUpgradeMessage)
                        .setPositiveButton(ResourceIds.ok, (dialog, which) -> onPrimaryOk(outResult, dialog, which));
                builder = outResult1;
                break;
            case 17:
                outResult1.titleRes(ResourceIds.appUpgradeTitle)
                        .messageRes(ResourceIds.primaryAppUpgradeMessage)
                        .setPositiveButton(ResourceIds.ok, (dialog, which) -> onPrimaryAcknowledge(outResult, dialog, which));
                builder = outResult1;
                break;
            // Types 122 and 40 use configureCallDialog, which sets no title, with different
            // message resources.
            case 122:
                configureCallDialog(outResult1, outResult, ResourceIds.appUpgradeCancelMessage);
                builder = outResult1;
                break;
            case 40:
                configureCallDialog(outResult1, outResult, ResourceIds.appUpgradeSkipMessage);
                builder = outResult1;
                break;

        }

        // builder is non-null only when a case above ran.
        if (ReferenceCheckerHelper.isNotNull(builder)) {
            return builder.create();
        }

        return null;
    }

    /**
     * Tracks, then emits OK directly.
     */
    private void onOkWithResult(Bundle outResult, DialogInterface dialog, int which) {
        reportAction("ok");
        outResult.putString("DIALOG_RESULT", "OK");
        resultSubject.getSubject().onNext(outResult);
    }

    /**
     * Tracks, then emits CALL_US directly.
     */
    private void onCallUsResult(Bundle outResult, DialogInterface dialog, int which) {
        reportAction("call us");
        outResult.putString("DIALOG_RESULT", "CALL_US");
        resultSubject.getSubject().onNext(outResult);
    }

    private void onCartResult(Bundle outResult, DialogInterface dialog, int which) {
        outResult.putString("DIALOG_RESULT", "GO_TO_CART_RESULT");
        resultSubject.getSubject().onNext(outResult);
    }

    /**
     * Emits FORGOT_PASSWORD_RESULT directly, without tracking or button text.
     */
    private void onForgotPasswordResult(Bundle outResult, DialogInterface dialog, int which) {
        outResult.putString("DIALOG_RESULT", "FORGOT_PASSWORD_RESULT");
        resultSubject.getSubject().onNext(outResult);
    }

    /**
     * Sets OK and publishes with the Close button's text.
     */
    private void onCancelOk(Bundle outResult, DialogInterface dialog, int which) {
        outResult.putString("DIALOG_RESULT", "OK");
        publishResult(outResult, dialog, which);
    }

    /**
     * Tracks, sets FORCE_PASSWORD_RESET, then publishes with button text.
     */
    private void onResetPasswordResult(Bundle outResult, DialogInterface dialog, int which) {
        reportAction("reset password");
        outResult.putString("DIALOG_RESULT", "FORCE_PASSWORD_RESET");
        publishResult(outResult, dialog, which);
    }

    /**
     * Emits TRY_AGAIN directly.
     */
    private void onTryAgain(Bundle outResult, DialogInterface dialog, int which) {
        outResult.putString("DIALOG_RESULT", "TRY_AGAIN");
        resultSubject.getSubject().onNext(outResult);
    }

    private void onGoBack(Bundle outResult, DialogInterface dialog, int which) {
        outResult.putString("DIALOG_RESULT", "GO_BACK");
        resultSubject.getSubject().onNext(outResult);
    }

    /**
     * Publishes before calling and sets no DIALOG_RESULT, so any earlier value in the Bundle goes
     * out unchanged.
     */
    private void onCallCustomerService(Bundle outResult, DialogInterface dialog, int which) {
        reportAction("call customer service");
        publishResult(outResult, dialog, which);
        phoneCaller.call();
    }

    /**
     * Used by type 8; tracks "reset password" but emits FORGOT_PASSWORD_RESULT.
     */
    private void onResetPasswordRetry(Bundle outResult, DialogInterface dialog, int which) {
        reportAction("reset password");
        outResult.putString("DIALOG_RESULT", "FORGOT_PASSWORD_RESULT");
        publishResult(outResult, dialog, which);
    }

    /**
     * Same steps as onCallCustomerService: track, publish without setting a result, then call.
     */
    private void onCallCustomerServiceRetry(Bundle outResult, DialogInterface dialog, int which) {
        reportAction("call customer service");
        publishResult(outResult, dialog, which);
        phoneCaller.call();
    }

    /**
     * Emits OK directly; used by type 16.
     */
    private void onPrimaryOk(Bundle outResult, DialogInterface dialog, int which) {
        outResult.putString("DIALOG_RESULT", "OK");
        resultSubject.getSubject().onNext(outResult);
    }

    /**
     * Emits OK directly; used by type 17.
     */
    private void onPrimaryAcknowledge(Bundle outResult, DialogInterface dialog, int which) {
        outResult.putString("DIALOG_RESULT", "OK");
        resultSubject.getSubject().onNext(outResult);
    }

    /**
     * Used by type 48; tracks, then emits OK directly.
     */
    private void onOkSimple(Bundle outResult, DialogInterface dialog, int which) {
        reportAction("ok");
        outResult.putString("DIALOG_RESULT", "OK");
        resultSubject.getSubject().onNext(outResult);
    }

    /**
     * Tracks "ok" but emits CLOSE_SIGN_IN_RESULT.
     */
    private void onCloseSignInResult(Bundle outResult, DialogInterface dialog, int which) {
        reportAction("ok");
        outResult.putString("DIALOG_RESULT", "CLOSE_SIGN_IN_RESULT");
        resultSubject.getSubject().onNext(outResult);
    }

    /**
     * Emits nothing; it only tracks and calls.
     */
    private void onCallUsCancel(DialogInterface dialog, int which) {
        reportAction("call us");
        phoneCaller.call();
    }

    /**
     * Close sets OK and publishes with button text. Call Us publishes without setting a result,
     * then calls.
     */
    private void configureMessageDialog(DialogBuilder builder, Bundle outResult, int titleResId, String message) {
        builder.titleRes(titleResId)
                .message(message).primaryButton(ResourceIds.close, (dialog, which) -> onOkSelected(outResult, dialog, which));
        builder.secondaryButton(ResourceIds.callUs, (dialog, which) -> onAcknowledgeDismiss(outResult, dialog, which));
    }

    /**
     * Every tracked action goes through here to the tracker.
     */
    private void reportAction(String action) {
        eventTracker.track(action);
    }

    /**
     * The message is formatted with the service number. OK tracks and emits OK. Call Us Now tracks
     * and calls but emits nothing.
     */
    private void configureCallDialog(DialogBuilder builder, Bundle outResult, int messageId) {
        String message = alertDialogBuilder.getString(messageId, customerServiceNumbers.getNumber());

        builder.message(message)
            .primaryButton(ResourceIds.ok, (dialog, which) -> onOkReport(outResult, dialog, which));
        builder.secondaryButton(ResourceIds.callUsNow, (dialog, which) -> onCallUsDismiss(dialog, which));
    }

    //this will publish dialog click results onto the give result subject
    protected void publishResult(Bundle outResult, DialogInterface dialogInterface, int whichButton) {
        // Button text is added only when the dialog is an android.app.AlertDialog and the button
        // exists and has text. In every other case the Bundle is emitted without that key.
        if (dialogInterface instanceof AlertDialog) {
            TextView buttonView = ((AlertDialog) dialogInterface).getButton(whichButton);
            if (ReferenceCheckerHelper.isNotNull(buttonView) && ReferenceCheckerHelper.isNotNull(buttonView.getText())) {
                // The same Bundle is reused, so a later press overwrites this key.
                outResult.putString("DIALOG_SELECTED_BUTTON_TEXT_KEY", buttonView.getText().toString());
            }
        }

        resultSubject.getSubject().onNext(outResult);
    }

}
