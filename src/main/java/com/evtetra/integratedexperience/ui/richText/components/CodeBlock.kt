/*
 * Renders a code block's text as plain Text inside a full-width box with a Border-coloured
 * background and a 1 dp Grey3 outline, both shaped by the theme's extraSmall shape.
 */
package com.evtetra.integratedexperience.ui.richText.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtetra.integratedexperience.richText.RichTextCodeBlock
import com.evtetra.integratedexperience.ui.theme.Border
import com.evtetra.integratedexperience.ui.theme.Grey3
import com.evtetra.integratedexperience.ui.theme.Spacing

@Composable
internal fun CodeBlock(
    codeBlock: RichTextCodeBlock,
) {
    // Background and border come before padding in the chain, so the small padding sits inside the
    // outline rather than around it.
    Column(
        Modifier
            .fillMaxWidth()
            .background(Border, shape = MaterialTheme.shapes.extraSmall)
            .border(
                width = 1.dp,
                color = Grey3,
                shape = MaterialTheme.shapes.extraSmall
            )
            .padding(Spacing.small)
    ) {
        val content = codeBlock.content
        // Drop a trailing line break
        val textContent = if (content.isNotEmpty() && content[content.lastIndex] == '\n') {
            content.subSequence(0, content.lastIndex)
        } else {
            content
        }
        Text(
            text = textContent,
        )
    }
}
