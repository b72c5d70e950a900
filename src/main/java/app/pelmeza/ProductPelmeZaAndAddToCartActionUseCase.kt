/*
 * Turns the two purchase button actions into OrderCache objects and hands them on: addToCart sends
 * one to the mediator's onProductTagSelected, and pelmeZa sends one to the PelmeZaHandler's
 * onTagSelected. Both read the current option selection from the mediator and, only when the
 * module data sets preCheckOptionsSelection, stop early if checkSelection fails. After that each
 * logs a breadcrumb and builds the cache through createAction, which reads the selection again to
 * find the SKU. observeContract only forwards a contract listener to the mediator.
 */
package app.pelmeza

import app.fragments.ProductErrorDialog
import app.order.OrderCache
import app.order.OrderCacheFactory
import app.product.DeliveryInfo
import app.product.OptionSelectionModel
import app.product.OptionSelectorBindStrategy
import app.product.ProductModel
import app.productdetail.OrderCacheRequest
import app.productdetail.PdpArguments
import app.productdetail.ProductCheckoutView
import app.productdetail.PelmeZaHandler
import app.selection.SelectionModelUtils
import com.evtetra.common.support.RemoteHandledExceptionLogger

/**
 * Action use case for Product PelmeZa and AddToCart module
 */
class ProductPelmeZaAndAddToCartActionUseCase(
    private val productDetailMediator: ProductCheckoutView,
    private val remoteLogger: RemoteHandledExceptionLogger,
    private val colorSizeSelectDialogHelper: ProductErrorDialog,
    private val productDetailArguments: PdpArguments,
    private val pelmeZaInteractor: PelmeZaHandler,
    private val factory: OrderCacheFactory<OrderCacheRequest>
) {

    /**
     * Returns true only when every color and size the model offers is selected. Otherwise it
     * shows the dialog, with a flag for each of color and size, and returns false so the caller
     * stops.
     */
    private fun checkSelection(currentSelectionModel: OptionSelectionModel): Boolean {
        val isSizeSelected = currentSelectionModel.isSizeSelected()
        val isColorSelected = currentSelectionModel.isColorSelected()
        val isSizeSelectionAvailable = SelectionModelUtils.isSizeSelectionAvailable(currentSelectionModel)
        val isColorSelectionAvailable = SelectionModelUtils.isColorSelectionAvailable(currentSelectionModel)

        // Example: a product with sizes but no colors and a size chosen gives (true || false) &&
        // (false || true), which is true, so no dialog is shown.
        if ((isSizeSelected || !isSizeSelectionAvailable) && (isColorSelected || !isColorSelectionAvailable)) {
            return true
        }

        // Each flag is true when that option is either selected or available, and a missing
        // product code is passed as an empty string.
        colorSizeSelectDialogHelper.show2(
            currentSelectionModel.getProductCode() ?: "",
            isColorSelected || isColorSelectionAvailable,
            isSizeSelected || isSizeSelectionAvailable
        )
        return false
    }

    fun addToCart(moduleData: PelmeZaAndAddToCartModuleData) {
        val selectionModel = productDetailMediator.getOptionSelectionModel()
        // Without preCheckOptionsSelection the action goes ahead even with an incomplete
        // selection.
        if (moduleData.preCheckOptionsSelection && !checkSelection(selectionModel)) return

        remoteLogger.logBreadcrumb("ACTION", "PDP Add To Cart, New Checkout")
        productDetailMediator.onProductTagSelected(
            createAction(
                1,
                moduleData.productModel,
                moduleData.relatedItemsModel,
                productDetailMediator.isCreditTermsSelected()
            )
        )
    }

    /**
     * Differs from addToCart only in breadcrumb text, receiver, type 3 instead of 1, and credit
     * terms always passed as false.
     */
    fun pelmeZa(moduleData: PelmeZaAndAddToCartModuleData) {
        val selectionModel = productDetailMediator.getOptionSelectionModel()
        if (moduleData.preCheckOptionsSelection && !checkSelection(selectionModel)) return

        remoteLogger.logBreadcrumb("ACTION", "PDP Speed Buy")
        pelmeZaInteractor.onTagSelected(
            createAction(
                3,
                moduleData.productModel,
                moduleData.relatedItemsModel,
                false
            )
        )
    }

    fun createAction(
        type: Int,
        productModel: ProductModel,
        relatedItemsModel: DeliveryInfo?,
        isCreditTermsSelected: Boolean = false
    ): OrderCache {
        val selectionModel = productDetailMediator.getOptionSelectionModel()
        // Takes the first SKU that matches the selected color and size codes. If none match, the
        // product's default SKU info is used below.
        val skuModel = productModel.findSkus(selectionModel.getColorCode(), selectionModel.getSizeCode()).firstOrNull()

        // A missing page type, product number or referrer becomes an empty string rather than
        // null. The contract is read from the mediator at the moment the cache is built.
        return factory.create(
            OrderCacheRequest(
                productModel,
                skuModel?.getSkuInfo() ?: productModel.getDefaultSkuInfo(),
                productDetailArguments.getPageType() ?: "",
                productModel.getProductNumber() ?: "",
                type,
                selectionModel,
                referrer = productDetailArguments.getReferrer() ?: "",
                contract = productDetailMediator.getContract(),
                deliveryInfo = relatedItemsModel,
                isCreditTermsSelected = isCreditTermsSelected
            )
        )
    }

    fun observeContract(onChangeContract: (contract: OptionSelectorBindStrategy?) -> Unit) {
        productDetailMediator.observeContractChanges(onChangeContract)
    }
}
