/*
 * Defines who a block confirmation is about and shows that confirmation as an alert dialog. The
 * dialog only reports the choice: confirm and dismiss go to the caller's callbacks, and a back
 * press or a tap outside also calls onDismiss.
 */
package com.evtetra.integratedexperience.ui.common.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtetra.integratedexperience.core.R

/** Who a block dialog is about. */
sealed interface BlockUserAlertAction {
    data class User(val name: String) : BlockUserAlertAction
}

/** Confirms blocking a user. */
@Composable
fun BlockUserAlertDialog(
    blockUserAlertAction: BlockUserAlertAction,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm, content = `lambda_378559463`) },
        dismissButton = { TextButton(onClick = onDismiss, content = `lambda_1786285413`) },
        title = `lambda_1398604640`,
        text = { Text(stringResource(R.string.block_user)) },
    )
}
