/*
 * Supplies a row-scoped close icon for a button's content slot, labeled with the localized close
 * string from the core module.
 */
package com.evtetra.integratedexperience.ui.common.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtetra.integratedexperience.core.R

/**
 * Close icon content for the round button.
 */
internal object `ComposableSingletons$RoundButtonKt` {
    /**
     * No tint is passed, so Icon takes the surrounding content color instead of keeping its own
     * colors.
     */
    internal val `lambda$-1488441765`: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(id = R.string.close)
        )
    }
}
