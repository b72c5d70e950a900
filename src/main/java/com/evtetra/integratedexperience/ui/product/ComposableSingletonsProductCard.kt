/*
 * Supplies four fixed composable lambdas that each render one ProductCard from sample data: a
 * plain, a discounted, an energy-labelled and a unit-priced product. Each click callback ignores
 * both arguments, so tapping a card does nothing.
 */
package com.evtetra.integratedexperience.ui.product

import androidx.compose.runtime.Composable

import com.evtetra.integratedexperience.core.models.products.previewDiscountedProduct
import com.evtetra.integratedexperience.core.models.products.previewProductWithUnitPrice
import com.evtetra.integratedexperience.core.models.products.previewProducts
import com.evtetra.integratedexperience.core.models.products.previewProductsWithEnergyLabel

// Preview contents for ProductCard
object `ComposableSingletons$ProductCardKt` {
    /**
     * Uses the first sample only; first() throws NoSuchElementException if previewProducts is
     * empty.
     */
    internal val `lambda$1230108558`: @Composable () -> Unit = {
        ProductCard(previewProducts.first(), onProductClick = { _, _ -> })
    }

    internal val `lambda$584361038`: @Composable () -> Unit = {
        ProductCard(previewDiscountedProduct, onProductClick = { _, _ -> })
    }

    internal val `lambda$_2059104762`: @Composable () -> Unit = {
        ProductCard(previewProductsWithEnergyLabel.first(), onProductClick = { _, _ -> })
    }

    internal val `lambda$887194189`: @Composable () -> Unit = {
        ProductCard(previewProductWithUnitPrice, onProductClick = { _, _ -> })
    }
}
