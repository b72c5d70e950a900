/*
 * Robolectric tests of how prices reach the product page. A presenter from SettingsFactory.provide
 * binds credit terms and selection prices into a ProductPricesModuleLayout, builds the review
 * summary's price block, and picks colour ids by price code. PricesRenderer binds the whole
 * PriceModel, including the quantity price. The parser from InstanceProvider reads a
 * recommendation's price text. Every test shares one three-item product and one PriceModel, and
 * reads results back from the layout's binding views.
 */
package pdp.prices

import android.view.View
import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.pricing.parse.InstanceProvider
import app.productprices.PricesRenderer
import com.evtetra.common.accessibility.ContentDescriptionCreator
import com.evtetra.common.appsettings.SettingsRegistry
import com.evtetra.common.dcp.model.review.ReviewStatistics
import com.evtetra.v2.pdp.modules.prices.ProductPricesModuleLayout
import core.AppSettings
import linking.LinkInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prices.PriceModel
import prices.SelectionPricesModel
import product.AvailabilityStatus
import product.ConvertedPayload
import product.OptionSelectionModel
import product.ProductItem
import product.ProductModel
import productinfo.ProductInfoTracker

@RunWith(RobolectricTestRunner::class)
class PriceModuleTest {

    /**
     * The Robolectric application context inflates each layout and resolves the expected strings,
     * so expected and shown text use the same resources.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Builds an in-stock item whose second price is always 30.0. A bulk price, when given, is
     * wrapped in a PriceValue; otherwise that slot stays null.
     */
    private fun item(color: String, size: String, min: Double, bulk: Double?) = ProductItem(
        color, size, ProductItem.ItemPrices(min, 30.0, null, bulk?.let { ProductItem.PriceValue(it) }, null),
        AvailabilityStatus.IN_STOCK, null, null
    )

    /**
     * RED items carry minimum prices 20.0 and 24.0. The single BLUE item carries 30.0, which
     * equals the model's 30.0 price, and has no bulk price.
     */
    private val product = ProductModel(
        "A12345", "Cardigan",
        listOf(item("RED", "S", 20.0, 18.0), item("RED", "M", 24.0, 18.0), item("BLUE", "S", 30.0, null)),
        true
    )

    /**
     * The model gives 30.0 as the regular price and 20.0 to 24.0 as the range, in USD with price
     * code TSV. It also carries promo code SAVE10, the discount text "10% off" and a quantity
     * offer of 2 at 10.0 to 12.0.
     */
    private val prices = PriceModel(
        30.0, 30.0, 20.0, 24.0, "USD", "TSV", null, "SAVE10", false, false, false, null, null,
        "10% off", null, PriceModel.PriceDetails("2 for", 2, 10.0, 12.0)
    )

    /**
     * The settings and the tracker are empty, and navigate does nothing, so binding never leaves
     * the test.
     */
    private val presenter = SettingsFactory.provide(context, SettingsRegistry(), object : AppSettings {},
        object : ProductInfoTracker {
            override fun navigate(linkInfo: LinkInfo) {}
        })

    @Test
    fun selectionPricesAreBoundToThePricesModule() {
        val layout = ProductPricesModuleLayout(context)
        presenter.bindCreditTerms(layout, prices)
        // A null size selects every RED item, so the minimums 20.0 and 24.0 show as the range
        // "$20.00 - $24.00".
        presenter.bindPrices(layout, SelectionPricesModel(prices, product.getItemsForOptions("RED", null)))

        val binding = layout.binding
        assertEquals("$20.00 - $24.00", binding.tvOTOPrice.text.toString())
        // The regular $30.00 stays visible because it differs from the selection's prices.
        assertEquals("$30.00", binding.tvQVCPrice.text.toString())
        assertEquals(View.VISIBLE, binding.tvQVCPrice.visibility)
        assertEquals("10% off", binding.tvDiscount.text.toString())
        assertEquals(View.GONE, binding.tvShippingDiscount.visibility)

        // the blue item sells at its regular price: the regular price is hidden
        presenter.bindPrices(layout, SelectionPricesModel(prices, product.getItemsForOptions("BLUE", "S")))
        // A single item gives one price rather than a range.
        assertEquals("$30.00", binding.tvOTOPrice.text.toString())
        assertEquals(View.GONE, binding.tvQVCPrice.visibility)
    }

