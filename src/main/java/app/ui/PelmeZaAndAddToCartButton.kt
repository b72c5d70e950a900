/*
 * Lays out two action buttons side by side and forwards each click to the caller's matching
 * callback. The primary button has a bolt icon and the secondary add-to-cart button has a cart
 * icon. Both buttons receive the same width modifier, chosen by whether the current configuration
 * counts as a tablet.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.outlined.Bolt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.fullscreen.StringIds
import buttons.PrimaryButton
import buttons.SecondaryButton
import screen.isTablet

@Composable
fun PelmeZaAndAddToCartButtonView(
    modifier: Modifier = Modifier,
    onPelmeZaButtonClick: () -> Unit,
    onAddToCartButtonClick: () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        // The width modifier is built inside the Row content because Modifier.weight is only
        // available within RowScope.
        val configuration = LocalConfiguration.current
        // Fixed width on tablets, otherwise both buttons share the row equally
        val buttonModifier: Modifier = if (isTablet(configuration)) {
            // Two 180dp buttons plus the 16dp gap take 376dp, and the horizontal arrangement
            // centers them.
            Modifier.width(180.dp)
        } else {
            // On a 360dp-wide row, 24dp of padding and the 16dp gap leave 320dp, so each button
            // gets 160dp.
            Modifier.weight(1f)
        }

        PrimaryButton(
            modifier = buttonModifier,
            text = stringResource(StringIds.pelmeZaButtonText),
            icon = Icons.Outlined.Bolt,
            fontWeight = FontWeight.SemiBold,
            onClick = {
                onPelmeZaButtonClick()
            }
        )

        SecondaryButton(
            modifier = buttonModifier,
            text = stringResource(StringIds.addToCartButtonText),
            icon = Icons.Filled.ShoppingCart,
            fontWeight = FontWeight.SemiBold,
            onClick = { onAddToCartButtonClick() }
        )
    }
}
