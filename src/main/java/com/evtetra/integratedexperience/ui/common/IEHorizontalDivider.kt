package com.evtetra.integratedexperience.ui.common

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtetra.integratedexperience.ui.theme.Border

/** A thin divider line in the border colour. */
@Composable
fun IEHorizontalDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, color = Border)
}
