/*
 * Holds a prebuilt composable lambda in a single object, so callers can pass the same instance as
 * a button content slot; it shows the auto-delivery info label through a private RowScope helper.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.fullscreen.StringIds

object AutoDeliveryInfoDialogSingletons {
    val textButtonLambda: @Composable (RowScope.() -> Unit) = {
        TextButtonContent()
    }

    private val dismissButtonLambda: @Composable () -> Unit = {
        AutoDeliveryInfoDialog({ })
    }

    @Composable
    private fun RowScope.TextButtonContent() {
        Text(text = stringResource(StringIds.autoDeliveryInfoButtonText))
    }
}
