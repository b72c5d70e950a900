package app.ui

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.fullscreen.StringIds

/**
 * The buttons of the dialog that asks for an option before adding to cart: the positive one
 * selects (and stays disabled until an option is chosen), the other cancels.
 */
@Composable
fun OptionDialogButtons(
    isPositiveButton: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    if (isPositiveButton) {
        Button(onClick = onClick, enabled = isEnabled, content = OptionSelectionNeededDialogSingletons.textButton)
    } else {
        TextButton(onClick = onClick, enabled = isEnabled) {
            Text(text = stringResource(StringIds.optionDialogCancelText))
        }
    }
}
