/*
 * CardView that reports how much padding its shadow and rounded corners need.
 */
package com.evtetra.cms.modules.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class StackableCardView constructor(context: Context, attrs: AttributeSet?) : CardView(
        context, attrs) {
    // Room for the card's elevation shadow and its rounded corners
    fun getHorizontalPadding(): Int = (maxCardElevation +
        (1 - cos45) * radius).toInt() + 1

    /**
     * Elevation counts 1.5 times here: elevation 4 and radius 8 give 6 + 2.34, truncated to 8,
     * plus 1, so 9.
     */
    fun getVerticalPadding(): Int = (maxCardElevation * 1.5 +
        (1 - cos45) * radius).toInt() + 1

    companion object {
        private val cos45 = Math.cos(Math.toRadians(45.0))
    }
}
