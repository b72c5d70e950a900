/*
 * Draws a full-width card with a heading string above a carousel of posts. When a post in the
 * carousel is selected, the post is converted to analytics data and wrapped in
 * PostUiAction.ViewPostDetails. That action is then sent to the caller through onAction, so the
 * card itself holds no state.
 */
package com.evtetra.integratedexperience.assistant.views.search.results

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.evtetra.integratedexperience.assistant.views.common.AssistantPostCarousel
import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.core.models.post.Post
import com.evtetra.integratedexperience.integration.analytics.toAnalyticsData
import com.evtetra.integratedexperience.ui.actions.PostUiAction
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.theme.Spacing
import k1.o1_2

@Composable
fun PostResultsCard(
    posts: List<Post>,
    onAction: (UiAction) -> Unit
) {
    // The test tag "postSearchResults" lets UI tests find this card. The background is applied
    // before the padding, so the colour also fills the vertical padding area.
    Card(
        modifier = Modifier
            .background(o1_2.b.j())
            .fillMaxWidth()
            .padding(vertical = Spacing.xsmall)
            .testTag("postSearchResults")
    ) {

        // Only the heading gets start padding here. The vertical spacing comes from the carousel
        // below it.
        Text(
            text = stringResource(R.string.from_our_experts),
            modifier = Modifier
                .padding(start = Spacing.small),
            style = MaterialTheme.typography
                .o()
        )

        // The lambda builds a new ViewPostDetails action for each selection and passes it to
        // onAction.
        AssistantPostCarousel(
            modifier = Modifier
                .padding(start = Spacing.small)
                .padding(vertical = Spacing.small),
            posts = posts,
            { post ->
                onAction(PostUiAction.ViewPostDetails(post.toAnalyticsData()))
            }
        )
    }
}
