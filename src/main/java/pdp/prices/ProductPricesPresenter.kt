/*
 * Writes product price data onto the views of a ProductPricesModuleLayout binding. bindPrices
 * shows the currency code and the lowest-price range and passes the highest prices to
 * bindPriceComparison. It uses isRegularPriceVisible, which relies on the overridable
 * isRegularPriceHigher, to decide whether the regular price row appears, and a badge then hides
 * that price and its label again. bindCreditTerms shows the offer-end, discount and shipping
 * texts, and shows the offer end only when settings allow it through isOfferEndDatePriceCode.
 * Availability and product options binding do nothing here.
 */
package pdp.prices

import android.annotation.SuppressLint
import android.view.View.GONE
import android.view.View.VISIBLE
import app.util2.CurrencyUtils
import com.evtetra.common.appsettings.SettingsRegistry
import com.evtetra.v2.pdp.modules.prices.ProductPricesModuleLayout
import java.util.Date
import java.util.TreeSet
import prices.PriceModel
import prices.PricesBindStrategy
import prices.SelectionPricesModel
import product.AvailabilityStatus
import product.DeliveryDateRange
import product.OptionSelectionModel
import product.ProductModel
import app.fullscreen.StringIds

/**
 * Presenter that handles PriceModel specific logic for Product Prices Module
 */
