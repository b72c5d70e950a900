/*
 * Shows a product's energy class as a small green tag and, in a dialog, the full label image.
 * EnergyLabel only reports the tap through onClick; showing EnergyLabelDialog is up to the caller.
 * The dialog's onDismiss fires from its round close button, a back press or a tap outside.
 */
package com.evtetra.integratedexperience.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.Dialog
import com.evtetra.integratedexperience.ui.common.buttons.RoundButton
import com.evtetra.integratedexperience.ui.media.AsyncImage
import com.evtetra.integratedexperience.ui.theme.Spacing

/** The product's energy class on a green tag; tapping it opens the label. */
@Composable
fun EnergyLabel(onClick: () -> Unit, energyClass: String, modifier: Modifier = Modifier) {
    // The background comes before clickable and padding, so the green rounded tag and the touch
    // area both include the padding around the class text; the test tag lets UI tests find it.
    Text(
        text = energyClass,
        modifier = modifier
            .testTag("energyLabel")
            .background(Color(0xFF00A651), RoundedCornerShape(Spacing.xxsmall))
            .clickable(onClick = onClick)
            .padding(horizontal = Spacing.xsmall, vertical = Spacing.xxsmall),
        style = MaterialTheme.typography.bodySmall,
        color = Color.White,
        fontWeight = FontWeight.Bold,
    )
}

/** The energy label image from url in a dialog, with a round close button over its corner. */
@Composable
fun EnergyLabelDialog(url: String, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        // Both children share this Box, so the close button draws on top of the image, aligned to
        // the top-end corner and inset by the small spacing.
        Box(modifier = Modifier.testTag("energyLabelDialog").background(Color.White)) {
            // The image fills the dialog width; no placeholder is passed, so nothing shows in its
            // place while it loads or after a failure.
            AsyncImage(model = url, contentDescription = null, modifier = Modifier.fillMaxWidth())
            RoundButton(
                clickAction = onDismiss,
                modifier = Modifier.align(Alignment.TopEnd).padding(Spacing.small),
                content = `ComposableSingletons$EnergyLabelKt`.`lambda$270118766`,
            )
        }
    }
}
