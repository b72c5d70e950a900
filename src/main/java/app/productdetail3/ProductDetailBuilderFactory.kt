/*
 * Declares the contract for producing a ProductDetailDataSource from a detail model and option
 * selection.
 */
package app.productdetail3

import productmodel.OptionSelectionModel

interface ProductDetailBuilderFactory {
    fun create(detailModel: ProductDetailModel, optionSelectionModel: OptionSelectionModel): ProductDetailDataSource
}
