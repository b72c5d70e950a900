/*
 * Binds a RelatedItemsModel into the related-items carousel layout, gated by a settings flag. When
 * the flag is on, bindModel builds a RelatedItemsModuleModel whose navigate and priceOf lambdas
 * close over this adapter, sets the header and reports the shown items to the tracker; when it is
 * off, it only hides the carousel. A tap on an item runs click analytics, then the tracker, then
 * navigation to that item's product detail.
 */
package app.factory.result

import adapterbase.ModuleAdapter
import android.os.Bundle
import app.fullscreen.R
import app.productdetail.AnalyticsUtilsWrapper
import app.productdetail.PdpNavigator2
import app.productdetail.ProductAnalyticsTracker
import com.evtetra.common.appsettings.SettingsRegistry
import com.evtetra.v2.pdp.modules.productRelatedItems.ProductRelatedItemsModuleLayout
import moduleadapters.BaseModuleAdapter
import product.ConvertedPayload

class RelatedItemsModuleAdapter(
    private val settingsRegistry: SettingsRegistry,
    private val pdpNavigator: PdpNavigator2,
    pdpRelatedItemsPriceStrategy: RelatedItemsPriceStrategy,
    private val analyticsUtilsWrapper: AnalyticsUtilsWrapper,
    private val productRelatedItemsEmitter: ProductAnalyticsTracker
) : BaseModuleAdapter<ProductRelatedItemsModuleLayout, RelatedItemsModel>() {

    class Wrapper(impl: RelatedItemsModuleAdapter) :
        ModuleAdapter.AdapterWrapper<RelatedItemsModuleAdapter, RelatedItemsModel>(impl)

    private val priceStrategy: RelatedItemsPriceStrategy = pdpRelatedItemsPriceStrategy

    override fun getLayoutId(): Int = R.layout.product_related_items_module_layout
    override fun bindModel(layout: ProductRelatedItemsModuleLayout, model: RelatedItemsModel) {
        // An unset flag counts as enabled.
        if (settingsRegistry.getBoolean("related-items-carousel-enabled", true)) {
            layout.showRelatedItems(createModel(model.relatedItemsZone, model.recommendationZoneId), model.relatedItemsZone.size)
            layout.setRelatedItemsZoneHeader(model.headerTitle)
            productRelatedItemsEmitter.trackRelatedItems(model)
        } else {
            layout.hideRelatedItems()
        }
    }

    private fun createModel(
        relatedItems: List<ConvertedPayload>,
        recommendationZoneId: String
    ): RelatedItemsModuleModel {
        return RelatedItemsModuleModel(
            products = relatedItems,
            includeInStock = currentProduct().isInStock(),
            recommendationZoneId = recommendationZoneId,
            navigate = createNavigationCallback(),
            priceOf = createPriceFunction()
        )
    }

    /**
     * Each payload's price is taken from the injected strategy.
     */
    private fun createPriceFunction() = { p: ConvertedPayload -> priceStrategy.calculatePrice(p) }

    private fun createNavigationCallback(): (Bundle) -> Unit {
        // currentProduct() is read when the tap happens, not when the callback is created.
        return { p: Bundle ->
            analyticsUtilsWrapper.trackRelatedItemClick(currentProduct(), p)
            productRelatedItemsEmitter.trackFromBundle(p)
            pdpNavigator.openProductDetail(p)
        }
    }

    override fun isEnabled() = true
}
