/*
 * Renders a block quote as a column that draws a thin Border-coloured bar behind itself, with the
 * quote's children stacked inside a padded row. The bar is painted in drawBehind using the
 * column's own size, so it stretches to the full height of the nested content. Each child is
 * passed to RichTextElement with the same onOpenUrl callback.
 */
package com.evtetra.integratedexperience.ui.richText.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind

import com.evtetra.integratedexperience.richText.RichTextBlockQuote
import com.evtetra.integratedexperience.ui.theme.Border
import com.evtetra.integratedexperience.ui.theme.Spacing

@Composable
internal fun BlockQuote(
    blockQuote: RichTextBlockQuote,
    onOpenUrl: (String) -> Unit,
) {
    Column(
        Modifier.wrapContentWidth().drawBehind {
            // Quote bar along the leading edge
            drawRect(
                color = Border,
                size = size.copy(width = Spacing.xxsmall.toPx())
            )
        }
    ) {
        // The row's horizontal padding plus the xxsmall spacer keep the children clear of the bar,
        // which is itself xxsmall wide.
        Row(Modifier.padding(horizontal = Spacing.xsmall)) {
            Spacer(Modifier.width(Spacing.xxsmall))
            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.xsmall),
            ) {
                blockQuote.children.forEach { content ->
                    RichTextElement(content, onOpenUrl = onOpenUrl)
                }
                Spacer(Modifier.width(Spacing.xxsmall))
            }
        }
    }

}
