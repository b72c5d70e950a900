/*
 * Wraps a Material button, not a Material 3 one, in a pill shape, passing the caller's colors and
 * optional border straight through.
 */
package com.evtetra.integratedexperience.ui.common.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A pill-shaped button with one line of text. */
@Composable
fun RoundTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    border: BorderStroke? = null,
) {
    // A 50 percent corner radius rounds the short sides fully, whatever the button's width.
    Button(onClick = onClick, modifier = modifier, shape = RoundedCornerShape(percent = 50), colors = colors, border = border) {
        Text(text)
    }
}
