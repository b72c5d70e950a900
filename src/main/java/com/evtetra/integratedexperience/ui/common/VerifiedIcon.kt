/*
 * A filled verified badge, fixed at 16 dp and tinted with the theme's primary colour.
 */
package com.evtetra.integratedexperience.ui.common

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Marks a user the shop has verified, such as an employee. */
@Composable
fun VerifiedIcon(modifier: Modifier = Modifier) {
    // With no content description, screen readers skip the icon, so its meaning rests on the text
    // beside it.
    Icon(
        imageVector = Icons.Filled.Verified,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.primary,
        modifier = modifier.size(16.dp),
    )
}
