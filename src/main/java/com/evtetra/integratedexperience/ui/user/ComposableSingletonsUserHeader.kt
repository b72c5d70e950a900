/*
 * Holds reusable composable lambdas that render user header previews, each drawing its author from
 * the first entry of previewPosts.
 */
package com.evtetra.integratedexperience.ui.user

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.evtetra.integratedexperience.core.models.post.previewPosts
import com.evtetra.integratedexperience.ui.extensions.toAgoOrDateString
import com.evtetra.integratedexperience.ui.utils.DateUtils
import androidx.compose.ui.platform.LocalContext

internal object ComposableSingletonsUserHeader {

    /**
     * The subtitle formats the post's publish time against the current UTC time, using the Context
     * read from LocalContext.
     */
    val `lambda-3`: @Composable () -> Unit = {
        val post = previewPosts.first()
        UserHeaderWithSubtitle(
            author = post.author,
            onClick = {},
            subtitle = post.publishedAt.toAgoOrDateString(LocalContext.current, DateUtils.getCurrentTimeUTC()),
        )
    }

    /**
     * Empty content for the header's RowScope slot; lambda-5 passes it in.
     */
    val `lambda-4`: @Composable RowScope.() -> Unit = {}

    val `lambda-5`: @Composable () -> Unit = {
        UserHeader(
            "AEM Header Text",
            "AEM Subheader Text",
            previewPosts.first().author,
            onClick = {},
            content = `lambda-4`,
        )
    }
}
