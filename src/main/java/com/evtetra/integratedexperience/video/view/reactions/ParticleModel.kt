/*
 * Holds one particle's fractions, starting scale, duration and emoji.
 */
package com.evtetra.integratedexperience.video.view.reactions

internal data class ParticleModel(
    val verticalFraction: Float,
    val horizontalFraction: Float,
    val initialScale: Float,
    val duration: Int,
    val emoji: String,
)
