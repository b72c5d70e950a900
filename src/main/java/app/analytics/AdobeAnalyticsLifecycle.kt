/*
 * Starts the Adobe Mobile SDK once per instance and drives its lifecycle tracking from the app's
 * lifecycle callbacks. Setup is tried both when the observer is created and when a flags-loaded
 * event arrives on the event bus, and an atomic flag lets only the first attempt run. onStart
 * calls lifecycleStart, sending any campaign id captured from a CampaignIdentifierEvent, and then
 * may track a userAttrUpdated event. onPause calls lifecyclePause. Start and pause reach the SDK
 * only after setup has begun, and event bus registration lasts from onCreate to onDestroy.
 */
package app.analytics

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.a0_2
import com.adobe.marketing.mobile.d0_2
import com.adobe.marketing.mobile.p_2
import com.adobe.marketing.mobile.r_2
import com.evtetra.analytics.AnalyticsTracker
import com.evtetra.analytics.metrics.models.AnalyticsAuthenticationBO
import com.evtetra.common.di.ApplicationScope
import com.evtetra.common.featuremanagement.AdobeProperties
import com.evtetra.common.interfaces.QvcAndroidUniqueAppIdProvider
import com.evtetra.common.storages.Storage
import com.evtetra.models.bo.authentication.UserAttributesBO
import com.evtetra.models.bo.checkout.CheckoutBO
import dz.LaunchDarklyFlagsLoadedEvent
import ep.AdobeAnalytics
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.atomic.AtomicBoolean
import app.abtest.WelteRenMboxLoader
import dagger.Lazy
import mm.AdobeConfig
import org.greenrobot.eventbus.ThreadMode
import so0.CampaignIdentifierEvent
import x01.Logger
import xx.CustomerManagerHelper
import zn.ProductCache

