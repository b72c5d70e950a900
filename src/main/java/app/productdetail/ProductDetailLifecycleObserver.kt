/*
 * Ties product detail helpers to an Android lifecycle. On start it sets up the title handler, then
 * starts PelmeZa observation and Granify add-to-cart tracking. On stop it ends tracking and then
 * observation. On resume it refreshes the cart view model.
 */
package app.productdetail

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evtetra.common.interfaces.QvcViewModelProvider
import granify.GranifyAddToCartHandler

class ProductDetailLifecycleObserver(
    qvcViewModelProvider: QvcViewModelProvider,
    private val productDetailTitleHandler: ProductDetailPresenter,
    private val granifyAddToCartHandler: GranifyAddToCartHandler,
    private val productDetailPelmeZaInteractor: PelmeZaHandler,
) : DefaultLifecycleObserver {

    /**
     * Fetched once at construction, so the provider must be able to supply a CartObserver when the
     * observer is built.
     */
    private val viewModel: CartObserver =
        qvcViewModelProvider.get(CartObserver::class.java)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    /**
     * Calls refresh on every resume, not only the first, and skips the super call.
     */
    override fun onResume(owner: LifecycleOwner) {
        viewModel.refresh()
    }

    override fun onStart(owner: LifecycleOwner) {
        productDetailTitleHandler.setUp()
        productDetailPelmeZaInteractor.startObserving()
        granifyAddToCartHandler.startTracking()
    }

    /**
     * Tears down in the reverse order of onStart; the title handler set up there has no matching
     * teardown.
     */
    override fun onStop(owner: LifecycleOwner) {
        granifyAddToCartHandler.stopTracking()
        productDetailPelmeZaInteractor.stopObserving()
    }
}
