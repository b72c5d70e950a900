/*
 * Shows post tags as a horizontally scrolling row of chips, and clicking a chip passes that tag to
 * the caller's onChipClick. A remembered boolean flag decides whether a second view listing every
 * tag is composed. IEFilterHeader pairs the flag with an AlertDialog. NextGenFilterHeader pairs it
 * with a modal bottom sheet whose SheetState is shared with the toggle button's arrow icon. In
 * both views, picking a chip first reports the tag and then calls the view's dismiss callback.
 */
package com.evtetra.integratedexperience.post.view.postList

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.core.models.post.Tag
import com.evtetra.integratedexperience.ui.common.badge.IETagChip
import com.evtetra.integratedexperience.ui.common.badge.NextGenTagChip
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.ui.theme.title
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

@Composable
fun IEFilterHeader(tags: ImmutableList<Tag>, onChipClick: (Tag) -> Unit, modifier: Modifier = Modifier) {
    // Gates AllFiltersDialog below; its onDismiss, which also runs after any chip pick in the
    // dialog, sets this back to false.
    var showAllFilters by remember { mutableStateOf(false) }

    // Lays the chip row out through BaseFilterHeader, which supplies the surface background and
    // vertical padding; the top row slot is given an empty lambda here.
    BaseFilterHeader(
        modifier = modifier,
        topContent = {
        },
        content = {
            LazyRow(
                contentPadding = PaddingValues(horizontal = Spacing.medium),
                horizontalArrangement = Arrangement.spacedBy(Spacing.xsmall)
            ) {
                // The index is ignored and no key is supplied, so the lazy items are tracked by
                // position in the list.
                itemsIndexed(tags) { _, tag ->
                    IETagChip(
                        text = tag.name,
                        onClick = { onChipClick(tag) }
                    )
                }
            }
        }
    )

    // The dialog exists only while the flag is true; setting it false removes the dialog from
    // composition.
    if (showAllFilters) {
        AllFiltersDialog(
            tags = tags,
            onDismiss = { showAllFilters = false },
            onChipClick = onChipClick
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NextGenFilterHeader(tags: ImmutableList<Tag>, onChipClick: (Tag) -> Unit, modifier: Modifier = Modifier) {
    // Decides whether the sheet is composed at all, while sheetState separately tracks whether it
    // is actually on screen.
    var showAllFilters by remember { mutableStateOf(false) }
    // Hoisted here rather than left to the sheet's default, so the toggle icon, the sheet and the
    // hide() call all act on one state; skipPartiallyExpanded = false lets the sheet also rest
    // partly expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // Needed because hide() is a suspend function and the dismiss callback is not.
    val scope = rememberCoroutineScope()

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.xsmall),
        modifier = modifier
            .background(color = MaterialTheme.colorScheme.surface)
            .padding(vertical = Spacing.xsmall)
    ) {
        // expanded reads sheetState.isVisible rather than the flag, so the arrow points up only
        // while the sheet is shown; the click only opens, and closing goes through the sheet's
        // dismiss path.
        ToggleFiltersButton(
            expanded = sheetState.isVisible,
            onClick = { showAllFilters = true },
            modifier = Modifier
                .padding(start = Spacing.small)
                .testTag("toggleButton"),
        )

        // Only this row scrolls, so the toggle button stays fixed at the start while the chips
        // move past it.
        LazyRow(
            contentPadding = PaddingValues(end = Spacing.xsmall),
            horizontalArrangement = Arrangement.spacedBy(Spacing.xsmall)
        ) {
            // The divider is the first lazy item, so it scrolls away with the chips instead of
            // staying next to the button.
            item {
                VerticalDivider(
                    modifier = Modifier.height(24.dp),
                    color = MaterialTheme.colorScheme.inversePrimary
                )
            }
            // isClicked is always false, so no chip in this row is drawn as selected.
            itemsIndexed(tags) { _, tag ->
                NextGenTagChip(
                    text = tag.name,
                    onClick = { onChipClick(tag) },
                    isClicked = false
                )
            }
        }
    }

    if (showAllFilters) {
        AllFiltersBottomSheet(
            sheetState = sheetState,
            tags = tags,
            // Animate the sheet away, then keep it only while it is still visible
            onDismiss = {
                scope.launch {
                    // Suspends until the hide animation finishes or the coroutine is cancelled.
                    sheetState.hide()
                }.invokeOnCompletion {
                    // Runs on normal completion and on cancellation alike; if an interrupted hide
                    // leaves the sheet visible, the flag stays true and the sheet stays composed.
                    showAllFilters = sheetState.isVisible
                } },
            onChipClick = onChipClick
        )
    }
}

/**
 * Dialog listing every tag as wrapping chips; its only exits are back press, a tap outside, or
 * picking a chip, and all three call onDismiss.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AllFiltersDialog(
    tags: List<Tag>,
    onDismiss: () -> Unit,
    onChipClick: (Tag) -> Unit,
    modifier: Modifier = Modifier
) {
    // The empty confirmButton slot means the dialog shows no action buttons.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { },
        modifier = modifier,
        title = {
            Text(text = stringResource(R.string.filters))
        },
        text = {
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = Spacing.xxenormous)
                    .verticalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(Spacing.xsmall, Alignment.Start),
                verticalArrangement = Arrangement.spacedBy(Spacing.xsmall, Alignment.Top)
            ) {
                // Each chip calls onChipClick before onDismiss, so the caller gets the selection
                // before the dialog flag is cleared; the FlowRow above caps its height at
                // Spacing.xxenormous and scrolls vertically past that.
                tags.forEach { tag ->
                    IETagChip(
                        text = tag.name,
                        onClick = {
                            onChipClick(tag)
                            onDismiss()
                        }
                    )
                }
            }
        },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    )
}

/**
 * Bottom-sheet form of the full tag list; the default sheetState is used only when a caller passes
 * none, and NextGenFilterHeader always passes its own.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
private fun AllFiltersBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false),
    tags: List<Tag>,
    onDismiss: () -> Unit,
    onChipClick: (Tag) -> Unit
) {
    // Swiping the sheet down, tapping the scrim or pressing back ends up in onDismiss, which in
    // NextGenFilterHeader animates the sheet away before the flag is recomputed.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = Spacing.huge)
                .padding(horizontal = Spacing.medium)
        ) {
            Text(
                text = stringResource(R.string.filters),
                style = MaterialTheme.typography.title
            )

            // Chips wrap onto as many lines as needed, with no height cap of their own here.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = Spacing.xxsmall)
                    .verticalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(Spacing.xsmall, Alignment.Start),
            ) {
                // A pick reports the tag and then starts the same dismissal as a swipe, so the
                // sheet closes after every selection.
                tags.forEach { tag ->
                    NextGenTagChip(
                        text = tag.name,
                        onClick = {
                            onChipClick(tag)
                            onDismiss()
                        },
                        isClicked = false
                    )
                }
            }
        }
    }
}

/**
 * Stacks a horizontally padded, vertically centred Row holding topContent above the caller's
 * content, Spacing.small apart, on the surface colour; topContent gets RowScope so callers can use
 * row modifiers such as weight.
 */
@Composable
private fun BaseFilterHeader(
    modifier: Modifier = Modifier,
    topContent: @Composable RowScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
        modifier = modifier
            .background(color = MaterialTheme.colorScheme.surface)
            .padding(top = Spacing.small, bottom = Spacing.xsmall)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing.medium)
        ) {
            topContent()
        }
        content()
    }
}

/**
 * Round icon button whose arrow points up when expanded and down otherwise; zero content padding
 * keeps the icon centred inside the Spacing.xlarge square.
 */
@Composable
private fun ToggleFiltersButton(modifier: Modifier = Modifier, expanded: Boolean, onClick: () -> Unit) {
    val icon = if (expanded) {
        com.evtetra.integratedexperience.ui.theme.R.drawable.toggle_arrow_up
    } else {
        com.evtetra.integratedexperience.ui.theme.R.drawable.toggle_arrow_down
    }

    Button(
        modifier = modifier
            .size(Spacing.xlarge)
            .testTag("tagChip"),
        onClick = onClick,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface
        ),
        contentPadding = PaddingValues(0.dp)

    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = stringResource(R.string.expand)
        )
    }
}

/**
 * Button with a transparent container, primary-coloured content, rounded corners of Spacing.xsmall
 * and start-only padding, so any content sits left-aligned without a visible background.
 */
@Composable
private fun AllFiltersButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(Spacing.xsmall),
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary
        ),
        contentPadding = PaddingValues(start = Spacing.medium)
    ) {
    }
}
