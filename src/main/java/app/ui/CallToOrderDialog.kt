/*
 * Shows a fixed-width alert dialog that asks the user to call to order, with a centered title
 * above a row of dismiss and confirm buttons. CallToOrderDialog builds the dialog frame and hands
 * both callbacks to CallToOrderDialogContent, which wires them to the buttons. The button labels
 * come from lambdas held in CallToOrderDialogComposables. The test tags come from string resources
 * so UI tests can find each button.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.fullscreen.StringIds

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CallToOrderDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The 250dp width, rounded background and 16dp top padding all go on the dialog's own
    // modifier. Outside taps and back presses reach onDismissRequest, which is the same onDismiss
    // the cancel button calls.
    AlertDialog(
        modifier = Modifier
            .width(250.dp)
            .background(AppTheme.dialogBackgroundColor(), RoundedCornerShape(4.dp))
            .padding(top = 16.dp),
        onDismissRequest = onDismiss,
        content = { CallToOrderDialogContent(onDismiss, onConfirm) } )
}

@Composable
private fun CallToOrderDialogContent(onDismiss: () -> Unit,
                                     onConfirm: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(StringIds.callToOrderTitle),
            fontSize = 20.sp,
            fontFamily = AppTheme.titleFontFamily(),
            textAlign = TextAlign.Center,
        )

        // The buttons sit 12dp below the title and 32dp apart, aligned along their bottom edges.
        Row (modifier = Modifier
            .padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(32.dp),
            verticalAlignment = Alignment.Bottom){
            // This button only calls onDismiss and never invokes onConfirm, so closing the dialog
            // this way confirms nothing.
            TextButton(
                modifier = Modifier.testTag(stringResource(StringIds.callToOrderDismissTestTag)),
                onClick = { onDismiss() },
                content = CallToOrderDialogComposables.textButtonLambda1
            )

            // Confirm runs first, then the dialog is dismissed
            TextButton(
                modifier = Modifier.testTag(stringResource(StringIds.callToOrderConfirmTestTag)),
                onClick = { onConfirm(); onDismiss() },
                content = CallToOrderDialogComposables.textButtonLambda2
            )
        }
    }

}
