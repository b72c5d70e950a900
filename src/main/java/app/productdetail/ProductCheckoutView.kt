/*
 * Contract for the product checkout screen. It exposes the product and contract updates as
 * LiveData, holds the mutable selected contract and credit terms flag, and lets callers drive
 * loading, error and refresh states.
 */
package app.productdetail

import androidx.lifecycle.LiveData
import com.evtetra.cms.CmsContent
import com.evtetra.cms.CmsPage
import com.evtetra.ServiceContracts.ServiceContract
import product.OptionSelectionModel
import product.ProductModel
import producttag.OrderCache

interface ProductCheckoutView : CmsContent, CmsPage {

    val productModelLiveData: LiveData<ProductModel>
    var contract: ServiceContract?
    val contractLiveData: LiveData<CartObserver.Update>
    var isCreditTermsSelected: Boolean

    fun observeContractChanges(onChangeContract: (ServiceContract?) -> Unit)

    fun refreshView()

    fun getOptionSelectionModel(): OptionSelectionModel

    fun showLoading()

    fun hideLoading()

    fun showError()

    fun onProductTagSelected(productTag: OrderCache)

}
