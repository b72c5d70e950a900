/*
 * Ties A/B test startup and homepage experience analytics to a lifecycle. On create it subscribes
 * to experience changes and starts the test managers and the test provider. On resume it reports
 * the currently stored sample experience. Both that path and each observed change log the value
 * and emit it under the same homepage analytics key.
 */
package app.welteren

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import app.welteren.analytics.WelteRenAbTestAnalyticsEmitter
import app.welteren.cart.WelteRenCartTestManagerImpl
import app.welteren.order.OrderConfirmationAbTestManager
import app.flags.ABTestProvider
import app.flags.ShopMenuAbTestManager
import app.logging.Logger
import com.evtetra.common.di.ScreenScope
import com.evtetra.common.di.ViewLifecycleOwnerProvider

@ScreenScope
class HomepageExperienceObserver(
    private val analyticsEmitter: WelteRenAbTestAnalyticsEmitter,
    private val homepageTestManager: WelteRenExperienceProvider,
    private val accountTestManager: AccountAbTestManager,
    private val cartTestManager: WelteRenCartTestManagerImpl,
    private val viewLifecycleOwnerProvider: ViewLifecycleOwnerProvider,
    private val plpAbTestManager: PlpAbTestManager,
    private val orderReviewAbTestManager: OrderReviewAbTestManager,
    private val shopMenuAbTestManager: ShopMenuAbTestManager,
    private val abTestProvider: ABTestProvider,
    private val orderConfirmationAbTestManager: OrderConfirmationAbTestManager,
    private val pdpAbTestManager: PdpAbTestManager
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Observing with the view lifecycle owner means changes arrive only while that owner is
        // active, and the observer is removed when it is destroyed.
        homepageTestManager.liveExperience().observe(viewLifecycleOwnerProvider.get(), Observer { logExperienceChange(it) })
        abTestProvider.start()
        accountTestManager.start()
        cartTestManager.start()
        plpAbTestManager.start()
        orderReviewAbTestManager.start()
        shopMenuAbTestManager.start()
        // Trial access is synced right after the shop menu manager is started.
        shopMenuAbTestManager.syncTrialAccess()
        orderConfirmationAbTestManager.start()
        pdpAbTestManager.syncVariant()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger.info("WelteRen OnResume value: ${homepageTestManager.sampleExperience()}")
        analyticsEmitter.emit("APP|ANDROID|HOMEPAGE", homepageTestManager.sampleExperience())
    }

    /**
     * Called by the LiveData observer, so the experience may be null because the LiveData holds
     * String?.
     */
    private fun logExperienceChange(experience: String?) {
        Logger.info("WelteRen experience changed: $experience")
        analyticsEmitter.emit("APP|ANDROID|HOMEPAGE", experience)
    }
}
