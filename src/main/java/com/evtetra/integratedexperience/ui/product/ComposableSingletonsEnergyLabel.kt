/*
 * Holds one reusable composable lambda that draws the filled Close icon, labelled with the
 * localized close string, for a button's row content.
 */
package com.evtetra.integratedexperience.ui.product

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.evtetra.integratedexperience.core.R

/**
 * As an object, the lambda is created once and reused on every composition.
 */
object `ComposableSingletons$EnergyLabelKt` {
    // Close icon shown inside the RoundButton
    internal val `lambda$270118766`: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Close, stringResource(R.string.close))
    }
}
