/*
 * Wraps Material3 Scaffold, laying the optional bottom bar out as a Column and padding the content
 * by the insets Scaffold reports for its bars.
 */
package com.evtetra.integratedexperience.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The integrated experience's page: a top bar, the content, and an optional bottom bar. */
@Composable
fun IEScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // With no bottom bar the slot composes nothing, so Scaffold reserves no space for it. Without
    // the Box padding, content would draw under the bars.
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = { bottomBar?.let { Column(content = it) } },
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) { content() }
    }
}
