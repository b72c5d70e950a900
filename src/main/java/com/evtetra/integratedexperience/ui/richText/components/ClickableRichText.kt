/*
 * Shows an AnnotatedString with ClickableText and turns a tap on a URL-annotated range into an
 * onOpenUrl call with that URL.
 */
package com.evtetra.integratedexperience.ui.richText.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi

@OptIn(ExperimentalTextApi::class)
@Composable
fun ClickableRichText(
    content: AnnotatedString,
    onOpenUrl: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    ClickableText(content, modifier) { index ->
        // Open the first URL annotated at the tapped offset
        val clickedUrl = content.getUrlAnnotations(
            start = index,
            end = index
        ).firstOrNull()
        clickedUrl?.let {
            onOpenUrl(it.item.url)
        }
    }
}
