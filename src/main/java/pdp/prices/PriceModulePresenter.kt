/*
 * Turns price, product and review data into display text, colors and a PriceDisplayModel for the
 * product prices module, supplying ProductPricesPresenter's overridden hooks. buildReviewSummary
 * takes one of two paths. With a real option selection, it builds a SelectionPricesModel from the
 * matching items; otherwise, it formats the product's special and base price ranges directly.
 * Ranges, promo text and sale-end text come from the format helpers, which use CurrencyUtils and
 * string resources from the application context. Badge colors depend on hard-coded price codes
 * plus a comma-separated list read from AppSettings.
 */
package pdp.prices

import productinfo.ProductInfoTracker
import android.content.Context
import app.fullscreen.ColorIds
import app.fullscreen.StringIds
import app.util2.CurrencyUtils
import linking.LinkInfo
import com.evtetra.common.appsettings.SettingsRegistry
import com.evtetra.common.dcp.model.review.ReviewStatistics
import com.evtetra.common.di.ApplicationContext
import com.evtetra.v2.pdp.modules.prices.ProductPricesModuleLayout
import datetime.DateFormatter
import java.text.SimpleDateFormat
import java.util.Date
import core.AppSettings
import pricedisplay.PriceBadge
import pricedisplay.PriceDisplayModel
import prices.PriceModel
import prices.SelectionPricesModel
import product.OptionSelectionModel
import product.ProductModel

