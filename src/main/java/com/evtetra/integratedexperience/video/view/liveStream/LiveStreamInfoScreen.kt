/*
 * Renders a detail screen for a live stream: a scaffold with a back button in the top bar, an
 * optional caller-supplied bottom bar, and a lazy, horizontally centered column. The column holds
 * an optional header, the presenter, the title, a caller-supplied middle slot, the description
 * and, when the stream has any, its featured products. User interactions wired up here are not
 * handled locally but forwarded as UiAction values through the single onAction callback, so the
 * caller owns navigation.
 */
package com.evtetra.integratedexperience.video.view.liveStream

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import com.evtetra.integratedexperience.core.R as CoreR
import com.evtetra.integratedexperience.core.models.liveStreams.LiveStream
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.PostUiAction
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.common.IEScaffold
import com.evtetra.integratedexperience.ui.common.buttons.TopAppBarBackButton
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.ui.attachment.PostAttachments
import com.evtetra.integratedexperience.ui.user.UserHeader

/**
 * Bold text in the headlineMedium style; the modifier is passed straight through so the caller
 * controls layout.
 */
@Composable
fun BigText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.headlineMedium,
    )
}

/**
 * Start-aligned bodyLarge text, so longer descriptions read left-to-right rather than centered
 * like the column's other items.
 */
@Composable
fun DescriptionTextView(description: String, modifier: Modifier = Modifier) {
    Text(
        text = description,
        modifier = modifier,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.bodyLarge,
    )
}

@Composable
fun LiveStreamInfoScreen(
    modifier: Modifier = Modifier,
    liveStream: LiveStream,
    onAction: (UiAction) -> Unit,
    middleText: @Composable () -> Unit,
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // System back is intercepted and turned into a NavigateUp action, leaving the caller to decide
    // how to leave the screen.
    BackHandler { onAction(CommonUiAction.NavigateUp()) }

    // Decides whether the featured-products item is emitted at all: with an empty product list,
    // neither the heading nor the attachments appear.
    val hasProducts = liveStream.products.isNotEmpty()

    IEScaffold(
        modifier = modifier,
        topBar = {
            TopAppBarBackButton(onAction)
        },
        bottomBar = footer,
        content = {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = Spacing.medium),
                verticalArrangement = Arrangement.spacedBy(Spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The header gets its own item only when supplied; with null, the presenter row
                // becomes the first item.
                header?.let {
                    item {
                        header()
                    }
                }
                item {
                    // Tapping the presenter sends ViewUserProfile with the presenter's userId; the
                    // empty subtitleContent lambda leaves the subtitle slot with nothing in it.
                    UserHeader(
                        user = liveStream.presenter,
                        modifier = Modifier.padding(top = Spacing.medium),
                        onUserClick = { onAction(PostUiAction.ViewUserProfile(liveStream.presenter.userId)) },
                        textColor = MaterialTheme.colorScheme.onSurface,
                        subtitleContent = {},
                    )
                }
                item {
                    Text(liveStream.title, textAlign = TextAlign.Start, style = MaterialTheme.typography.titleLarge)
                }
                item {
                    middleText()
                }
                item {
                    DescriptionTextView(liveStream.description)
                }
                if (hasProducts) {
                    // Heading and attachments share one item, so spacedBy does not separate them;
                    // only the top padding sets the gap above the heading.
                    item {
                        Text(
                            stringResource(CoreR.string.featured_products),
                            modifier = Modifier.padding(top = Spacing.small),
                            style = MaterialTheme.typography.headlineMedium,
                        )
                        // A product tap builds OpenPdp from the tapped product plus this stream's
                        // id and title.
                        PostAttachments(
                            liveStream.products,
                            false,
                            onProductClick = {
                                onAction(CommonUiAction.OpenPdp.fromLiveStream(it, liveStream.id, liveStream.title))
                            },
                        )
                    }
                }
            }
        },
    )
}
