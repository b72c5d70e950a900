package com.evtetra.integratedexperience.ui.product

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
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

    @Test
    fun theQvcPriceIsStruckThroughOnlyBesideALowerSellingPrice() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            IntegratedExperienceTheme {
                Column {
                    Price(ProductPricing(currentMinimumSellingPrice = 199.98, qvcMinimumPrice = 249.98))
                    Price(ProductPricing(currentMinimumSellingPrice = 49.98, qvcMinimumPrice = 49.98))
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val nodes = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        fun texts(tag: String) = nodes.filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

        assertEquals(listOf("$199.98", "$49.98"), texts("productMinimumSellingPrice"))
        assertEquals(listOf("$249.98"), texts("productMinimumPrice"))
    }
}
