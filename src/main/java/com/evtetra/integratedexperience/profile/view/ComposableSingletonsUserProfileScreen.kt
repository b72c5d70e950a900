/*
 * Keeps four composable lambdas as properties of one object, so each is built once and the same
 * instance is reused for the profile screen's spacer, retry label, skeleton item and post item.
 */
package com.evtetra.integratedexperience.profile.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.core.models.post.Post
import com.evtetra.integratedexperience.post.view.PostCard
import com.evtetra.integratedexperience.post.view.PostCardSkeleton
import com.evtetra.integratedexperience.ui.actions.UiAction

import z.c

internal object ComposableSingletonsUserProfileScreen {
    /**
     * The fixed 48 dp height gives the row vertical room without drawing anything.
     */
    val `lambda$_1681824499`: @Composable RowScope.() -> Unit = {
        Spacer(Modifier.height(48.dp))
    }

    /**
     * The label comes from a string resource, so its text follows the app's locale.
     */
    val `lambda$1273424718`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.retry),
            style = MaterialTheme.typography.labelLarge
        )
    }

    val `lambda$736113084`: @Composable c.() -> Unit = {
        PostCardSkeleton()
    }

    /**
     * The no-op handler drops every UiAction, so interactions on this card have no effect.
     */
    val `lambda$627857307`: @Composable c.(Post) -> Unit = { post ->
        PostCard(post, onAction = { _: UiAction -> })
    }
}
