/*
 * Supplies three fixed composable lambdas that render ProductCarousel with sample lists and a
 * plain Modifier, each passing a no-op click callback.
 */
package com.evtetra.integratedexperience.ui.product

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtetra.integratedexperience.core.models.products.previewProductWithUnitPrice
import com.evtetra.integratedexperience.core.models.products.previewProducts
import com.evtetra.integratedexperience.core.models.products.previewProductsWithEnergyLabel

import kotlinx.collections.immutable.toImmutableList

// Preview contents for ProductCarousel
object `ComposableSingletons$ProductCarouselKt` {
    internal val `lambda$_2024990610`: @Composable () -> Unit = {
        ProductCarousel(Modifier, previewProducts, { _, _ -> })
    }

    internal val `lambda$1506046312`: @Composable () -> Unit = {
        ProductCarousel(Modifier, previewProductsWithEnergyLabel, { _, _ -> })
    }

    /**
     * Appends the unit-price sample to the plain list. distinct() keeps the first of any equal
     * items in order, so the sample is dropped if an equal one is already there, and
     * toImmutableList turns the merged List back into an immutable list.
     */
    internal val `lambda$950266718`: @Composable () -> Unit = {
        ProductCarousel(
            Modifier,
            (previewProducts + previewProductWithUnitPrice).distinct().toImmutableList(),
            { _, _ -> }
        )
    }
}
