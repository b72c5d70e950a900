/*
 * Builds the name-and-subtitle header shown above user content. UserHeader stacks the display name
 * over a row whose content the caller supplies. The helpers fill that row with texts separated by
 * a dot, and UserHeaderCategoryAndTimeSubtitle puts a category and a time into it.
 */
package com.evtetra.integratedexperience.ui.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import com.evtetra.integratedexperience.core.models.user.User

/** The user's name, tappable, with a subtitle row beneath it. */
@Composable
fun UserHeader(
    user: User,
    onUserClick: () -> Unit,
    textColor: Color,
    subtitleContent: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    // The click covers the whole column, so tapping the subtitle also calls onUserClick.
    Column(modifier = modifier.clickable(onClick = onUserClick)) {
        Text(text = user.displayName, color = textColor, style = MaterialTheme.typography.titleSmall)
        Row(verticalAlignment = Alignment.CenterVertically, content = subtitleContent)
    }
}

@Composable
fun UserHeaderSubtitleText(text: String, color: Color, style: TextStyle) {
    Text(text = text, color = color, style = style)
}

/** The dot between two subtitle texts. */
@Composable
fun UserHeaderSubtitleSpacer(textColor: Color, typography: TextStyle) {
    Text(text = " · ", color = textColor, style = typography)
}

/** A post's category, if it has one, then when it was published. */
@Composable
fun UserHeaderCategoryAndTimeSubtitle(category: String?, time: String, textColor: Color, secondaryTextColor: Color) {
    // With a null category only the time shows and the dot is left out too, so no separator starts
    // the row. These texts sit side by side only when called inside a row such as UserHeader's
    // subtitle.
    category?.let {
        UserHeaderSubtitleText(text = it, color = textColor, style = MaterialTheme.typography.labelSmall)
        UserHeaderSubtitleSpacer(textColor = secondaryTextColor, typography = MaterialTheme.typography.labelSmall)
    }
    // The time uses secondaryTextColor, like the dot, while the category uses textColor.
    UserHeaderSubtitleText(text = time, color = secondaryTextColor, style = MaterialTheme.typography.labelSmall)
}
