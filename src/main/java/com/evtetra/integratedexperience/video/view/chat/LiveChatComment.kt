package com.evtetra.integratedexperience.video.view.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtetra.integratedexperience.core.R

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
