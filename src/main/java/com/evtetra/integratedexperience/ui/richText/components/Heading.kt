/*
 * Renders a rich-text heading as clickable, padded text whose style is chosen from the theme's
 * typography by heading level.
 */
package com.evtetra.integratedexperience.ui.richText.components

import android.util.Log

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.evtetra.integratedexperience.richText.RichTextHeader
import com.evtetra.integratedexperience.ui.theme.Spacing

@Composable
internal fun Heading(
    heading: RichTextHeader,
    onOpenUrl: (String) -> Unit,
) {
    // Typography is read here because the helper below is not composable and cannot access
    // MaterialTheme itself.
    val typography = MaterialTheme.typography
    val headingStyle = getHeadingStyle(heading, typography)
    ClickableRichText(
        content = heading.getStyledContent(headingStyle),
        onOpenUrl = onOpenUrl,
        modifier = Modifier.padding(vertical = Spacing.small)
    )
}

/**
 * Levels 1 to 3 map to headlineLarge, headlineMedium and headlineSmall, and 4 to 6 to titleLarge,
 * titleMedium and titleSmall. Any other level, such as 0 or 7, logs an error and gets an empty
 * SpanStyle, so the text shows without a heading style.
 */
private fun getHeadingStyle(heading: RichTextHeader, typography: Typography): SpanStyle {
    return when (heading.level) {
        1 -> typography.headlineLarge.toSpanStyle()
        2 -> typography.headlineMedium.toSpanStyle()
        3 -> typography.headlineSmall.toSpanStyle()
        4 -> typography.titleLarge.toSpanStyle()
        5 -> typography.titleMedium.toSpanStyle()
        6 -> typography.titleSmall.toSpanStyle()
        else -> {
            Log.e("RichTextHeading", "Unsupported heading level")
            SpanStyle()
        }
    }
}

/**
 * Wraps the whole content in a single span of the chosen style, which ClickableRichText then
 * draws.
 */
private fun RichTextHeader.getStyledContent(style: SpanStyle) = buildAnnotatedString {
    withStyle(style) {
        append(content)
    }
}
