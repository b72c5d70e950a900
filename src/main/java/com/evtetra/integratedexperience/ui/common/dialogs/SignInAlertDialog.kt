/*
 * Shows a sign-in prompt whose buttons call the caller's onConfirm and onDismiss; a back press or
 * a tap outside also calls onDismiss, and confirming leaves closing to the caller.
 */
package com.evtetra.integratedexperience.ui.common.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.evtetra.integratedexperience.ui.common.UserActionType

/** Asks a signed-out user to sign in before [userActionType] can go ahead. */
@Composable
fun SignInAlertDialog(
    userActionType: UserActionType,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm, content = `lambda_1043091916`) },
        dismissButton = { TextButton(onClick = onDismiss, content = `lambda_698263754`) },
        text = `lambda_2113011388`,
    )
}
