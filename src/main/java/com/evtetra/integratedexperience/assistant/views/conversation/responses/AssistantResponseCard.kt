/*
 * Wraps content in a ConversationCard styled for assistant replies, with surface and onSurface
 * colors and end padding that keeps the card off the trailing edge. One variant shows only the
 * caller's content. The other puts a title above that content and sets its own card padding. A
 * dark-theme preview renders the plain variant with sample text.
 */
package com.evtetra.integratedexperience.assistant.views.conversation.responses

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.theme.Spacing
import androidx.compose.foundation.layout.PaddingValues

@Composable
fun AssistantResponseCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The end padding is chained after the caller's modifier, so it adds to any padding the caller
    // already set.
    ConversationCard(
    modifier = modifier.padding(end = Spacing.large),
    colors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface
    ),
    content = content
    )
}

@Composable
@PreviewDark
fun AssistantResponseCardPreview() {
    IntegratedExperienceTheme {

        val content = @Composable {
            Text(
                text = "This is a sample content for demonstration purposes.",
                modifier = Modifier.padding(Spacing.medium),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        AssistantResponseCard(
            modifier = Modifier,
            content = content
        )
    }
}

/**
 * title is a string resource id resolved through stringResource, so it must name an existing
 * string.
 */
@Composable
fun AssistantResponseCardWithTitle(
    modifier: Modifier = Modifier,
    title: Int,
    content: @Composable () -> Unit,
) {

    // The card's horizontal padding is zero, so the title row supplies its own horizontal inset
    // and spans the full width, and content sits directly below it.
    ConversationCard(
        modifier = modifier.padding(end = Spacing.large),
        padding = PaddingValues(horizontal = 0.dp, vertical = Spacing.xsmall),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface
        ),
        content = {
            Text(
                text = stringResource(title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacing.medium, vertical = Spacing.small),
                style = MaterialTheme.typography.titleMedium
            )
            content()
        }
    )
}
