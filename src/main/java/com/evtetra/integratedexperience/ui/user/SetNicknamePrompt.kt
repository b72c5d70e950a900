/*
 * Shows a dialog asking for a nickname, with a text field, an error line and a submit button. The
 * caller owns the text and the error: each keystroke goes out through onNicknameChange, and
 * nickname and nicknameError come back in as parameters, so the field shows only what the caller
 * feeds it. Submitting hands the current nickname to onNicknameUpdate.
 */
package com.evtetra.integratedexperience.ui.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.common.UserActionType
import com.evtetra.integratedexperience.ui.theme.Spacing

/**
 * Asks a signed-in user without a community profile for a nickname before the action of the given
 * type; the button submits the typed nickname, the close icon dismisses.
 */
@Composable
fun SetNicknamePrompt(
    nickname: String,
    onNicknameChange: (String) -> Unit,
    actionType: UserActionType,
    onNicknameUpdate: (String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    nicknameError: String? = null,
    isLoading: Boolean,
    onAction: (UiAction) -> Unit,
) {
    // There is no dismiss button; the dialog closes by back press, outside tap or a tap on the
    // title row. Submit is enabled only when not loading, the text is not blank and there is no
    // error, so a nickname of only spaces stays disabled even with a null error.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = {
            Row(modifier = Modifier.clickable(onClick = onDismiss)) {
                ComposableSingletonsSetNicknamePrompt.`lambda-2`(this)
            }
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
                OutlinedTextField(
                    value = nickname,
                    onValueChange = onNicknameChange,
                    label = ComposableSingletonsSetNicknamePrompt.`lambda-3`,
                    isError = nicknameError != null,
                    singleLine = true,
                )
                // The error appears under the field, and isError above also marks the field
                // itself, so both clear together when the caller passes null.
                nicknameError?.let { Text(it) }
            }
        },
        confirmButton = {
            Button(
                onClick = { onNicknameUpdate(nickname) },
                enabled = !isLoading && nickname.isNotBlank() && nicknameError == null,
                content = ComposableSingletonsSetNicknamePrompt.`lambda-1`,
            )
        },
    )
}
