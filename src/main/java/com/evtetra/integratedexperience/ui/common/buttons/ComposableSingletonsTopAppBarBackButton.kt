/*
 * Holds a composable lambda with no receiver scope that draws the auto-mirrored back arrow.
 */
package com.evtetra.integratedexperience.ui.common.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtetra.integratedexperience.core.R

/**
 * Back arrow content for the top app bar back button.
 */
internal object `ComposableSingletons$TopAppBarBackButtonKt` {
    /**
     * No tint is given, so the arrow takes the surrounding content color. Its description comes
     * from the core module's back_button string.
     */
    internal val `lambda$178841756`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(id = R.string.back_button)
        )
    }
}
