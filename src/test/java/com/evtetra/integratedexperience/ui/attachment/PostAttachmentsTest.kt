/*
 * Renders PostAttachments with one discounted product and one rich-text card in a Robolectric
 * activity. It then reads the Compose semantics tree to check the texts shown under each test tag
 * and which product number a card tap reports.
 */
package com.evtetra.integratedexperience.ui.attachment

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.evtetra.integratedexperience.core.models.liveStreams.LiveStreamRichText
import com.evtetra.integratedexperience.core.models.products.previewDiscountedProduct
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PostAttachmentsTest {

    @Test
    fun theAttachmentRowShowsProductCardsWithTheirPriceAndPassesTheTappedProductNumber() {
        val clicked = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            IntegratedExperienceTheme {
                PostAttachments(
                    products = listOf(previewDiscountedProduct),
                    showShopNowButton = false,
                    richTextContent = listOf(LiveStreamRichText("r1", "Care guide", "https://example.test/r1")),
                    onProductClick = { clicked += it },
                    onRichTextClick = { clicked += it },
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The compose view is the first child of the content frame, and its first child is the
        // root owning the semantics. Unmerged nodes keep each tagged node's own Text, so a tag
        // does not pick up texts merged in from its children.
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val nodes = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        fun tagged(tag: String) = nodes.filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // orEmpty lets nodes without Text add nothing to the list.
        fun texts(tag: String) = tagged(tag).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

        assertEquals(listOf("Cordless Stick Vacuum"), texts("productName"))
        // The fixture's selling price and its higher regular price appear under separate tags.
        assertEquals(listOf("$199.98"), texts("productMinimumSellingPrice"))
        assertEquals(listOf("$249.98"), texts("productMinimumPrice"))
        assertEquals(listOf("Care guide"), texts("richTextCard"))

        // Both callbacks append to the same list, so the single entry also shows the rich-text
        // callback did not fire on a product tap.
        tagged("productCard").single().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("A452311"), clicked)
    }
}
