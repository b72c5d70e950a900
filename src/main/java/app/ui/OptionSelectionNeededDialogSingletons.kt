/*
 * Holds the option selection dialog's button content as object-level values, so each composition
 * reuses the same lambda instances rather than creating new ones.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.fullscreen.StringIds
import fonts.AppFonts

/**
 * Composable lambdas used by the option selection dialog.
 */
internal object OptionSelectionNeededDialogSingletons {
    /**
     * Renders a positive-styled button that is disabled and whose click handler does nothing.
     */
    private val dismissButtonContent: @Composable (() -> Unit) = @Composable {
        OptionDialogButtons(
            isPositiveButton = true,
            isEnabled = false,
            onClick = { },
        )
    }
    /**
     * Same positive button as above, but enabled; its click handler also does nothing.
     */
    private val confirmButtonContent: @Composable (() -> Unit) = @Composable {
        OptionDialogButtons(
            isPositiveButton = true,
            isEnabled = true,
            onClick = { },
        )
    }
    /**
     * Negative-styled, enabled button with an empty click handler.
     */
    private val cancelButtonContent: @Composable (() -> Unit) = @Composable {
        OptionDialogButtons(
            isPositiveButton = false,
            isEnabled = true,
            onClick = { },
        )
    }

    /**
     * The RowScope receiver lets this be passed as a button's content slot; it shows a string
     * resource label in the button font.
     */
    val textButton: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = stringResource(StringIds.optionDialogButtonText),
            fontFamily = AppFonts.buttonFontFamily,
        )
    }
}
