package com.evtetra.integratedexperience.ui.user

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.ui.common.UserActionType

/**
 * Each value is created once and held by this object, so every caller shares the same lambda
 * instance. The preview in `lambda-4` shows the comment action with an empty nickname, no-op
 * callbacks and isLoading false.
 */
internal object ComposableSingletonsSetNicknamePrompt {

    // Label of the "get started" button
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.get_started))
    }

    // Icon of the close button
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Close, stringResource(R.string.close))
    }

    // Label of the nickname field
    val `lambda-3`: @Composable () -> Unit = {
        Text(stringResource(R.string.nickname))
    }

    // Preview of the prompt for a comment action
    val `lambda-4`: @Composable () -> Unit = {
        SetNicknamePrompt(
            "",
            {},
            UserActionType.Comment,
            {},
            {},
            isLoading = false,
            onAction = {},
        )
    }
}
