/*
 * Holds Compose content lambdas for the call-to-order dialog's two text buttons, each showing its
 * own string resource in the shared button font.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.fullscreen.StringIds
import fonts.AppFonts

internal object CallToOrderDialogComposables {
    /**
     * These are stored as object-level vals, so every read returns the same lambda instance
     * instead of a new one on each recomposition.
     */
    val textButtonLambda1: (@Composable RowScope.() -> Unit) = { textButtonOneContent() }

    val textButtonLambda2: (@Composable RowScope.() -> Unit) = { textButtonTwoContent() }

    private val dialogLambda: (@Composable () -> Unit) = { dialogContent() }

    @Composable
    private fun dialogContent() {
        CallToOrderDialog(
            onDismiss = { },
            onConfirm = { }
        )
    }

    @Composable
    private fun RowScope.textButtonTwoContent() {
        Text(
            text = stringResource(id = StringIds.callToOrderSecondButton),
            fontFamily = AppFonts.buttonFontFamily
        )
    }

    @Composable
    private fun RowScope.textButtonOneContent() {
        // textButtonLambda1 uses this content, and textButtonTwoContent mirrors it with the second
        // button's string.
        Text(
            text = stringResource(id = StringIds.callToOrderFirstButton),
            fontFamily = AppFonts.buttonFontFamily
        )
    }
}
