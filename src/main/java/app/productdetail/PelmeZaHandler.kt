/*
 * Turns a selected or observed product tag into a speed buy. Tags reach handleProductTag through
 * the dialogs engine. There they are filtered, the stored tag is reset, and the tag's fields are
 * copied into a PelmeZaBO for startPelmeZa. startPelmeZa stops at a delinquent checkout. Otherwise
 * it records the speed buy path, emits begin-checkout analytics, and then either opens the speed
 * buy screen or places the order through the cart view model. startObserving adds a subscription
 * to the shared disposable container, and stopObserving clears it. The cart view model is fetched
 * and wired once, at construction.
 */
package app.productdetail

import android.os.Bundle
import authentication.CheckoutSession
import checkoutanalytics.BeginCheckoutEmitter
import com.evtetra.analytics.metrics.models.AnalyticsCheckoutPathsBO
import com.evtetra.common.di.ScreenScope
import com.evtetra.common.interfaces.QvcViewModelProvider
import com.evtetra.common.storages.Storage
import com.evtetra.internals.pelmeza.PelmeZaBO
import com.evtetra.internals.pelmeza.PelmeZaErrorHandler
import com.evtetra.models.bo.checkout.CheckoutBO
import core.CheckoutController
import delinquency.DelinquentErrorObservable
import metrics.SettingsRepository
import producttag.DialogsEngine
import producttag.OrderCache
import producttag.SpeedBuyDecisionMaker
import session.OptionItemData
import io.reactivex.rxjava3.disposables.CompositeDisposable

@ScreenScope
class PelmeZaHandler(
    private val decisionMaker: SpeedBuyDecisionMaker,
    private val storage: Storage<OrderCache>,
    private val navigator: CheckoutController,
    private val checkoutMetricsDispatcher: SettingsRepository,
    private val dialogsEngine: DialogsEngine,
    private val qvcViewModelProvider: QvcViewModelProvider,
    private val tokenExpirationDetector: OptionItemData,
    private val delinquentErrorObservable: DelinquentErrorObservable,
    private val checkoutBOStorage: Storage<CheckoutBO>,
    private val authenticationObservable: CheckoutSession,
    private val pelmeZaErrorHandler: PelmeZaErrorHandler,
    private val beginCheckoutAnalyticsEmitter: BeginCheckoutEmitter
) {

    /**
     * Holds the tag observation subscription. stopObserving clears it rather than disposing it, so
     * the container stays usable for a later startObserving.
     */
    private val disposables = CompositeDisposable()

    private val viewModel: CartObserver

    init {
        // The view model receives the session and metrics dispatcher before any use, and with
        // returns that configured instance.
        viewModel = with(qvcViewModelProvider.get(CartObserver::class.java)) {
            setAuthenticationObservable(authenticationObservable)
            setCheckoutMetricsDispatcher(checkoutMetricsDispatcher)
            this
        }
    }

    fun onTagSelected(productTag: OrderCache) {
        // Priority 8 is set on a copy built from the tag, and handleProductTag is passed as the
        // callback.
        dialogsEngine
            .display(productTag.toBuilder().priority(8L).build(), ::handleProductTag)
    }

    fun startObserving() {
        // isPelmeZaTag is passed as the filter and handleProductTag as the handler. The returned
        // subscription is kept so stopObserving can clear it.
        dialogsEngine.observeProductTags(::handleProductTag, ::isPelmeZaTag)
            .also(disposables::add)
    }

    fun stopObserving() {
        disposables.clear()
    }

    private fun handleProductTag(productTag: OrderCache) {
        // Returns early when speed buy is not allowed or the decision maker says to skip. In
        // every other case the stored tag is reset before speed buy starts.
        if (!productTag.isPelmeZaAllowed || decisionMaker.shouldSkip(productTag)) return
        storage.reset()
        val pelmeZaBuilder = productTag.run {
            // Positional arguments: the order must match the PelmeZaBO constructor exactly.
            PelmeZaBO(
                id, color, size, shoppingCategory, requestType, productNumber, searchTerm, referringItem, brandName,
                contractId, statusCode
            )
        }
        startPelmeZa(pelmeZaBuilder)
    }

    private fun startPelmeZa(pelmeZaBuilder: PelmeZaBO) {
        // Delinquency is read from the stored checkout state at call time. A delinquent checkout
        // only reaches the delinquency handler, with no analytics and no navigation.
        val isDelinquent = checkoutBOStorage.get().isDelinquent

        if (isDelinquent) {
            delinquentErrorObservable.handle()
            return
        } else {
            // Analytics are sent before routing, so they go out even if the later order call
            // fails.
            checkoutMetricsDispatcher.trackCheckoutPath(AnalyticsCheckoutPathsBO.CheckoutPath.SPEED_BUY_CHECKOUT)
            beginCheckoutAnalyticsEmitter.emit(pelmeZaBuilder)

            // A logged-in user whose token status is not expired places the order directly and
            // opens the checkout page on success. A logged-in user with isExpired status, and any
            // user who is not logged in, goes to the speed buy screen instead.
            when {
                authenticationObservable.isLoggedIn -> when {
                    tokenExpirationDetector.currentStatus().isExpired ->
                        navigator.openPelmeZa(pelmeZaBuilder)
                    else -> viewModel.placePelmeZaOrder(
                        pelmeZaBuilder,
                        onSuccess = {
                            navigator.openCheckoutPage()
                        },
                        onError = { throwable ->
                            pelmeZaErrorHandler.handle(throwable)
                        }
                    )
                }
                else -> navigator.openPelmeZa(pelmeZaBuilder)
            }
        }
    }

    // The bundle is not inspected; only the stored tag decides.
    fun isPelmeZaTag(bundle: Bundle): Boolean = storage.get().tagType == 3
}
