/*
 * Contract for filling a prices module layout from a full price model or a selection price
 * summary, and for building a price view model, where the product and option selection may be
 * null.
 */
package app.pdp.prices

import com.evtetra.v2.pdp.modules.prices.ProductPricesModuleLayout
import prices.PriceModel
import prices.SelectionPricesModel
import priceview.PriceViewModel
import product.OptionSelectionModel
import product.ProductModel

interface PricesLayoutBinder {
    fun bindPricesModel(layout: ProductPricesModuleLayout, pricesModel: PriceModel)
    fun bindPriceSummary(layout: ProductPricesModuleLayout, pricesModel: SelectionPricesModel)
    fun createPriceViewModel(pricesModel: PriceModel, productModel: ProductModel?, optionSelectionModel: OptionSelectionModel?): PriceViewModel
}
