/*
 * Collects free-text feedback in a dialog and passes it to the caller. The typed text is kept in
 * remembered state. Every way of closing the dialog goes through onDismissRequest, so the caller
 * must stop composing the dialog in that handler.
 */
package com.evtetra.integratedexperience.assistant.views.conversation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.ui.theme.Spacing

@Composable
fun AssistantFeedbackDialog(
    onFeedbackSubmit: (String) -> Unit,
    onDismissRequest: () -> Unit
) {
    // Starts empty and is remembered, so the text survives recomposition but resets when the
    // dialog leaves and re-enters composition. An empty string can still be submitted.
    val feedback = remember { mutableStateOf("") }

    // Submit passes the current text to onFeedbackSubmit before calling onDismissRequest, so the
    // caller receives the feedback before the dialog closes. Cancel, back presses and outside taps
    // only dismiss.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Button(
                onClick = {
                    onFeedbackSubmit(feedback.value)
                    onDismissRequest()
                }
            ) {
                Text(stringResource(R.string.submit))
            }
        },
        dismissButton = {
            Button(
                onClick = onDismissRequest,
                contentPadding = PaddingValues(Spacing.xsmall)
            ) {
                Text(stringResource(R.string.cancel))
            }
            Spacer(Modifier.width(Spacing.medium))
        },
        title = {
            Text(stringResource(R.string.please_provide_feedback))
        },
        text = {
            BasicTextField(
                value = feedback.value,
                onValueChange = { feedback.value = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = false,
                maxLines = 5
            )
        }
    )
}
