/*
 * Checks when Price shows a second price, taken from qvcMinimumPrice, beside the selling price.
 * render() composes the given Price calls inside one Column in a themed Robolectric activity and
 * idles the main looper. It then returns a lookup from test tag to the texts under that tag in
 * tree order. Each assertion therefore lists prices in the order the Price calls were made.
 */
package com.evtetra.integratedexperience.ui.product

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.evtetra.integratedexperience.core.models.products.ProductPricing
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PriceTest {

    private fun render(prices: @Composable () -> Unit): (String) -> List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            IntegratedExperienceTheme {
                Column { prices() }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val nodes = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        return { tag ->
            nodes.filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }
    }

    @Test
    fun theQvcPriceIsStruckThroughOnlyBesideALowerSellingPrice() {
        val texts = render {
            // Only this pair has a selling price below qvcMinimumPrice; the equal pair below shows
            // its selling price alone.
            Price(ProductPricing(currentMinimumSellingPrice = 199.98, qvcMinimumPrice = 249.98))
            Price(ProductPricing(currentMinimumSellingPrice = 49.98, qvcMinimumPrice = 49.98))
        }

        assertEquals(listOf("$199.98", "$49.98"), texts("productMinimumSellingPrice"))
        assertEquals(listOf("$249.98"), texts("productMinimumPrice"))
    }

    @Test
    fun aHighlightedLongPriceStrikesThroughOnlyAShownDiscount() {
        val texts = render {
            // There are four highlighted cases: no second price, an equal one, a lower selling
            // price with isHiddenQvcPrice set, and a plain lower selling price. Only the last is
            // expected to add a productMinimumPrice text.
            Price(ProductPricing(currentMinimumSellingPrice = 1234.56, qvcMinimumPrice = null), highlighted = true)
            Price(ProductPricing(currentMinimumSellingPrice = 1234.56, qvcMinimumPrice = 1234.56), highlighted = true)
            Price(ProductPricing(currentMinimumSellingPrice = 1099.98, qvcMinimumPrice = 1299.98, isHiddenQvcPrice = true), highlighted = true)
            Price(ProductPricing(currentMinimumSellingPrice = 1099.98, qvcMinimumPrice = 1299.98), highlighted = true)
        }

        // Amounts of 1000 or more take a thousands separator: 1234.56 shows as $1,234.56.
        assertEquals(listOf("$1,234.56", "$1,234.56", "$1,099.98", "$1,099.98"), texts("productMinimumSellingPrice"))
        assertEquals(listOf("$1,299.98"), texts("productMinimumPrice"))
    }
}
