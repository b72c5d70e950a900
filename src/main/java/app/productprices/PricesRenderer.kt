/*
 * Turns price data into visible text and accessibility descriptions for the product prices module.
 * bindPricesModel and the no-selection branch of createPriceViewModel read label, quantity, low
 * and high from priceDetails. Their text is a quantity plus a single price or a range.
 * bindPriceSummary and the option branch use a SelectionPricesModel and produce text only when it
 * has exactly one bulk price. The bind methods write into the layout through its own context,
 * while createPriceViewModel returns a PriceViewModel built with the injected application context.
 */
package app.productprices

import android.content.Context
import app.fullscreen.StringIds
import app.util2.CurrencyUtils
import com.evtetra.common.accessibility.ContentDescriptionCreator
import com.evtetra.common.di.ApplicationContext
import com.evtetra.v2.pdp.modules.prices.ProductPricesModuleLayout
import priceview.PriceViewModel
import prices.PriceModel
import prices.SelectionPricesModel
import product.OptionSelectionModel
import product.ProductModel

class PricesRenderer constructor(
    @ApplicationContext private val contentDescriptionCreatorContext: Context,
    private val contentDescriptionCreator: ContentDescriptionCreator
) : PricesRendererBase() {

    override fun bindPricesModel(layout: ProductPricesModuleLayout, pricesModel: PriceModel) {
        val productQuantity = pricesModel.priceDetails?.label
        // A missing quantity becomes DEFAULT_SIZE, which the check below treats as "no price".
        val productQuantityFrom = pricesModel.priceDetails?.quantity?.toString() ?: DEFAULT_SIZE
        // The label only decides whether a price is shown; the text itself uses the quantity and
        // the price range.
        if (productQuantity?.isNotEmpty() == true && productQuantityFrom != DEFAULT_SIZE) {
            val priceFrom = pricesModel.priceDetails?.low?.toDouble() ?: 0.0
            val priceTo = pricesModel.priceDetails?.high?.toDouble() ?: 0.0
            val formattedPriceFrom = CurrencyUtils.formatCurrency(priceFrom)
            // A range is shown only when low is strictly below high, for example low 5 and high 8
            // give "formatted 5 -", a line break, then "formatted 8". A missing high counts as
            // 0.0, so low is shown alone.
            val priceRange = if (priceFrom < priceTo) {
                val formattedPriceTo = CurrencyUtils.formatCurrency(priceTo)
                "$formattedPriceFrom -\n $formattedPriceTo"
            } else {
                formattedPriceFrom
            }

            val priceDescription = layout.context.getString(
                StringIds.quantityPriceDisplay,
                productQuantityFrom,
                priceRange
            )

            layout.showPrice(
                priceDescription,
                contentDescriptionCreator.create(
                    quantity = productQuantityFrom,
                    price = priceRange
                )
            )
        } else {
            layout.hidePrice()
        }
    }

    override fun bindPriceSummary(layout: ProductPricesModuleLayout, pricesModel: SelectionPricesModel) {
        // Any other number of bulk prices leaves the layout as it is; there is no hidePrice call
        // here.
        if (pricesModel.bulkPrices.size == 1) {
            pricesModel.bulkPrices.firstOrNull()?.let { price: Double ->
                val formattedPrice = CurrencyUtils.formatCurrency(price)
                val priceDescription = layout.context.getString(StringIds.quantityPriceDisplay, pricesModel.quantity, formattedPrice)
                layout.showPrice(priceDescription, contentDescriptionCreator.create(pricesModel.quantity.toString(), formattedPrice))
            }
        }
    }

    override fun createPriceViewModel(
        pricesModel: PriceModel,
        productModel: ProductModel?,
        optionSelectionModel: OptionSelectionModel?
    ): PriceViewModel {
        // With no option chosen, the base price details are used; otherwise the price comes from
        // the items that match the chosen options.
        return if (optionSelectionModel == null || optionSelectionModel == OptionSelectionModel.NONE) {
            val productQuantity = pricesModel.priceDetails?.label
            val productQuantityFrom = pricesModel.priceDetails?.quantity?.toString() ?: DEFAULT_SIZE
            val priceFrom = pricesModel.priceDetails?.low?.toDouble()
            val priceTo = pricesModel.priceDetails?.high?.toDouble()
            var formattedPrice = CurrencyUtils.formatCurrency(priceFrom ?: 0.0)
            // Uses the same low-below-high range rule as bindPricesModel but joins the two prices
            // with " - " on one line.
            if ((priceFrom ?: 0.0) < (priceTo ?: 0.0)) {
                formattedPrice = "$formattedPrice - ${CurrencyUtils.formatCurrency(priceTo ?: 0.0)}"
            }
            // Unlike bindPricesModel, a missing quantity does not hide the price here: with a
            // non-empty label the text is built with DEFAULT_SIZE as the quantity.
            if (productQuantity?.isNotEmpty() == true) {
                val priceDescription = contentDescriptionCreatorContext.getString(
                    StringIds.quantityPriceText,
                    productQuantityFrom,
                    formattedPrice
                )
                PriceViewModel(
                    priceDescription,
                    contentDescriptionCreator.create(
                        quantity = productQuantityFrom,
                        price = formattedPrice
                    )
                )
            } else {
                PriceViewModel.empty()
            }
        } else {
            // A null productModel gives an empty list, which leads to an empty view model.
            val items = productModel?.getItemsForOptions(optionSelectionModel.primaryOption, optionSelectionModel.secondaryOption).orEmpty()
            if (items.isNotEmpty()) {
                val model = SelectionPricesModel(pricesModel, items)
                // Several distinct bulk prices cannot be shown as one figure, so they also give an
                // empty view model.
                if (model.bulkPrices.size == 1) {
                    val price = (model.bulkPrices.firstOrNull() ?: 0.0)
                    val formattedPrice = CurrencyUtils.formatCurrency(price)
                    val priceDescription = model.quantity.toString()
                    val description = contentDescriptionCreatorContext.getString(StringIds.quantityPriceText, priceDescription, formattedPrice)
                    PriceViewModel(
                        description,
                        contentDescriptionCreator.create(
                            quantity = priceDescription,
                            price = formattedPrice
                        )
                    )
                } else {
                    PriceViewModel.empty()
                }
            } else {
                PriceViewModel.empty()
            }
        }
    }

    companion object {
        /**
         * Marks a missing quantity.
         */
        const val DEFAULT_SIZE = "0"
    }
}
