/*
 * Static setters that write dependencies into a QvcApplication instance, one field per call. The
 * fields they write are package-private, so this class has to stay in app.fullscreen. Every setter
 * except setLifecycleObservers only assigns its argument; that one hands each observer in the set
 * to the process lifecycle instead. Each setter writes a separate field, so their call order
 * doesn't matter. QvcApplication.onCreate reads these fields right after
 * appComponent.inject(this), so every setter its later steps rely on has to have run by then.
 */
package app.fullscreen;

import adobe.AdobeTargetSettingsSource;

import androidx.lifecycle.LifecycleObserver;

import auth.AnalyticsAuthenticationProvider;

import cart.CartService;

import com.evtetra.analytics.AnalyticsClient;
import com.evtetra.common.di.SubcomponentBuilder;
import com.evtetra.common.featuremanagement.FeatureManagementClientProviderCompat;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.support.RemoteHandledExceptionLogger;
import com.evtetra.common.utils.WeakRefActivityCallbacks;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.v2.liveTv.nextGen.LiveTvManager;
import com.evtetra.v2.pdp.compose.PdpManager;
import com.evtetra.v2.cyneren.CyneRenManager;

import promotion.ContentListConverter;

import core.AppInitializer;
import core.AppSettings;
import core.NetworkConfig;
import core.UserSession;

import events.AppEventBus;

import home.HomeRepository;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import payment.PaymentManager;

import signin.SignInService;

import app.analytics.AdobeContextDataProvider;
import app.analytics.AdobeTrackingAdapter;
import javax.inject.Provider;

public final class AppInjector {

    public static void setNetworkConfig(QvcApplication instance, NetworkConfig networkConfig) {
        instance.networkConfig = networkConfig;
    }

    public static void setTracker(QvcApplication instance, AnalyticsAuthenticationProvider tracker) {
        instance.tracker = tracker;
    }

    public static void setCartService(QvcApplication instance, CartService cartService) {
        instance.cartService = cartService;
    }

    /**
     * The argument is stored in branchInitializer, and onCreate calls init() on it right after
     * initializer.initialize(). A null here fails at that call with NullPointerException.
     */
    public static void setExperienceManager(QvcApplication instance, app.deeplink.BranchInitializer branchInitializer) {
        instance.branchInitializer = branchInitializer;
    }

    public static void setPaymentManager(QvcApplication instance, PaymentManager paymentManager) {
        instance.paymentManager = paymentManager;
    }

    /**
     * Stores the Provider itself, so no object is created here. Whoever reads homeProvider decides
     * when to call get().
     */
    public static void setHomeProvider(QvcApplication instance, Provider<HomeRepository> homeProvider) {
        instance.homeProvider = homeProvider;
    }

    public static void setSearchProvider(QvcApplication instance, Provider<ContentListConverter> searchProvider) {
        instance.searchProvider = searchProvider;
    }
    public static void setCheckoutStorage(QvcApplication instance, Storage<CheckoutBO> storage) {
        instance.checkoutStorage = storage;
    }

    public static void setUserSession(QvcApplication instance, UserSession userSession) {
        instance.userSession = userSession;
    }

    public static void setExceptionLogger(QvcApplication instance, RemoteHandledExceptionLogger exceptionLogger) {
        instance.exceptionLogger = exceptionLogger;
    }

    public static void setEventBus(QvcApplication instance, AppEventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void setActivityCallbacks(QvcApplication instance, WeakRefActivityCallbacks activityCallbacks) {
        instance.activityCallbacks = activityCallbacks;
    }

    /**
     * getPdpProvider, getLiveTvProvider and getCyneRenProvider call get() on this provider and the
     * next two each time they run. Whether callers share one object therefore depends on how each
     * provider is scoped.
     */
    public static void setPdpProvider(QvcApplication instance, Provider<PdpManager> pdpProvider) {
        instance.pdpProvider = pdpProvider;
    }

    public static void setLiveTvProvider(QvcApplication instance, Provider<LiveTvManager> liveTvProvider) {
        instance.liveTvProvider = liveTvProvider;
    }

    public static void setCyneRenProvider(QvcApplication instance, Provider<CyneRenManager> cyneRenProvider) {
        instance.cyneRenProvider = cyneRenProvider;
    }

    public static void setAnalyticsClient(QvcApplication instance, AnalyticsClient analyticsClient) {
        instance.analyticsClient = analyticsClient;
    }

    /**
     * The SignInService stored here is what the static getAppSettings returns.
     */
    public static void setAppSettings(QvcApplication instance, SignInService appSettings) {
        instance.appSettings = appSettings;
    }

    public static void setConfigStore(QvcApplication instance, AppSettings configStore) {
        instance.configStore = configStore;
    }

    /**
     * Nothing is stored: addLifecycleObservers adds every observer in the set to
     * ProcessLifecycleOwner's lifecycle right away, and an empty set adds nothing.
     */
    public static void setLifecycleObservers(QvcApplication instance, Set<LifecycleObserver> lifecycleObservers) {
        instance.addLifecycleObservers(lifecycleObservers);
    }

    /**
     * networkMonitor, and configB and configC from the next two setters, are passed together with
     * httpClient to AdobeSetup.init near the end of onCreate.
     */
    public static void setNetworkMonitor(QvcApplication instance, AdobeTargetSettingsSource networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void setConfigB(QvcApplication instance, AdobeTrackingAdapter configB) {
        instance.configB = configB;
    }

    public static void setConfigC(QvcApplication instance, AdobeContextDataProvider configC) {
        instance.configC = configC;
    }

    /**
     * Read once, by the Rokt.INSTANCE.init call at the end of onCreate.
     */
    public static void setRoktPartnerId(QvcApplication instance, String roktPartnerId) {
        instance.roktPartnerId = roktPartnerId;
    }

    public static void setFeatureManagementClient(QvcApplication instance, FeatureManagementClientProviderCompat featureManagementClientProviderCompat) {
        instance.featureManagementClient = featureManagementClientProviderCompat;
    }

    /**
     * This one OkHttpClient backs the image loader built in newImageLoader and is also passed to
     * AdobeSetup.init, so both use its settings.
     */
    public static void setHttpClient(QvcApplication instance, OkHttpClient instance1) {
        instance.httpClient = instance1;
    }

    /**
     * onCreate calls initialize() on this object as its first step after injection.
     */
    public static void setInitializer(QvcApplication instance, AppInitializer initializer) {
        instance.initializer = initializer;
    }

    /**
     * getSubcomponentBuilder looks up a class in this map and calls get() on the provider it
     * finds. A class that is not a key makes the lookup return null, and the following call then
     * throws NullPointerException.
     */
    public static void setSubcomponentBuilders(QvcApplication instance, Map<Class<?>, Provider<SubcomponentBuilder>> builders) {
        instance.subcomponentBuilders = builders;
    }

}
