/*
 * Binds the combined speed-buy and add-to-cart layout to its PelmeZaAndAddToCartModuleData and
 * wires the buttons to the action use case. bind sets the restriction, button and contract
 * visibility from the model. It also subscribes to contract changes through the use case and to
 * availability events from the mediator, and installs the click listeners. Each click converts the
 * product for analytics, fills in values from the current option selection, fires the analytics
 * event, and then calls the matching use case action.
 */
package app.pelmeza

import android.view.View
import app.analytics.AnalyticsLogger
import app.checkout.CheckoutNavigatorImpl
import app.component.ModuleComponent
import app.fullscreen.R
import app.moduleadapter.ModuleAdapter
import app.modulebase.BaseProductModule
import app.product.OptionSelectorBindStrategy
import app.productdetail.AnalyticsUtilsWrapper
import app.productdetail.AvailabilityStatus
import app.productdetail.PdpArguments
import app.productdetail.ProductCheckoutView
import app.productdetail2.ProductMapper
import com.evtetra.v2.pdp.modules.productPelmeZaAndAddToCart.ProductPelmeZaAndAddToCartModuleLayout

class ProductPelmeZaAndAddToCartModuleImpl(
    private val productPelmeZaAndAddToCartActionUseCase: ProductPelmeZaAndAddToCartActionUseCase,
    private val analyticsUtilsWrapper: AnalyticsUtilsWrapper,
    private val productDetailMediator: ProductCheckoutView,
    private val productDetailArguments: PdpArguments,
    private val productModelToProductSelectionModelConverter: ProductMapper,
    private val productDetailAnalyticsEmitter: AnalyticsLogger,
    private val checkoutNavigatorImpl: CheckoutNavigatorImpl
) : BaseProductModule<ProductPelmeZaAndAddToCartModuleLayout, PelmeZaAndAddToCartModuleData>(), ModuleComponent {

    init {
        // Registers this instance under ModuleComponent when it is constructed, before any bind.
        componentRegistry.register(ModuleComponent::class.java, this)
    }

    override fun getModuleType(): Int {
        return 4
    }

    override fun bind(
        layout: ProductPelmeZaAndAddToCartModuleLayout,
        model: PelmeZaAndAddToCartModuleData
    ) {
        // A restriction does not return early, so the steps below still show the add-to-cart
        // button and attach the click listeners.
        if (model.productModel.isPurchaseRestricted()) {
            layout.showRestrictionMessage()
            layout.disablePurchaseButtons()
        }

        if (model.isShowPelmeZa) {
            layout.showPelmeZaButton()
        } else {
            layout.hidePelmeZaButton()
        }

        layout.showAddToCartButton()

        // This sets the initial contract visibility from the product itself.
        if (model.productModel.hasContractOptions()) {
            layout.showContractOption()
            layout.showContractDetails()
        } else {
            layout.hideContractOption()
            layout.hideContractDetails()
        }

        // Later contract changes can override the contract option visibility set above, but they
        // never touch the contract details visibility.
        productPelmeZaAndAddToCartActionUseCase.observeContract { contract: OptionSelectorBindStrategy? ->
            applyContractState(layout, contract)
        }

        layout.setPelmeZaClickListener { view ->
            trackPelmeZaClick(model, view)
        }

        layout.setAddToCartClickListener { view ->
            trackAddToCartClick(model, view)
        }

        // The observer is tied to this module as lifecycle owner, and each bind adds another one.
        // Only ProceedToCheckout triggers navigation, and every other event is ignored.
        productDetailMediator
            .getContractLiveData()
            .observe(this) { availability: AvailabilityStatus.Event ->
                if (availability == AvailabilityStatus.Event.ProceedToCheckout) {
                    checkoutNavigatorImpl.navigateToCheckout()
                }
            }
    }

    private fun applyContractState(
        layout: ProductPelmeZaAndAddToCartModuleLayout,
        contract: OptionSelectorBindStrategy?
    ) {
        if (contract == null) {
            layout.hideContractOption()
        } else {
            layout.showContractOption()
        }
    }

    private fun trackPelmeZaClick(
        productModelWithRelatedItems: PelmeZaAndAddToCartModuleData,
        view: View
    ) {
        val convertedProductModel = productModelToProductSelectionModelConverter.convert(productModelWithRelatedItems.productModel)
        // The quantity comes from the live selection at click time, not from the bound model.
        convertedProductModel.quantity = productDetailMediator
            .getOptionSelectionModel()
            .getQuantity()
            .toString()

        // Page name and page type are lowercased, and missing ones become empty strings. Analytics
        // fire before pelmeZa, so they are recorded even when the selection check then stops the
        // action.
        analyticsUtilsWrapper.trackPelmeZa(
            productModelWithRelatedItems.productModel,
            convertedProductModel,
            productDetailArguments.getPageName()?.lowercase() ?: "",
            productDetailArguments.getPageType()?.lowercase() ?: "",
            productDetailArguments.isDeepLink()
        )

        // This call may still show the selection dialog and stop there.
        productPelmeZaAndAddToCartActionUseCase.pelmeZa(productModelWithRelatedItems)
    }

    private fun trackAddToCartClick(
        productModelWithRelatedItems: PelmeZaAndAddToCartModuleData,
        view: View
    ) {
        val convertedProductModel = productModelToProductSelectionModelConverter.convert(productModelWithRelatedItems.productModel)
        val optionSelectionModel = productDetailMediator.getOptionSelectionModel()
        convertedProductModel.quantity = optionSelectionModel.getQuantity().toString()
        // Unlike the speed-buy path, the color and size codes are copied into the analytics model
        // as text.
        convertedProductModel.colorCode = optionSelectionModel.getColorCode().toString()
        convertedProductModel.sizeCode = optionSelectionModel.getSizeCode().toString()

        // A missing page type is sent as "NA" here, while the speed-buy path sends an empty string
        // and lowercases the values.
        productDetailAnalyticsEmitter.trackAddToCart(
            productModelWithRelatedItems.productModel,
            optionSelectionModel.getQuantity().toString(),
            productDetailArguments.isDeepLink(),
            convertedProductModel,
            productDetailArguments.getPageType() ?: "NA"
        )

        // The add-to-cart event is emitted before addToCart runs its selection check, so it is
        // recorded even when the action then stops.
        productPelmeZaAndAddToCartActionUseCase.addToCart(productModelWithRelatedItems)
    }

    override fun getLayoutId(): Int {
        return R.layout.module_product_speed_buy_and_add_to_cart
    }

    /**
     * Hands this existing module instance to the module adapter's factory base class.
     */
    class Factory(impl: ProductPelmeZaAndAddToCartModuleImpl) :
        ModuleAdapter.Factory<ProductPelmeZaAndAddToCartModuleImpl, PelmeZaAndAddToCartModuleData>(impl)
}
