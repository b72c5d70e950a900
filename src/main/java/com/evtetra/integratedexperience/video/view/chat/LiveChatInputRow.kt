package com.evtetra.integratedexperience.video.view.chat

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtetra.integratedexperience.core.R

/***********************************************************************************************************************
 * Composable Singletons
 **********************************************************************************************************************/

// Placeholder shown in the empty comment field
internal val LiveChatInputRowPlaceholder: @Composable () -> Unit = {
    Text(
        stringResource(R.string.enter_comment),
        style = MaterialTheme.typography.bodyMedium,
    )
}

// Input row with no-op callbacks and the default modifier
internal val LiveChatInputRowDefault: @Composable () -> Unit = {
    LiveChatInputRow(
        true,
        { },
        { },
        { },
    )
}
