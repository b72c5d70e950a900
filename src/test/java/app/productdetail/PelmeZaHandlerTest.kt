/*
 * Drives the speed-buy handler from PelmeZaViewModelFactory with a fake for every dependency, and
 * each fake appends to one shared events list so a test can check the exact order of steps.
 * Selecting a tag first displays it through the dialogs engine. For a tag that allows speed buy,
 * the stored tag is then reset. After that, a delinquent account stops at the delinquency handler.
 * A signed-in shopper gets the checkout path, a begin event, a cart add and the checkout page. A
 * signed-out shopper goes from the begin event to the speed-buy screen instead of the cart.
 */
package app.productdetail

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.checkout.cart.UserCollectionsService
import authentication.CheckoutSession
import checkoutanalytics.BeginCheckoutEmitter
import com.evtetra.analytics.metrics.models.AnalyticsCheckoutPathsBO
import com.evtetra.common.interfaces.QvcViewModelProvider
import com.evtetra.common.model.dto.cart.requestbody.CartItem
import com.evtetra.common.storages.Storage
import com.evtetra.common.utils.scheduler.SchedulerProvider
import com.evtetra.interfaces.apiobservable.CartObservable
import com.evtetra.internals.pelmeza.PelmeZaBO
import com.evtetra.internals.pelmeza.PelmeZaErrorHandler
import com.evtetra.models.bo.checkout.CartBO
import com.evtetra.models.bo.checkout.CheckoutBO
import core.CheckoutController
import delinquency.DelinquentErrorObservable
import metrics.SettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import producttag.DialogsEngine
import producttag.OrderCache
import producttag.SpeedBuyDecisionMaker
import repository.CartRepository
import io.reactivex.rxjava3.core.Single
import session.OptionItemData
import io.reactivex.rxjava3.disposables.Disposable

@RunWith(RobolectricTestRunner::class)
class PelmeZaHandlerTest {

    private val events = mutableListOf<String>()
    private var storedTag = OrderCache.Builder().tagType(3).build()
    private val checkout = CheckoutBO()
    /**
     * Read through the CheckoutSession getter on every access, so changing it mid-test switches
     * the handler to the signed-out branch.
     */
    private var loggedIn = true

    private val cart = object : CartObservable {
        // Records product number and quantity, then succeeds at once with an empty cart.
        override fun addItem(item: CartItem, productNumber: String?, productDescription: String?): Single<CartBO> {
            events += "cart ${item.productNumber} x${item.quantity}"
            return Single.just(CartBO())
        }
    }
    /**
     * The real cart observer wired to the fake cart; every CartRepository method throws, so any
     * register, guest or phone-customer call fails the test.
     */
    private val cartObserver = CartObserverFactory.newInstance(UserCollectionsService(null, null, null),
        SingletonInstanceFactory.newInstance(), object : CartRepository {
            override fun registerUser(request: cart.CartRequest?) = throw UnsupportedOperationException()
            override fun initiateGuestUser(request: cart.CartRequest?) = throw UnsupportedOperationException()
            override fun validatePhoneCustomer(request: cart.PhoneCustomerRequest?) = throw UnsupportedOperationException()
            override fun registerPhoneCustomer(userData: com.evtetra.models.bo.userdata.PhoneCustomerUserDataBO?) =
                throw UnsupportedOperationException()
        }, SchedulerProvider(), cart)

    private val handler = PelmeZaViewModelFactory.create(
        {
            object : SpeedBuyDecisionMaker {
                override fun shouldSkip(productTag: OrderCache) = false
            }
        },
        {
            object : Storage<OrderCache> {
                override fun get() = storedTag
                override fun reset() { events += "reset" }
            }
        },
        {
            object : CheckoutController {
                override fun openPelmeZa(pelmeZa: PelmeZaBO) { events += "speed buy ${pelmeZa.productNumber}" }
                override fun openCheckoutPage() { events += "checkout page" }
            }
        },
        {
            object : SettingsRepository {
                override fun trackCheckoutPath(checkoutPath: AnalyticsCheckoutPathsBO.CheckoutPath) { events += "path $checkoutPath" }
            }
        },
        {
            object : DialogsEngine {
                /**
                 * Calls onDisplayed straight away, so the steps after display need no interaction
                 * with a dialog.
                 */
                override fun display(productTag: OrderCache, onDisplayed: (OrderCache) -> Unit) {
                    events += "display ${productTag.priority}"
                    onDisplayed(productTag)
                }
                /**
                 * Throws, so the test fails if the handler subscribes to tag updates during these
                 * flows.
                 */
                override fun observeProductTags(onProductTag: (OrderCache) -> Unit, filter: (Bundle) -> Boolean): Disposable =
                    throw UnsupportedOperationException()
            }
        },
        {
            object : QvcViewModelProvider {
                /**
                 * Returns the cart observer for whatever class is asked for; the unchecked cast
                 * fails at use if another ViewModel type is requested.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> get(clazz: Class<T>): T = cartObserver as T
            }
        },
        {
            object : OptionItemData {
                override fun currentStatus() = OptionItemData.TokenStatus(isExpired = false)
            }
        },
        {
            object : DelinquentErrorObservable {
                override fun handle() { events += "delinquent" }
            }
        },
        { Storage { checkout } },
        {
            object : CheckoutSession {
                override val isLoggedIn get() = loggedIn
            }
        },
        {
            object : PelmeZaErrorHandler {
                override fun handle(throwable: Throwable) { events += "error" }
            }
        },
        {
            object : BeginCheckoutEmitter {
                override fun emit(pelmeZa: PelmeZaBO) { events += "begin ${pelmeZa.productNumber}" }
            }
        }
    ).get()

    private val tag = OrderCache.Builder().productNumber("A123").color("001").pelmeZaAllowed(true).build()

    @Test
    fun signedInSpeedBuyPutsTheItemInTheCartAndOpensCheckout() {
        handler.onTagSelected(tag)
        // Runs work queued on the main looper before the full event order is checked.
        ShadowLooper.idleMainLooper()

        assertEquals(
            listOf("display 8", "reset", "path SPEED_BUY_CHECKOUT", "begin A123", "cart A123 x1", "checkout page"),
            events
        )
        // An empty Bundle is reported as a speed-buy tag.
        assertEquals(true, handler.isPelmeZaTag(Bundle()))
    }

    @Test
    fun delinquentAccountsStopAndSignedOutShoppersGoToTheSpeedBuyScreen() {
        checkout.isDelinquent = true
        handler.onTagSelected(tag)
        // A delinquent account stops after the reset, with no checkout path, begin event or cart
        // add.
        assertEquals(listOf("display 8", "reset", "delinquent"), events)

        // Clears the first run's events so the signed-out run is checked on its own.
        events.clear()
        checkout.isDelinquent = false
        loggedIn = false
        handler.onTagSelected(tag)
        // Signed out, the flow skips the cart and opens the speed-buy screen after the begin
        // event.
        assertEquals(listOf("display 8", "reset", "path SPEED_BUY_CHECKOUT", "begin A123", "speed buy A123"), events)
    }

    @Test
    fun aTagThatDoesNotAllowSpeedBuyStartsNoOrder() {
        handler.onTagSelected(OrderCache.Builder().productNumber("A123").pelmeZaAllowed(false).build())

        // With speed buy not allowed, the tag is still displayed, but the stored tag is not reset
        // and no later step runs.
        assertEquals(listOf("display 8"), events)
    }
}
