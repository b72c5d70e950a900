/*
 * Shows a Material alert dialog whose title and message come from string resources, with one
 * confirm button whose content comes from a shared lambda.
 */
package app.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.fullscreen.StringIds

/**
 * Tells what auto delivery is; its one button, like tapping outside, calls onDismiss.
 */
@Composable
fun AutoDeliveryInfoDialog(onDismiss: () -> Unit) {
    // The dialog stays on screen while it is composed, so the caller has to stop composing it in
    // onDismiss for it to close.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = stringResource(StringIds.autoDeliveryInfoTitle)) },
        text = { Text(text = stringResource(StringIds.autoDeliveryInfoMessage)) },
        confirmButton = {
            TextButton(onClick = onDismiss, content = AutoDeliveryInfoDialogSingletons.textButtonLambda)
        },
    )
}
