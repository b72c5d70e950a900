/*
 * Pairs two lambdas. The first draws the theme module's video camera icon in a row, tinted with
 * the theme's onSurface color. The second wraps that icon in a TransparentButton with a no-op
 * click.
 */
package com.evtetra.integratedexperience.ui.common.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.evtetra.integratedexperience.ui.theme.R

/**
 * Cached composable content built around [TransparentButton].
 */
internal object `ComposableSingletons$TransparentButtonKt` {
    /**
     * A null contentDescription marks the icon as decorative, so accessibility services announce
     * nothing for it.
     */
    internal val `lambda$-1017166491`: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.video_camera),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    // Reuses the camera icon content above as the button's content.
    internal val `lambda$-1585660653`: @Composable () -> Unit = {
        TransparentButton(onClick = { }, content = `lambda$-1017166491`)
    }
}