@ApplicationScope
class AdobeAnalyticsLifecycle(
    private val application: Application,
    private val adobeProperties: AdobeProperties,
    private val adobeConfig: AdobeConfig,
    private val eventBus: EventBus,
    private val adobeAnalytics: AdobeAnalytics,
    private val quidProvider: QvcAndroidUniqueAppIdProvider,
    private val experiencePrefetcher: WelteRenMboxLoader,
    private val checkoutBoStorage: Storage<CheckoutBO>,
    private val customerManagerHelper: CustomerManagerHelper,
    private val analyticsStorage: Storage<AnalyticsAuthenticationBO>,
    private val analyticsCommon: AnalyticsTracker,
    private val pageViewAnalyticsModelBuilder: Lazy<ProductCache>,
    private val provideIsUserAttrUpdatedEventEnabled: Boolean,
    private val shouldFireAnalyticsTagWithMarketingCampaignId: Boolean,
) : DefaultLifecycleObserver {

    /**
     * Set by the first setup attempt that passes the enabled check. Start and pause calls to the
     * SDK are skipped while it is false.
     */
    private val started = AtomicBoolean(false)

    private fun initializeSdk() {
        // getAndSet flips the flag atomically and returns the old value, so if onCreate and the
        // flags-loaded event both arrive, only the first caller registers extensions. While
        // adobeConfig is disabled the flag stays false, so a later call can still run setup.
        if (adobeConfig.isEnabled() && started.getAndSet(true).not()) {
            try {
                MobileCore.setApplication(application)
                MobileCore.setLogLevel(LoggingMode.VERBOSE)

                // The trailing lambda runs after the listed extensions are registered, so
                // identity, configuration, mbox prefetch and analytics setup all follow
                // registration.
                MobileCore.registerExtensions(
                    listOf(
                        Target.a,
                        d0_2.a,
                        p_2.a,
                        r_2.a,
                        a0_2.a,
                        com.adobe.marketing.mobile.edge.identity.d_2.a,
                        com.adobe.marketing.mobile.e_2.a,
                        com.adobe.marketing.mobile.d_2.a
                    ),
                ) {
                    if (adobeConfig.isVisitorIdEnabled()) {
                        Target.setThirdPartyId(quidProvider.uniqueAppId())
                    }

                    MobileCore.configureWithAppId(adobeProperties.launchAppId())

                    // The Target token and environment id are applied through updateConfiguration
                    // after configureWithAppId, on top of the configuration requested for the
                    // launch app id.
                    MobileCore.updateConfiguration(
                        mapOf(
                            "target.propertyToken" to adobeProperties.propertyToken(),
                            "target.environmentId" to adobeProperties.environmentId()
                        )
                    )

                    // Mbox prefetch and analytics initialization come last, after configuration
                    // has been requested.
                    experiencePrefetcher.loadMboxes()
                    adobeAnalytics.initialize()
                }
            } catch (t: Throwable) {
                // Any throwable from setup is logged and not rethrown, so a failing SDK call does
                // not propagate out of onCreate or the event handler.
                Logger.e(t)
            }
        }
    }

    /**
     * True once setup has begun, not once the registration callback has finished.
     */
    fun isLifecycleStarted(): Boolean {
        return started.get()
    }

    /**
     * Delivered on the main thread. The call does nothing if setup already ran or adobeConfig is
     * still disabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLaunchDarklyFlagsLoadedEvent(event: LaunchDarklyFlagsLoadedEvent) {
        initializeSdk()
    }

    /**
     * Holds the latest id from a CampaignIdentifierEvent. Each event replaces the previous one,
     * and an empty value means none is pending.
     */
    private var campaignId = ""

    /**
     * The callback runs whether or not the SDK was started, so the user attributes check happens
     * on every onStart.
     */
    private fun startLifecycle(fireUserAttributesTagOnComplete: () -> Unit) {
        if (isLifecycleStarted()) {
            // The id is sent with only one lifecycle start and then cleared. For example, after an
            // event with id "spring", the next onStart sends {"adobeDataLayer.campaign.cid":
            // "spring"} and the one after sends null. When
            // shouldFireAnalyticsTagWithMarketingCampaignId is false, the id is kept but not sent.
            if(campaignId.isNotBlank() && shouldFireAnalyticsTagWithMarketingCampaignId){
                MobileCore.lifecycleStart(mapOf("adobeDataLayer.campaign.cid" to campaignId))
                campaignId = ""
            } else {
                MobileCore.lifecycleStart(null)
            }
            Logger.info("Adobe Analytics Lifecycle Started")
        }
        fireUserAttributesTagOnComplete()
    }

    private fun pauseLifecycle() {
        if (isLifecycleStarted()) {
            MobileCore.lifecyclePause()
            Logger.info("lifecyclePaused")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCampaignIdentifierCapturedEvent(event: CampaignIdentifierEvent) {
        campaignId = event.campaignId()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Registration comes before setup so this instance receives flags-loaded and campaign
        // events until onDestroy unregisters it.
        eventBus.register(this)
        initializeSdk()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pauseLifecycle()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        eventBus.unregister(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        startLifecycle { runUserAttributesUpdate() }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    private fun runUserAttributesUpdate() {
        fireUserAttributesEvent()
    }

    private fun fireUserAttributesEvent() {
        val userAttributesBO = checkoutBoStorage.get().userAttributesBO
        // All three must hold: a logged-in customer, the feature switch, and stored attributes
        // other than UserAttributesBO.EMPTY. Otherwise nothing is tracked.
        if (customerManagerHelper.isCustomerLoggedIn() && provideIsUserAttrUpdatedEventEnabled && userAttributesBO != UserAttributesBO.EMPTY) {
            // The model is built from the lazily provided builder with the userAttrUpdated event
            // name, the customer number from analyticsStorage and the stored attributes.
            val buildAnalyticsModel = pageViewAnalyticsModelBuilder.get()
                .setEvent("userAttrUpdated")
                .setCustomerNumber(analyticsStorage.get().customerNumber)
                .setUserAttributes(userAttributesBO)
                .build()
            analyticsCommon.track(buildAnalyticsModel)
        }
    }
}
