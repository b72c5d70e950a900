/*
 * Immutable data class bundling a product's option adapter, shopping category, brand name, request
 * type and option selection, plus an optional referring item, search term, contract and
 * credit-terms flag that default to empty strings, null or false; because it is a data class,
 * equality and copy span all nine properties.
 */
package app.raldario

import product.Contract
import product.OptionAdapter
import product.OptionSelectionModel

data class ProductDetailModelTagContainer(
    val productModel: OptionAdapter,
    val shoppingCategory: String,
    val brandName: String,
    val requestType: Int,
    val optionSelectionModel: OptionSelectionModel,
    val referringItem: String = "",
    val searchTerm: String = "",
    val contract: Contract? = null,
    val isCreditTermsSelected: Boolean = false
) {

    companion object {
        private val DEFAULT_INSTANCE =
            ProductDetailModelTagContainer(
                productModel = OptionAdapter.empty(),
                shoppingCategory = "shoppingCategory",
                brandName = "brandName",
                requestType = 1,
                optionSelectionModel = OptionSelectionModel.empty(),
                referringItem = "referringItem",
                searchTerm = "searchTerm"
            )
    }
}
