package productanalytics

import productselection.ProductSelectionModel

/**
 * The analytics values of a product selection.
 */
object ProductSelectionAnalytics {

    /** The product's category; a product without one reports "NA". */
    fun category(productSelectionModel: ProductSelectionModel): String =
        productSelectionModel.category ?: "NA"
}
