package prices

import linking.LinkInfo
import com.evtetra.common.dcp.model.review.ReviewStatistics
import com.evtetra.v2.pdp.modules.prices.ProductPricesModuleLayout
import pricedisplay.PriceBadge
import pricedisplay.PriceDisplayModel
import product.AvailabilityStatus
import product.DeliveryDateRange
import product.OptionSelectionModel
import product.ProductModel
import java.util.Date

/**
 * Binding steps for the prices module. The presenter calls bindCreditTerms and bindProductOptions
 * once per model. It calls bindPrices and bindAvailability each time the option selection matches
 * at least one item. Nullable availability arguments may arrive as null, because they are read
 * directly from the item.
 */
interface PricesBindStrategy {
    /**
     * Binds the given [SelectionPricesModel] to the layout.
     *
     * @param layout the layout to bind the prices model to.
     * @param pricesModel the SelectionPricesModel to bind as prices for the layout.
     */
    fun bindPrices(layout: ProductPricesModuleLayout, pricesModel: SelectionPricesModel)

    /**
     * Binds the credit terms based on the product productPricesModel
     *
     * @param layout the layout to bind the credit terms model to
     * @param pricesModel the productPricesModel to bind as prices
     */
    fun bindCreditTerms(
        layout: ProductPricesModuleLayout,
        pricesModel: PriceModel
    )

    /**
     * Returns a `PriceBadge` object for the given arguments.
     *
     * @param priceCode the value representing the price code.
     * @param endTime the end time of the price.
     */
    fun getPriceBadge(priceCode: String, endTime: Date?): PriceBadge

    /**
     * Informs the given layout that the given product is available and at which date.
     *
     * @param layout the layout receiving the availability.
     * @param productModel the product the availability belongs to.
     * @param productAvailabilityType the availability of the product.
     * @param productAvailabilityDate the date of the availability.
     * @param deliveryDateRange the expected delivery date range.
     * @param optionSelectionModel the current option selection.
     */
    fun bindAvailability(
        layout: ProductPricesModuleLayout,
        productModel: ProductModel?,
        productAvailabilityType: AvailabilityStatus?,
        productAvailabilityDate: Date?,
        deliveryDateRange: DeliveryDateRange?,
        optionSelectionModel: OptionSelectionModel?
    )

    /**
     * Binds the options of the given product to the given [layout].
     *
     * @param layout    the [ProductPricesModuleLayout] to bind to.
     * @param productModel associated with this layout.
     */
    fun bindProductOptions(layout: ProductPricesModuleLayout, productModel: ProductModel)

    /**
     * Builds a new [ReviewSummary] with the provided arguments.
     *
     * @param pricesModel contains the prices of the product.
     * @param productModel contains the main product data.
     * @param reviewStatistics contains the review statistics for the product, if not `null`.
     * @param optionSelectionModel the current option selection, if not `null`.
     * @return a non-null `ReviewSummary` object.
     */
    fun buildReviewSummary(
        pricesModel: PriceModel,
        productModel: ProductModel,
        reviewStatistics: ReviewStatistics?,
        optionSelectionModel: OptionSelectionModel?
    ): PriceDisplayModel

    /**
     * Builds the displayable price label for the given [PriceModel].
     *
     * @param pricesModel the [PriceModel] containing the prices for the product.
     * @return the formatted price as a [String].
     */
    fun formatLabel(pricesModel: PriceModel): String

    /**
     * This method creates an action based on the given `LinkInfo`.
     *
     * @param linkInfo the info to base the action on.
     * @return a non-null action.
     */
    fun createLinkAction(linkInfo: LinkInfo?): Function0<Unit>?
}
