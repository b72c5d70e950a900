/*
 * Checks how the detail-page parser reads a launch bundle into page arguments. An ordinary product
 * keeps its number, headline and numeric quantity, while on-air and deep-linked pages are treated
 * as items on air. The parser gets its dependency from the shared singleton factory.
 */
package app.productdetail3

import android.os.Bundle
import app.productdetail.SingletonFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductDetailArgumentsParserTest {

    private val parser = ProductDetailArgumentsParser(SingletonFactory.getInstance().get())

    @Test
    fun aProductPageKeepsItsHeadlineAndQuantity() {
        val arguments = parser.parse(Bundle().apply {
            putString("PRODUCT_NBR", "A123456")
            putString("strHeadline", "Cashmere wrap")
            putString("QUANTITY", "3")
        })

        assertEquals("A123456", arguments.productNumber)
        assertFalse(arguments.isIoa)
        assertEquals("Cashmere wrap", arguments.strHeadline)
        assertEquals(3, arguments.quantity)
    }

    @Test
    fun onAirAndDeepLinkedPagesAreItemsOnAirWithoutHeadline() {
        val onAir = parser.parse(Bundle().apply {
            putString("PRODUCT_NBR", "ONAIR")
            putString("strHeadline", "ignored")
            // A non-numeric quantity is expected to fall back to 1, and the headline is expected
            // as null even though one is supplied.
            putString("QUANTITY", "abc")
        })
        assertTrue(onAir.isIoa && onAir.isOnAir)
        assertNull(onAir.strHeadline)
        assertEquals(1, onAir.quantity)

        // Only the deep-link flag is set, so the missing product number is expected to read as an
        // empty string, and isOnAir stays false while isIoa is true.
        val deepLinked = parser.parse(Bundle().apply { putBoolean("IS_IOA_INTENT_FLAG", true) })
        assertTrue(deepLinked.isIoa)
        assertFalse(deepLinked.isOnAir)
        assertEquals("", deepLinked.productNumber)
    }
}
