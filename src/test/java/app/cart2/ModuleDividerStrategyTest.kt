/*
 * Checks that ModuleDividerStrategy takes the previously asked row into account: a header gets a
 * divider only when it comes right after an in-stock line. One strategy instance is used for every
 * call, so the order of the calls is part of the test.
 */
package app.cart2

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import com.evtetra.views.common.customviews.CommonHeaderSectionLayout
import com.evtetra.views.shoppingcart.customviews.CartInStockModuleLayout
import com.evtetra.views.shoppingcart.customviews.PromotionalModuleLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModuleDividerStrategyTest {

    private val context = RuntimeEnvironment.getApplication()
    private val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

    @Test
    fun headersAreDividedOnlyAfterAnInStockLine() {
        val strategy = ModuleDividerStrategy()
        // The first header has no in-stock line before it, so it gets no divider.
        assertFalse(strategy.shouldDecorate(decoration, CommonHeaderSectionLayout(context, null)))
        assertFalse(strategy.shouldDecorate(decoration, CartInStockModuleLayout(context, null)))
        // The same header type right after an in-stock line now gets one.
        assertTrue(strategy.shouldDecorate(decoration, CommonHeaderSectionLayout(context, null)))
        // A promotional module gets no divider, while a plain view does.
        assertFalse(strategy.shouldDecorate(decoration, PromotionalModuleLayout(context, null)))
        assertTrue(strategy.shouldDecorate(decoration, View(context)))
    }
}
