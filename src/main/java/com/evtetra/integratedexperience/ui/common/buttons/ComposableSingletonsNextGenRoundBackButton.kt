/*
 * Keeps one back-arrow icon lambda with a RowScope receiver, so a button's row content slot can
 * reuse it. The auto-mirrored arrow flips to point the other way in right-to-left layouts.
 */
package com.evtetra.integratedexperience.ui.common.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.evtetra.integratedexperience.core.R

/**
 * Back arrow content for the next-gen round back button.
 */
internal object `ComposableSingletons$NextGenRoundBackButtonKt` {
    /**
     * Color.Unspecified skips Icon's default tint, so the vector keeps its own colors.
     */
    internal val `lambda$-1934483192`: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(id = R.string.back_button),
            tint = Color.Unspecified
        )
    }
}
