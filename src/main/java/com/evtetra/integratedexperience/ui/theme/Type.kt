/*
 * Adds two derived text styles to the Material 3 typography.
 */
package com.evtetra.integratedexperience.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * bodySmall shrunk to 11 sp on a 14 sp line; its other attributes carry over.
 */
val Typography.bodyXSmall: TextStyle
    get() = bodySmall.copy(fontSize = 11.sp, lineHeight = 14.sp)

val Typography.title: TextStyle
    get() = titleMedium.copy(fontWeight = FontWeight.Bold)