class PriceModulePresenter(
    @ApplicationContext private val context: Context,
    settingsRegistry: SettingsRegistry,
    private val settings: AppSettings,
    private val productInformationNavigator: ProductInfoTracker
) : ProductPricesPresenter(settingsRegistry) {

    companion object {
        /**
         * Shared by every instance; sale end dates are shown as month and day only.
         */
        private val dateFormat = SimpleDateFormat("MM/dd")
    }

    public override fun bindPrices(layout: ProductPricesModuleLayout, pricesModel: SelectionPricesModel) {
        super.bindPrices(layout, pricesModel)
    }

    /**
     * Combines the two color lookups for the same code with the end time text from DateFormatter.
     */
    override fun getPriceBadge(priceCode: String, endTime: Date?): PriceBadge =
        PriceBadge(getSalePriceStyle(priceCode), getPriceCodeStyle(priceCode), formatEndTime(endTime))

    fun getSalePriceStyle(code: String): Int {
        val colorId: Int
        // Comma separated list of price codes that are shown as a sale
        val salePriceCodes = settings.getString("sale-price-codes", "")
        // Example: with the setting "SPB,ABC", code "SPB" matches this list before its own branch
        // below and gets salePriceColor. Code "TSV" is tested first, so it always gets
        // primaryPriceColor.
        val validCodes = salePriceCodes.split(",")
        colorId = if (code == "TSV") {
            ColorIds.primaryPriceColor
        } else if (validCodes.contains(code)) {
            ColorIds.salePriceColor
        } else if (code == "SPB") {
            ColorIds.spbSalePriceColor
        } else {
            ColorIds.defaultSalePriceColor
        }
        return colorId
    }

    /**
     * Colors the code text itself: TSV takes the sale color, SPB its own code color, and
     * everything else the primary color. The sale-price-codes setting is not consulted here.
     */
    fun getPriceCodeStyle(code: String): Int {
        val colorId: Int
        colorId = if (code == "TSV") {
            ColorIds.salePriceColor
        } else if (code == "SPB") {
            ColorIds.spbPriceCodeColor
        } else {
            ColorIds.primaryPriceColor
        }
        return colorId
    }

    fun shouldShowPdpPriceBlock(shouldUsePDPPriceBlock: Boolean, reviewStatistics: ReviewStatistics?): Boolean =
        shouldUsePDPPriceBlock && hasReviewRating(reviewStatistics)

    /**
     * A null statistics object counts as zero on both sides and yields false. So does, for
     * example, 5 reviews with an average of 0.
     */
    private fun hasReviewRating(reviewStatistics: ReviewStatistics?): Boolean =
        (reviewStatistics?.totalReviewCount ?: 0) != 0 && (reviewStatistics?.averageOverallRating ?: 0f) != 0f

    fun formatSaleEndMessage(pricesModel: PriceModel): String? {
        val endDate = pricesModel.getSaleEndDate()
        // Only a date strictly in the future produces text. A null or past date returns null,
        // which formatLabel turns into an empty string.
        return if (endDate != null && endDate.after(Date())) {
            context.getString(StringIds.saleEndsDate, dateFormat.format(endDate))
        } else {
            null
        }
    }

    fun formatPriceRange(qvcPrice: Double, qvcPriceHigh: Double): String {
        // Equal or inverted bounds collapse to the low value alone; for example, (20.0, 10.0)
        // shows only 20.0 formatted.
        return if (qvcPrice < qvcPriceHigh) {
            CurrencyUtils.formatCurrency(qvcPrice) + " - " + CurrencyUtils.formatCurrency(qvcPriceHigh)
        } else {
            CurrencyUtils.formatCurrency(qvcPrice)
        }
    }

    /**
     * Follows the same rule as formatPriceRange, but joins the two values through the priceRange
     * string resource instead of a literal hyphen.
     */
    fun formatPriceRangeText(qvcPrice: Double, qvcPriceHigh: Double): String = when {
        qvcPrice < qvcPriceHigh -> context.getString(
            StringIds.priceRange,
            CurrencyUtils.formatCurrency(qvcPrice),
            CurrencyUtils.formatCurrency(qvcPriceHigh)
        )
        else -> CurrencyUtils.formatCurrency(qvcPrice)
    }

    fun formatEndTime(endTime: Date?): String = DateFormatter.format(context, endTime)

    /**
     * Zero in either bound yields an empty string. So does a low value above the high; for
     * example, (10.0, 5.0) matches neither branch and returns "".
     */
    fun formatSpecialPriceRange(specialPrice: Double, specialPriceHigh: Double): String = when {
        specialPrice != 0.0 && specialPriceHigh != 0.0 && specialPrice < specialPriceHigh ->
            CurrencyUtils.formatCurrency(specialPrice) + " - " + CurrencyUtils.formatCurrency(specialPriceHigh)
        specialPrice != 0.0 && specialPriceHigh != 0.0 && specialPrice == specialPriceHigh ->
            CurrencyUtils.formatCurrency(specialPrice)
        else -> ""
    }

    fun formatSpecialPriceRangeText(specialPrice: Double, specialPriceHigh: Double): String = when {
        specialPrice != 0.0 && specialPriceHigh != 0.0 && specialPrice < specialPriceHigh -> context.getString(
            StringIds.priceRange,
            CurrencyUtils.formatCurrency(specialPrice),
            CurrencyUtils.formatCurrency(specialPriceHigh)
        )
        specialPrice != 0.0 && specialPriceHigh != 0.0 && specialPrice == specialPriceHigh ->
            CurrencyUtils.formatCurrency(specialPrice)
        else -> ""
    }

    fun formatPromoLabel(pricesModel: PriceModel): String {
        var promoLabel = ""
        // The label needs both an active promo and isRegularPriceHigher; otherwise it stays "".
        if (pricesModel.hasPromo() && isRegularPriceHigher(pricesModel.getBasePrice(), pricesModel.getSpecialPrice(), pricesModel)) {
            promoLabel = context.getString(StringIds.promoCodeMessage, pricesModel.getPromoCode())
        }
        return promoLabel
    }

    /**
     * True when the special price equals the base price, or when the model reports a fixed price
     * or a single variant price; any one condition is enough.
     */
    fun isSinglePrice(pricesModel: PriceModel): Boolean =
        pricesModel.getSpecialPrice() == pricesModel.getBasePrice() || pricesModel.hasFixedPrice() || pricesModel.hasSingleVariantPrice()

    fun formatPriceForModel(pricesModel: SelectionPricesModel, showQvcPrice: Boolean): String = when {
        // Requires minPrices to be nonempty, since first() and last() throw on an empty list. The
        // first and last entries serve as the range bounds.
        showQvcPrice -> formatSpecialPriceRange(pricesModel.minPrices.first().toDouble(), pricesModel.minPrices.last().toDouble())
        pricesModel.maxPrices.isNotEmpty() -> formatPriceRange(pricesModel.maxPrices)
        else -> CurrencyUtils.formatCurrency(pricesModel.regularPrice)
    }

    fun formatPromoMessage(pricesModel: SelectionPricesModel): String {
        // Without an active promo, the code is treated as empty and the message stays empty.
        val promoCode = if (pricesModel.productPricesModel.hasPromo()) pricesModel.productPricesModel.getPromoCode() else ""
        return if (promoCode != "") {
            context.getString(StringIds.promoCodeMessage, promoCode)
        } else {
            ""
        }
    }

    /**
     * OptionSelectionModel.NONE is handled like null and takes the unselected path below.
     */
    override fun buildReviewSummary(
        pricesModel: PriceModel,
        productModel: ProductModel,
        reviewStatistics: ReviewStatistics?,
        optionSelectionModel: OptionSelectionModel?
    ): PriceDisplayModel = if (optionSelectionModel != null && optionSelectionModel != OptionSelectionModel.NONE) {
        // Items of the product that match the selected options
        val selectedOption = productModel.getItemsForOptions(
            optionSelectionModel.getPrimaryOption(), optionSelectionModel.getSecondaryOption()
        )
        // When no items match the chosen options, a PriceDisplayModel from its no-argument
        // constructor is returned.
        if (selectedOption.isNotEmpty()) {
            val pricesModelFromSelection = SelectionPricesModel(pricesModel, selectedOption)
            val basePriceVisible = isRegularPriceVisible(pricesModelFromSelection)
            // The first and fourth fields both come from formatPriceForModel. The range text
            // passes regularPrice as both bounds, so it is always a single formatted price. The
            // single-price flag is the inverse of base price visibility.
            PriceDisplayModel(
                formatPriceForModel(pricesModelFromSelection, basePriceVisible),
                CurrencyUtils.formatCurrency(pricesModelFromSelection.regularPrice),
                formatPromoMessage(pricesModelFromSelection),
                formatPriceForModel(pricesModelFromSelection, basePriceVisible),
                formatPriceRangeText(pricesModelFromSelection.regularPrice, pricesModelFromSelection.regularPrice),
                !basePriceVisible,
                reviewStatistics?.averageOverallRating ?: 0.0f,
                reviewStatistics?.totalReviewCount ?: 0,
                shouldShowPdpPriceBlock(productModel.shouldUsePdpPriceBlock(), reviewStatistics)
            )
        } else {
            PriceDisplayModel()
        }
    } else {
        // With no selection, every price field comes straight from the product-level price model.
        PriceDisplayModel(
            formatSpecialPriceRange(pricesModel.getSpecialPrice(), pricesModel.getSpecialPriceHigh()),
            formatPriceRange(pricesModel.getBasePrice(), pricesModel.getBasePriceHigh()),
            formatPromoLabel(pricesModel),
            formatSpecialPriceRangeText(pricesModel.getSpecialPrice(), pricesModel.getSpecialPriceHigh()),
            formatPriceRangeText(pricesModel.getBasePrice(), pricesModel.getBasePriceHigh()),
            isSinglePrice(pricesModel),
            reviewStatistics?.averageOverallRating ?: 0.0f,
            reviewStatistics?.totalReviewCount ?: 0,
            shouldShowPdpPriceBlock(productModel.shouldUsePdpPriceBlock(), reviewStatistics)
        )
    }

    override fun formatLabel(pricesModel: PriceModel): String = formatSaleEndMessage(pricesModel).orEmpty()

    /**
     * A null link yields a null action rather than a no-op, so callers can tell there is nothing
     * to open.
     */
    override fun createLinkAction(linkInfo: LinkInfo?): (() -> Unit)? = linkInfo?.let {
        { openLinkAction(it) }
    }
    private fun openLinkAction(linkInfo: LinkInfo) = productInformationNavigator.navigate(linkInfo)
}
