/*
 * Holds a grey placeholder layout and a preview of SearchResultSkeleton. The placeholder is a
 * ColumnScope extension lambda, so it can only run as content inside a column-shaped slot, such as
 * a Column or a Card's content. Every block is an empty Spacer coloured with the same o1_2.b.d()
 * call. Because a Spacer has no content, its size comes entirely from the size, height or
 * fillMaxWidth modifiers.
 */
package com.evtetra.integratedexperience.assistant.views.search.results

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtetra.integratedexperience.ui.theme.Spacing
import k1.o1_2

/**
 * Each lambda is kept in a single object-level val, so every caller shares the same instance
 * instead of building a new lambda on each call.
 */
internal object ComposableSingletonsSearchResultSkeletonKt {

    // Placeholder blocks mimicking the layout of a search result
    internal val skeletonCardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(
                Spacing.small
            ),
            horizontalAlignment = Alignment.Start,
            content = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        Spacing.small
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Spacer(
                            modifier = Modifier
                                .background(
                                    color = o1_2.b.d()
                                )
                                .size(
                                    width = Spacing.xlarge,
                                    height = Spacing.xlarge
                                )
                                .padding(Spacing.xxsmall)
                        )
                        Spacer(
                            modifier = Modifier
                                .background(
                                    color = o1_2.b.d()
                                )
                                .size(
                                    width = Spacing.xenormous,
                                    height = Spacing.large
                                )
                                .padding(
                                    start = Spacing.small, top = Spacing.small
                                )
                        )
                    })
                Spacer(
                    modifier = Modifier
                        .background(
                            color = o1_2.b.d()
                        )
                        .fillMaxWidth()
                        .height(Spacing.xenormous)
                )
                Spacer(
                    modifier = Modifier
                        .background(
                            color = o1_2.b.d()
                        )
                        .fillMaxWidth()
                        .height(Spacing.enormous)
                )
                Spacer(
                    modifier = Modifier
                        .background(
                            color = o1_2.b.d()
                        )
                        .fillMaxWidth()
                        .height(Spacing.xenormous)
                )
            })
    }

    /**
     * Calls SearchResultSkeleton with no arguments, so the preview shows that composable with all
     * of its default parameter values.
     */
    internal val searchResultSkeletonPreview: @Composable () -> Unit = {
        SearchResultSkeleton()
    }
}
