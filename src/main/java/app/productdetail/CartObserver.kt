package app.productdetail

import androidx.lifecycle.ViewModel
import app.checkout.cart.UserCollectionsService
import authentication.CheckoutSession
import com.evtetra.common.model.dto.cart.requestbody.CartItem
import com.evtetra.common.utils.scheduler.SchedulerProvider
import com.evtetra.interfaces.apiobservable.CartObservable
import com.evtetra.internals.pelmeza.PelmeZaBO
import metrics.SettingsRepository
import repository.CartRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The product page's cart state, kept across configuration changes: it places speed-buy orders
 * in the cart for the page's handlers.
 */
class CartObserver(
    private val userCollectionsService: UserCollectionsService,
    private val checkoutState: CheckoutState,
    private val cartRepository: CartRepository,
    private val schedulerProvider: SchedulerProvider,
    private val cartObservable: CartObservable
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private var authenticationObservable: CheckoutSession? = null
    private var checkoutMetricsDispatcher: SettingsRepository? = null

    fun setAuthenticationObservable(authenticationObservable: CheckoutSession) {
        this.authenticationObservable = authenticationObservable
    }

    fun setCheckoutMetricsDispatcher(checkoutMetricsDispatcher: SettingsRepository) {
        this.checkoutMetricsDispatcher = checkoutMetricsDispatcher
    }

    /** Puts one of the speed-buy item in the cart; the outcome is reported on the main thread. */
    fun placePelmeZaOrder(pelmeZa: PelmeZaBO, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        val item = CartItem().apply {
            productNumber = pelmeZa.productNumber
            quantity = 1
        }
        disposables.add(
            cartObservable.addItem(item, pelmeZa.productNumber, pelmeZa.productDescription)
                .subscribeOn(schedulerProvider.main())
                .subscribe({ onSuccess() }, onError)
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /** A change of the add-to-cart state, as the page's contract observers receive it. */
    class Update
}