    @Test
    fun selectionWithoutMinPriceShowsAnEmptyPrice() {
        val layout = ProductPricesModuleLayout(context)
        // The first price slot is null, so the item has no minimum. The assertion expects empty
        // text rather than a zero amount.
        val noMin = ProductItem("RED", "L", ProductItem.ItemPrices(null, 30.0, null, null, null),
            AvailabilityStatus.IN_STOCK, null, null)
        presenter.bindPrices(layout, SelectionPricesModel(prices, listOf(noMin)))
        assertEquals("", layout.binding.tvOTOPrice.text.toString())
    }

    @Test
    fun priceBlockUsesTheSelectionOrTheProductRanges() {
        val reviews = ReviewStatistics(4.5f, 12)
        // NONE takes the whole product's range, 20.0 to 24.0, and with 12 reviews the block is
        // shown.
        val whole = presenter.buildReviewSummary(prices, product, reviews, OptionSelectionModel.NONE)
        assertEquals("$20.00 - $24.00", whole.price)
        assertEquals("$30.00", whole.basePrice)
        assertEquals(context.getString(app.fullscreen.StringIds.promoCodeMessage, "SAVE10"), whole.promoMessage)
        assertTrue(whole.showPriceBlock)

        // RED and S match only the 20.0 item. Together with empty review statistics, the block is
        // hidden.
        val small = presenter.buildReviewSummary(prices, product, ReviewStatistics(), OptionSelectionModel("RED", "S"))
        assertEquals("$20.00", small.price)
        assertFalse(small.showPriceBlock)

        // a selection no item has gives the empty block
        assertEquals("", presenter.buildReviewSummary(prices, product, reviews, OptionSelectionModel("GREEN", null)).price)
    }

    @Test
    fun salePriceColorsFollowThePriceCode() {
        // TSV and SPB each have their own sale colour, and any other code, such as ABC, falls to
        // the default colour.
        assertEquals(app.fullscreen.ColorIds.primaryPriceColor, presenter.getSalePriceStyle("TSV"))
        assertEquals(app.fullscreen.ColorIds.spbSalePriceColor, presenter.getSalePriceStyle("SPB"))
        assertEquals(app.fullscreen.ColorIds.defaultSalePriceColor, presenter.getSalePriceStyle("ABC"))
        assertEquals(app.fullscreen.ColorIds.salePriceColor, presenter.getPriceCodeStyle("TSV"))
    }

    @Test
    fun quantityPriceShowsOnlyWithALabelAndAQuantity() {
        val renderer = PricesRenderer(context, ContentDescriptionCreator())
        val layout = ProductPricesModuleLayout(context)
        // The model's quantity offer of 2 at 10.0 to 12.0 is formatted into quantityPriceDisplay
        // as "2" and a two-line range.
        renderer.bindPricesModel(layout, prices)
        assertEquals(View.VISIBLE, layout.binding.tvQuantityPrice.visibility)
        assertEquals(context.getString(app.fullscreen.StringIds.quantityPriceDisplay, "2", "$10.00 -\n $12.00"),
            layout.binding.tvQuantityPrice.text.toString())

        // The label "2 for" is still present, but a null quantity hides the quantity price.
        val noQuantity = PriceModel(30.0, 30.0, 20.0, 20.0, "USD", "TSV", null, null, false, false, false, null, null,
            null, null, PriceModel.PriceDetails("2 for", null, 10.0, 12.0))
        renderer.bindPricesModel(layout, noQuantity)
        assertEquals(View.GONE, layout.binding.tvQuantityPrice.visibility)

        // related items: the price text of a recommendation, 0 when it is no number
        val parser = InstanceProvider.getInstance().get()
        // A delta of 0.0 demands the exact parsed value.
        assertEquals(19.99, parser.calculatePrice(ConvertedPayload("B1", "Vase", "Also bought", null, "19.99")), 0.0)
        assertEquals(0.0, parser.calculatePrice(ConvertedPayload("B2", "Lamp", "Also bought", null, "n/a")), 0.0)
    }
}
