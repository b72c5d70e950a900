/*
 * Defines a preview lambda that renders SearchResult with a system message built from preview
 * query data, two empty lambdas and a fixed title string.
 */
package com.evtetra.integratedexperience.assistant.views.search.results

import androidx.compose.runtime.Composable
import com.evtetra.integratedexperience.core.models.assistant.AssistantMessage
import com.evtetra.integratedexperience.core.models.assistant.previewAssistantQueryResult

internal object ComposableSingletonsSearchResultKt {

    internal val searchResultPreview: @Composable () -> Unit = {
        SearchResult(
            AssistantMessage.SystemMessage(previewAssistantQueryResult),
            {}, {}, "Search My Garden Escape - Experts"
        )
    }
}
