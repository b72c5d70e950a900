/*
 * Shows a report confirmation and, on confirm, turns the ReportAlertType into the matching
 * UiAction for onAction. The body text asks about a user for User and Default, and about a comment
 * for both comment kinds.
 */
package com.evtetra.integratedexperience.ui.common.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.ui.actions.CommentUiAction
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.actions.VideoUiAction

/** Confirms a report; confirming hands on the report action that fits [reportAlert]. */
@Composable
fun ReportAlertDialog(
    reportAlert: ReportAlertType,
    onAction: (UiAction) -> Unit,
    onDismiss: () -> Unit,
) {
    val reportsUser = reportAlert is ReportAlertType.User || reportAlert is ReportAlertType.Default
    // Confirming does not call onDismiss, so the dialog stays up until the caller stops showing
    // it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { reportAlert.toUiAction()?.let(onAction) }, content = `lambda_579492810`)
        },
        dismissButton = { TextButton(onClick = onDismiss, content = `lambda_1615736056`) },
        text = { Text(stringResource(if (reportsUser) R.string.report_user else R.string.report_comment)) },
    )
}

/**
 * Yields null when there is nothing to report, for Default and for a User whose userId is null;
 * the confirm click then sends no action.
 */
private fun ReportAlertType.toUiAction(): UiAction? = when (this) {
    is ReportAlertType.Comment -> CommentUiAction.ReportComment(commentId, postId)
    is ReportAlertType.LiveStreamComment -> VideoUiAction.ReportChatComment(comment)
    is ReportAlertType.User -> userId?.let { CommonUiAction.ReportUser(it) }
    ReportAlertType.Default -> null
}
