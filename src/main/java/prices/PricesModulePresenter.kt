/*
 * Presents the prices module by binding in two stages. When a model is bound, it binds the credit
 * terms, the layout's price model and the product options once. It then observes the option
 * selector store's selection state with this presenter as owner. Each selection it receives
 * rebinds prices, availability and the price summary for the items that match that selection. The
 * container id and layout id come from the tablet attachable and LayoutIds.
 */
package prices

import app.fullscreen.LayoutIds
import app.pdp.prices.PricesLayoutBinder
import app.productdetail2.OptionSelectorStore
import modules.ModulePresenter
import factories.ModuleFactory
import com.evtetra.v2.pdp.modules.prices.ProductPricesModuleLayout
import tablet.TabletContainerAttachable
import product.OptionSelectionModel

class PricesModulePresenter(
    private val pricesBindStrategy: PricesBindStrategy,
    private val creditTermsBindStrategy: PricesLayoutBinder,
    private val productOptionsMediator: OptionSelectorStore,
    private val tabletContainerAttachable: TabletContainerAttachable
) : ModulePresenter<ProductPricesModuleLayout, ProductPricesModel>() {

    class PricesModuleFactory(impl: PricesModulePresenter) : ModuleFactory.Base<PricesModulePresenter, ProductPricesModel>(impl)

    /**
     * This is read from the attachable on every access, not cached.
     */
    override val containerId: Int
        get() = tabletContainerAttachable.containerId

    override fun getLayoutId(): Int = LayoutIds.pricesModule

    override fun bindModel(layout: ProductPricesModuleLayout, model: ProductPricesModel) {
        pricesBindStrategy.bindCreditTerms(layout, model.priceModel)
        creditTermsBindStrategy.bindPricesModel(layout, model.priceModel)
        pricesBindStrategy.bindProductOptions(layout, model.productModel)
        // The nullable selection is passed through unchanged, so a null selection also triggers a
        // rebind.
        productOptionsMediator.selectionState.observe(this) { selection: OptionSelectionModel? ->
            applySelection(model, this, layout, selection)
        }
    }

    companion object {
        // Rebinds prices and availability for the items matching the current option selection.
        private fun applySelection(
            model: ProductPricesModel,
            presenter: PricesModulePresenter,
            layout: ProductPricesModuleLayout,
            selection: OptionSelectionModel?
        ) {
            // A null selection passes null for both the primary and the secondary option.
            val items = model.productModel.itemsFor(selection?.primaryOption, selection?.secondaryOption)
            // When no items match, nothing is rebound and the previously bound prices stay on the
            // layout.
            if (items.isNotEmpty()) {
                // This is built once and shared by bindPrices and bindPriceSummary, so both see
                // the same collected item prices.
                val pricesModel = SelectionPricesModel(
                    model.priceModel,
                    items
                )
                presenter.pricesBindStrategy.bindPrices(layout, pricesModel)
                // Availability is taken only from the first matching item, even when several items
                // match.
                presenter.pricesBindStrategy.bindAvailability(
                    layout,
                    model.productModel,
                    items[0].availabilityStatus,
                    items[0].availabilityDate,
                    items[0].deliveryDateRange,
                    selection
                )
                presenter.creditTermsBindStrategy.bindPriceSummary(layout, pricesModel)
            }
        }
    }
}
