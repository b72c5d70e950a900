/*
 * Drives error display and the IOA channel picker on the product detail screen. setUp wires up
 * error observation and resolves the initial category. onEntrySelected reacts to later channel
 * picks by tracking analytics, re-resolving the shopping category and navigating to it.
 */
package app.productdetail

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.quasaria.WelteRenExperiments
import app.channel.ChannelSelectionListener
import app.channel.NetworkClient
import app.dialog.DialogHelper
import app.product.ProductModel
import app.shopcategory.ShopCategoryEntry
import app.util2.ErrorReporter
import com.evtetra.common.di.ScreenScope
import com.evtetra.common.di.ViewLifecycleOwnerProvider

@ScreenScope
class ProductDetailPresenter(
    private val mediator: ProductCheckoutView,
    private val pdpArguments: PdpArguments,
    private val pdpNavigator: PdpNavigator2,
    private val analyticsUtilsWrapper: AnalyticsUtilsWrapper,
    private val viewLifecycleOwnerProvider: ViewLifecycleOwnerProvider,
    private val channelUtils: NetworkClient,
    private val welteRenPdpAATestManager: WelteRenExperiments,
    private val analyticsShoppingCategoryManager: ErrorReporter,
    private val activity: AppCompatActivity
) : ChannelSelectionListener {

    /**
     * Set to true by the first onEntrySelected call, which is otherwise ignored; setUp resets it
     * for IOA products.
     */
    private var initialChannelSelected = false
    /**
     * Starts as the argument category and may be replaced in setUp. Each tracked channel pick
     * resolves from it and then overwrites it.
     */
    private var currentCategory: String? = pdpArguments.shoppingCategory

    fun setUp() {
        // While isSearchBarTest is true, none of this runs: no observer, no error dialog and no
        // loading indicator.
        if (!welteRenPdpAATestManager.isSearchBarTest) {
            mediator.productModelLiveData.observe(viewLifecycleOwnerProvider.viewLifecycleOwner, Observer {
                showProductError(it)
            })
            // Shown once immediately, using the current LiveData errorMessage or the default
            // message when the value or message is absent.
            DialogHelper.showError(
                activity,
                mediator.productModelLiveData.value?.errorMessage ?: pdpArguments.defaultErrorMessage
            )
            DialogHelper.setLoadingVisible(activity, true)
        }
        if (pdpArguments.isIoa) {
            initialChannelSelected = false
            currentCategory = analyticsShoppingCategoryManager.resolveShoppingCategory(
                pdpArguments.shoppingCategory,
                channelUtils.selectedChannel?.name ?: "",
                "IOA"
            )
        }
    }

    /**
     * IOA products never get this dialog from LiveData updates.
     */
    private fun showProductError(productModel: ProductModel) {
        if (!pdpArguments.isIoa) {
            DialogHelper.showError(activity, productModel.errorMessage)
        }
    }

    override fun onEntrySelected(entry: ShopCategoryEntry, position: Int) {
        // The first selection is the initial one and is not tracked
        if (initialChannelSelected) {
            channelUtils.selectChannel(entry)
            analyticsUtilsWrapper.trackEvent("IOA: ${entry.name}")
            val selectedChannel = channelUtils.selectedChannel
            selectedChannel?.let { analyticsUtilsWrapper.trackChannel(it.id) }
            // Resolves from the previous category and the new channel's name (empty when there is
            // none). A null result becomes "NA", which is then stored and opened.
            val category = analyticsShoppingCategoryManager.resolveShoppingCategory(
                currentCategory,
                selectedChannel?.name ?: "",
                "IOA"
            ) ?: "NA"
            currentCategory = category
            pdpNavigator.openCategory(category)
        } else {
            initialChannelSelected = true
        }
    }
}
