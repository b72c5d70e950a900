/*
 * Shows an error message from a string resource above a retry button, centred in a column. Both
 * colours default to Color.Unspecified, which leaves the colour to the surrounding theme and text
 * style.
 */
package com.evtetra.integratedexperience.ui.common

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.ui.theme.Spacing

/** Says what failed to load and offers to try again. */
@Composable
fun ContentLoadFailed(
    @StringRes errorMessageRes: Int,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Unspecified,
    buttonColor: Color = Color.Unspecified,
) {
    // spacedBy puts Spacing.small between the message and the button.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        Text(text = stringResource(errorMessageRes), color = textColor)
        OutlinedButton(onClick = onRetryClick) {
            // The button label comes from the core module's resources, while the message resource
            // is chosen by the caller.
            Text(text = stringResource(R.string.retry), color = buttonColor)
        }
    }
}
