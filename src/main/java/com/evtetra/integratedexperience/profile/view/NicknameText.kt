/*
 * Shows a user's nickname in a full-width row, followed by a verified icon only when the user is
 * marked as an employee.
 */
package com.evtetra.integratedexperience.profile.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.evtetra.integratedexperience.ui.common.VerifiedIcon
import com.evtetra.integratedexperience.ui.theme.Spacing

@Composable
fun NicknameText(nickname: String, isEmployee: Boolean) {
    // spacedBy puts a Spacing.xxsmall gap between the name and the icon and packs both to the
    // start, while CenterVertically keeps the icon level with the text.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.xxsmall, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = nickname,
            style = MaterialTheme.typography.bodyLarge
        )
        if (isEmployee) VerifiedIcon()
    }
}
