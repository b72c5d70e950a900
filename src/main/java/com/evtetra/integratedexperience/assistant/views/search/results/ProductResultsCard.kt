/*
 * Draws a full-width card with a heading string above a product carousel. The card does not handle
 * clicks itself. It passes onProductClick unchanged to ProductCarousel, which decides what the two
 * String arguments contain.
 */
package com.evtetra.integratedexperience.assistant.views.search.results

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.core.models.products.Product
import com.evtetra.integratedexperience.ui.product.ProductCarousel
import com.evtetra.integratedexperience.ui.theme.Spacing
import k1.o1_2
import kotlinx.collections.immutable.ImmutableList

/**
 * The ImmutableList parameter type lets Compose treat products as stable, so recomposition can
 * skip this card when the list is unchanged.
 */
@Composable
fun ProductResultsCard(
    products: ImmutableList<Product>,
    onProductClick: (String, String) -> Unit
) {
    // The test tag "productSearchResults" lets UI tests find this card.
    Card(
        modifier = Modifier
            .background(o1_2.b.j())
            .fillMaxWidth()
            .padding(vertical = Spacing.xsmall)
            .testTag("productSearchResults")
    ) {

        // Unlike the post card, the vertical padding here sits on the heading rather than on the
        // carousel.
        Text(
            text = stringResource(R.string.picked_for_you),
            modifier = Modifier
                .padding(start = Spacing.small)
                .padding(vertical = Spacing.small),
            style = MaterialTheme.typography
                .o()
        )

        ProductCarousel(
            modifier = Modifier
                .padding(start = Spacing.small),
            products = products,
            onProductClick
        )
    }
}
