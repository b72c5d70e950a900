/*
 * Shows a user's profile picture, cropped into a circle, followed by their display name in one row
 * that calls onClick when tapped.
 */
package com.evtetra.integratedexperience.ui.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale

import com.evtetra.integratedexperience.core.models.user.User
import com.evtetra.integratedexperience.ui.media.AsyncImage
import com.evtetra.integratedexperience.ui.theme.Size
import com.evtetra.integratedexperience.ui.theme.Spacing

/** The user's picture and name in one tappable pill. */
@Composable
fun UserInfoPill(
    user: User,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
) {
    // The caller's modifier is applied before clickable, so any padding it adds lies outside the
    // tappable area, while the xsmall gap between picture and name stays inside it.
    Row(
        modifier = modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(Spacing.xsmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content description is null because the name next to the picture is the text read
        // out for this row. Crop fills the circle without stretching a picture that is not square.
        AsyncImage(
            model = user.profileImageURL,
            contentDescription = null,
            modifier = Modifier.size(Size.ProfilePicture.medium).clip(CircleShape),
            placeholder = ColorPainter(Color.LightGray),
            contentScale = ContentScale.Crop,
        )
        // With the default Color.Unspecified, Text takes its color from titleSmall and then from
        // the surrounding content color.
        Text(text = user.displayName, color = color, style = MaterialTheme.typography.titleSmall)
    }
}