abstract class ProductPricesPresenter constructor(
    private val settingsRegistry: SettingsRegistry
) : PricesBindStrategy {

    companion object

    @SuppressLint("SetTextI18n")
    override fun bindPrices(
        layout: ProductPricesModuleLayout,
        pricesModel: SelectionPricesModel
    ) {
        val binding = layout.binding

        // The currency code is both the text and the switch: when it is null or empty, the message
        // view is hidden.
        binding.tvOTOPriceMessage.text = pricesModel.currencyCode
        binding.tvOTOPriceMessage.visibility =
            if (pricesModel.currencyCode.isNullOrEmpty())
                GONE
            else
                VISIBLE

        // This view is always made visible, and an empty minPrices set gives an empty string
        // instead of hiding it.
        binding.tvOTOPrice.text = formatPriceRange(pricesModel.minPrices)
        binding.tvOTOPrice.visibility = VISIBLE

        // The comparison text is filled only when there are highest prices; otherwise it keeps its
        // earlier text.
        if (pricesModel.maxPrices.isNotEmpty()) {
            bindPriceComparison(layout, pricesModel.maxPrices, pricesModel.productPricesModel, pricesModel.fixedPrices)
        }
        // The regular price is shown only when it is higher than the lowest selection price
        val regularPriceShown = isRegularPriceVisible(pricesModel)

        // With one selection price, the regular-price views are shown or hidden outright. With
        // several, they are only switched on, so when the regular price is not shown they keep
        // whatever visibility they had before.
        if (pricesModel.minPrices.size == 1) {
            binding.tvQVCPrice.visibility = if (regularPriceShown) VISIBLE else GONE
            binding.tvQVCLabel.visibility = if (regularPriceShown) VISIBLE else GONE
            binding.qvcPriceTaxable.visibility = if (regularPriceShown) VISIBLE else GONE
        } else if (regularPriceShown) {
            binding.tvQVCPrice.visibility = VISIBLE
            binding.tvQVCLabel.visibility = VISIBLE
            binding.qvcPriceTaxable.visibility = VISIBLE
        }
        // With a badge, the regular price and its label are hidden while the OTO price is visible
        if (pricesModel.hasBadge) {
            // tvOTOPrice was made visible above, so with a badge the regular price and its label
            // always end up hidden. qvcPriceTaxable keeps the state set just before.
            if (binding.tvOTOPrice.visibility == VISIBLE) {
                binding.tvQVCPrice.visibility = GONE
                binding.tvQVCLabel.visibility = GONE
            }
        }

        // Discount price
        if (pricesModel.discountPrices.size > 0) {
            // For discount prices {19.99, 24.99} and price code A, this gives the two formatted
            // amounts joined by " - " and followed by "/A". With no discount prices, the details
            // text is not changed.
            val discountPriceWithCode =
                "%s/%s".format(formatPriceRange(pricesModel.discountPrices), pricesModel.priceCode)
            binding.tvOTOPriceDetails.text =
                layout.context.getString(StringIds.discountPricePrefix) + discountPriceWithCode
        }

    }

    override fun bindCreditTerms(
        layout: ProductPricesModuleLayout,
        pricesModel: PriceModel
    ) {
        val binding = layout.binding
        val priceCodeOfferEndDate = isOfferEndDatePriceCode(pricesModel.specialPriceCode)

        binding.tvOfferTimeDetails.text = pricesModel.offerEndDetails
        // Both non-empty details and a price code allowed by settings are needed.
        binding.tvOfferTimeDetails.visibility =
            if (!pricesModel.offerEndDetails.isNullOrEmpty() && priceCodeOfferEndDate) VISIBLE else GONE

        binding.tvDiscount.text = pricesModel.discountText
        binding.tvDiscount.visibility =
            if (!pricesModel.discountText.isNullOrEmpty()) VISIBLE else GONE

        binding.tvShippingDiscount.text = pricesModel.shippingDiscountText
        binding.tvShippingDiscount.visibility =
            if (!pricesModel.shippingDiscountText.isNullOrEmpty()) VISIBLE else GONE
    }

    @SuppressLint("SetTextI18n")
    open fun bindPriceComparison(
        layout: ProductPricesModuleLayout,
        qvcPricesList: TreeSet<Double>,
        pricesModel: PriceModel,
        comparisonPriceList: TreeSet<Double>?
    )
    {
        // The text and the accessibility description come from the same range string. An empty set
        // leaves both unchanged.
        if (qvcPricesList.size > 0) {

            val priceString = formatPriceRange(qvcPricesList)
            val binding = layout.binding
            binding.tvQVCPrice.text = priceString
            binding.tvQVCPrice.contentDescription =
                layout.context.getString(StringIds.priceContentDescription, priceString)
        }
    }

    @Suppress("MagicNumber")
    fun formatPriceRange(priceList: TreeSet<Double>): String {
        // A TreeSet keeps the doubles in ascending order, so first and last are the lowest and
        // highest prices. {10.0, 15.0} gives formatted 10.0, then " - ", then formatted 15.0,
        // while {10.0} gives a single amount.
        if (priceList.isEmpty()) return ""
        val min = priceList.first()
        val max = priceList.last()

        var priceText = CurrencyUtils.formatCurrency(min)
        if (min != max) {
            priceText += " - ${CurrencyUtils.formatCurrency(max)}"
        }
        return priceText
    }

    override fun bindAvailability(
        layout: ProductPricesModuleLayout,
        productModel: ProductModel?,
        productAvailabilityType: AvailabilityStatus?,
        productAvailabilityDate: Date?,
        deliveryDateRange: DeliveryDateRange?,
        optionSelectionModel: OptionSelectionModel?
    ) {
    }

    override fun bindProductOptions(
        layout: ProductPricesModuleLayout,
        productModel: ProductModel
    ) {
    }

    // Check from settings if offerEndDate can be displayed for specialPriceCode
    fun isOfferEndDatePriceCode(specialPriceCode: String?): Boolean {
        // A null code returns false without reading any setting.
        if (specialPriceCode == null) return false
        val isDailyDealsOfferEndDateEnabled = settingsRegistry.getBoolean("endtime.pdp.messaging.dailydeals.enabled", false)
        val isEasyPayOfferEndDateEnabled = settingsRegistry.getBoolean("endtime.pdp.messaging.easypay.enabled", false)
        // Both flags default to false when unset, and both must be true. The code must then match
        // one comma-separated entry exactly, with no trimming, so an entry " B" does not match
        // "B".
        return if(isDailyDealsOfferEndDateEnabled && isEasyPayOfferEndDateEnabled) {
            (settingsRegistry.getString("offer-end-date-price-codes")?.split(",") ?: emptyList()).contains(specialPriceCode)
        } else {
            return false
        }
    }

    // Whether the regular price is above the current selling price; subclasses may refine this
    protected open fun isRegularPriceHigher(qvcPrice : Double, currentSellingPrice : Double, productPricesModel: PriceModel) : Boolean {
        // The check is strictly greater, so equal prices count as not higher.
        return qvcPrice > currentSellingPrice
    }

    fun isRegularPriceVisible(selectionPricesModel : SelectionPricesModel): Boolean {
        // When there are no selection prices, no regular price is shown.
        val minPrice : Double = selectionPricesModel.minPrices.firstOrNull() ?: return false
        val maxPriceRange = selectionPricesModel.maxPrices
        val maxFromRange = maxPriceRange.lastOrNull()
        // The highest of maxPrices takes precedence over regularPrice. With minPrices {49.0},
        // empty maxPrices and a regularPrice of 59.0, the check is 59.0 > 49.0, which is true.
        val comparedPrice: Double = maxFromRange ?: selectionPricesModel.regularPrice
        val productPricesModel : PriceModel = selectionPricesModel.productPricesModel
        return isRegularPriceHigher(comparedPrice, minPrice, productPricesModel)
    }
}
