package com.evtetra.integratedexperience.video.view.chat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evtetra.integratedexperience.core.models.liveChat.Author
import com.evtetra.integratedexperience.core.models.liveChat.LiveChatComment
import com.evtetra.integratedexperience.core.models.liveChat.previewLiveChatComments
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.common.dialogs.ReportAlertType
import com.evtetra.integratedexperience.ui.theme.blackOpacity50
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.ui.theme.bodyXSmall
import androidx.compose.ui.res.stringResource
import com.evtetra.integratedexperience.core.R

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LiveChatComment(
    currentUserId: String?,
    modifier: Modifier = Modifier,
    comment: LiveChatComment,
    action: (UiAction) -> Unit,
) {
    // Menu visibility lives here rather than in CommentActionMenu, so both the long press and the
    // menu's dismiss callback can change it.
    var expanded by remember { mutableStateOf(false) }

    with(comment) {
        Row(
            modifier = modifier
                .padding(top = Spacing.xxsmall, end = Spacing.medium, bottom = Spacing.xxsmall),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
            ) {
                // The click handler is empty so a tap does nothing; combinedClickable still needs
                // one.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(fontWeight = FontWeight.Bold),
                        ) {
                            append(author.displayName)
                        }

                        // Two spaces set the body apart from the bold name, e.g. "Ann  Hello
                        // there".
                        append("  $text")
                    },
                    // A long press on the comment opens its action menu
                    modifier = Modifier
                        .combinedClickable(
                            onLongClick = { expanded = true },
                            onClick = { }
                        )
                        .background(
                            color = blackOpacity50,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .padding(Spacing.small),
                    color = Color.White,
                    style = MaterialTheme.typography.bodyXSmall
                )

                // The menu is composed only when the viewer is not the comment's author, so nobody
                // can report or block themselves. A null currentUserId still shows it unless
                // author.id is also null.
                if (currentUserId != author.id) {
                    CommentActionMenu(
                        expanded = expanded,
                        action = action,
                        comment = comment,
                        author = author,
                        onDismiss = { expanded = false },
                        modifier = Modifier,
                    )
                }
            }
        }
    }
}

/**
 * Stateless menu: it only shows `expanded` and reports closing through onDismiss, which the caller
 * must use to reset its state.
 */
@Composable
private fun CommentActionMenu(
    expanded: Boolean,
    action: (UiAction) -> Unit,
    comment: LiveChatComment,
    author: Author,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = modifier
    ) {
        // Each item sends its action first and then calls onDismiss, so the menu closes once the
        // alert or prompt has been asked for.
        DropdownMenuItem(
            text = LiveChatCommentReportComment,
            onClick = {
                action.invoke(
                    CommonUiAction.DisplayReportAlert(
                        type = ReportAlertType.LiveStreamComment(comment)
                    )
                )
                onDismiss()
            }
        )

        // Reports the author by id, apart from the single comment reported above.
        DropdownMenuItem(
            text = LiveChatCommentReportUser,
            onClick = {
                action.invoke(
                    CommonUiAction.DisplayReportAlert(
                        type = ReportAlertType.User(author.id)
                    )
                )
                onDismiss()
            }
        )

        DropdownMenuItem(
            text = LiveChatCommentBlockUser,
            onClick = {
                action.invoke(
                    CommonUiAction.DisplayBlockUserPrompt(
                        userId = author.id
                    )
                )
                onDismiss()
            }
        )
    }
}

@Preview
@Composable
fun LiveChatCommentsPreview() {
    // A null currentUserId lets the menu compose here. first() throws if the preview list is
    // empty.
    LiveChatComment(
        currentUserId = null,
        comment = previewLiveChatComments.first(),
        action = {}
    )
}

/***********************************************************************************************************************
 * Composable Singletons
 **********************************************************************************************************************/

// Text of the "report comment" entry in the comment menu
internal val LiveChatCommentReportComment: @Composable () -> Unit = {
    Text(stringResource(R.string.report_comment))
}

// Text of the "report user" entry in the comment menu
internal val LiveChatCommentReportUser: @Composable () -> Unit = {
    Text(stringResource(R.string.report_user))
}

// Text of the "block user" entry in the comment menu
internal val LiveChatCommentBlockUser: @Composable () -> Unit = {
    Text(stringResource(R.string.block_user))
}
