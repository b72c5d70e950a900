/*
 * Holds a composable lambda previewing a user info pill for the author of the first preview post.
 */
package com.evtetra.integratedexperience.ui.user

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import com.evtetra.integratedexperience.core.models.post.previewPosts

internal object ComposableSingletonsUserInfoPill {

    val `lambda-1`: @Composable () -> Unit = {
        val post = previewPosts.first()
        Row {
            // Click is a no-op in this preview.
            UserInfoPill(
                user = post.author,
                onClick = {},
            )
        }
    }
}
