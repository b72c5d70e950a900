/*
 * Android Application subclass that builds the app-wide dependency component, has it fill its
 * package-private fields, and then runs startup in a fixed order in onCreate. Static getters hand
 * those injected objects to the rest of the app by casting appContext back to this class. They
 * therefore work only after onCreate has set appContext and injection has run. It also supplies
 * the WorkManager configuration, the Coil image loader and subcomponent builders, each made from
 * injected state when asked for.
 */
package app.fullscreen;

import adobe.AdobeTargetSettingsSource;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;

import app.dto.DataSource;
import app.ui.helpers.AppConfigBuilder;

import appstate.AppLifecycleDispatcher;

import auth.AnalyticsAuthenticationProvider;

import cart.CartService;

import coil.ImageLoader;
import coil.ImageLoaderFactory;

import com.evtetra.analytics.AnalyticsClient;
import com.evtetra.common.di.SubcomponentBuilder;
import com.evtetra.common.di.SubcomponentBuilderProvider;
import com.evtetra.common.featuremanagement.FeatureManagementClientProviderCompat;
import com.evtetra.common.network.ssl.QvcSslContext;
import com.evtetra.common.network.ssl.SSLFactoryProvider;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.support.RemoteHandledExceptionLogger;
import com.evtetra.common.utils.NetworkUtils;
import com.evtetra.common.utils.WeakRefActivityCallbacks;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.v2.liveTv.nextGen.LiveTvManager;
import com.evtetra.v2.pdp.compose.PdpManager;
import com.evtetra.v2.cyneren.CyneRenManager;
import com.rokt.roktsdk.Rokt;

import promotion.ContentListConverter;

import core.AppInitializer;
import core.AppSettings;
import core.ContextWrapperFactory;
import core.NetworkConfig;
import core.UserSession;

import di.AdobeSetup;
import di.AppComponent;
import di.AppComponentFactory;
import di.AppModule;
import di.ComponentProvider;

import events.AppEventBus;
import events.AppEventSubscriber;

import home.HomeRepository;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import logging.AndroidLogger;

import mapping.DataSourceMapper;

import okhttp3.OkHttpClient;

import payment.PaymentManager;

import setup.AnalyticsInitializer;
import setup.BuildValues;
import setup.CountryConfig;
import app.util2.ProgramAlarms;
import setup.SslContextConfig;

import shop.ShopCategoryRegistry;

import signin.SignInService;

import app.analytics.AdobeContextDataProvider;
import app.analytics.AdobeTrackingAdapter;
import timber.log.Timber;

public class QvcApplication extends Application implements SubcomponentBuilderProvider, ComponentProvider, Configuration.Provider, ImageLoaderFactory {

	static {
		QvcApplication.initStatic();
	}

	protected static final int JOB_SCHEDULER_THREAD_COUNT = 3;
	private static AppComponent appComponent;
	/**
	 * Created when the class is initialized, and bound to the Looper of the thread doing that
	 * initialization. getMainHandler hands out this one instance.
	 */
	static Handler mainHandler = new Handler();
	/**
	 * Set in onCreate from getApplicationContext(). Getters that cast it throw
	 * NullPointerException if they are called before that.
	 */
	protected static Context appContext;
    AppInitializer initializer;
    FeatureManagementClientProviderCompat featureManagementClient;
    WeakRefActivityCallbacks activityCallbacks;
	UserSession userSession;
	Storage<CheckoutBO> checkoutStorage;
	RemoteHandledExceptionLogger exceptionLogger;
	AppEventBus eventBus;
	NetworkConfig networkConfig;
	AnalyticsAuthenticationProvider tracker;
	CartService cartService;
	PaymentManager paymentManager;
	app.deeplink.BranchInitializer branchInitializer;
	/**
	 * These are providers, not instances: each static get...Provider getter calls get() on its
	 * provider per call.
	 */
	javax.inject.Provider<HomeRepository> homeProvider;
	javax.inject.Provider<ContentListConverter> searchProvider;
	javax.inject.Provider<CyneRenManager> cyneRenProvider;
	javax.inject.Provider<LiveTvManager> liveTvProvider;
	javax.inject.Provider<PdpManager> pdpProvider;
    AnalyticsClient analyticsClient;
    SignInService appSettings;
	OkHttpClient httpClient;
    Map<Class<?>, javax.inject.Provider<SubcomponentBuilder>> subcomponentBuilders;
    AdobeTargetSettingsSource networkMonitor;
    AdobeTrackingAdapter configB;
    AdobeContextDataProvider configC;
    String roktPartnerId;
    AppSettings configStore;

	private static void initStatic() {
	}

    public static AnalyticsClient getAnalytics() {
        return ((QvcApplication) appContext).analyticsClient;
    }

	public static Handler getMainHandler() {
		return mainHandler;
	}

	public static Storage<CheckoutBO> getCheckoutStorage() {
		return ((QvcApplication) appContext).checkoutStorage;
	}

	public static SignInService getAppSettings() {
		return ((QvcApplication) appContext).appSettings;
	}

	public static PdpManager getPdpProvider() {
		return ((QvcApplication) getAppContext()).pdpProvider.get();
	}

	public static LiveTvManager getLiveTvProvider() {
		return ((QvcApplication) getAppContext()).liveTvProvider.get();
	}

	public static UserSession getUserSession() {
		return ((QvcApplication) getAppContext()).userSession;
	}

	public static RemoteHandledExceptionLogger getExceptionLogger() {
		return ((QvcApplication) getAppContext()).exceptionLogger;
	}

	public static AppEventBus getEventBus() {
		return ((QvcApplication) getAppContext()).eventBus;
	}

	public static CyneRenManager getCyneRenProvider() {
		return ((QvcApplication) getAppContext()).cyneRenProvider.get();
	}

	public QvcApplication() {
	}

	/**
	 * Calls this Application forwards to its base context go to the context returned by
	 * ContextWrapperFactory.wrap, starting before onCreate.
	 */
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(ContextWrapperFactory.wrap(base));
	}

	@Override
	public Configuration getWorkManagerConfiguration() {
		// Each call builds a new fixed pool of JOB_SCHEDULER_THREAD_COUNT threads and uses it as
		// WorkManager's executor.
		return new Configuration.Builder().setExecutor(Executors.newFixedThreadPool(JOB_SCHEDULER_THREAD_COUNT)).build();
	}

	@Override
	public ImageLoader newImageLoader() {
		// Coil calls this when it first needs its shared loader. By then appContext and httpClient
		// must be set, and all of the loader's requests go through that OkHttpClient.
		return new ImageLoader.Builder(getAppContext())
				.okHttpClient(httpClient)
				.build();
	}

	@Override
	public SubcomponentBuilder getSubcomponentBuilder(Class<?> clazz) {
		// For a class that is not a key, the map lookup returns null and the second get throws
		// NullPointerException.
		return subcomponentBuilders.get(clazz).get();
	}

	@Override
	public Object getComponent(Class<?> component) {
		return getSubcomponentBuilder(component);
	}

	@Override
	public void onCreate() {
		me.a_2.i(this);
		super.onCreate();


		// Planted early so that Timber calls made during the rest of startup reach AndroidLogger.
		Timber.plant(new AndroidLogger());
		reportNetworkInfo();
        // From here the static getters can cast appContext, but the fields they return stay null
        // until inject(this) runs below.
        appContext = getApplicationContext();

		// Collects country, API, formatting, field-length and input rules into one builder, which
		// the component receives through appConfig. Only the hosts, language, locale, config
		// resource and environment name come from BuildValues, CountryConfig or ResourceIds; every
		// other value is fixed here.
		AppConfigBuilder builder = new AppConfigBuilder();
		builder.setCountryCode("US");
		builder.setApiVersion("v1");
		builder.setAlternateApiVersion("v3");
		builder.setApiHost(BuildValues.apiHost);
		builder.setSecureApiHost(BuildValues.secureApiHost);
		builder.setLanguageCode(CountryConfig.languageCode);
		builder.setLocaleCode(CountryConfig.localeCode);
		builder.setUxDateTimeFormat("MM/dd/yy");
		builder.setUxPhoneFormat("(XXX) XXX-XXXX");
		builder.setUxCurrencyFormat("");
		builder.setUxPriceCacheCapacity(14);
		builder.setUxCardDateFormat("MM/yy");
		builder.setServerDateTimeFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		builder.setServerCardDateFormat("yyyy-MM");
		builder.setServerNewDateFormat("yyyy-MM-dd");
		builder.setConfigResource(ResourceIds.configResource);
		builder.setCurrencyCode("USD");
		builder.setEnvironmentName(BuildValues.environmentName);
		builder.setFirstNameMaxLength(25);
		builder.setLastNameMaxLength(25);
		builder.setAddressMaxLength(25);
		builder.setCityMaxLength(25);
		builder.setZipMaxLength(10);
		builder.setEmailMaxLength(45);
		builder.setPhoneMaxLength(10);
		builder.setMiddleInitialMaxLength(1);
		builder.setDecimalNumberFormat("###,##0.00");
		builder.setApprovedRegExp("|`,^!~<>");
		builder.setApprovedRegExpKeys("|`^!~<>@$%&*+.#_-");
		builder.setApprovedRegExpEnter("|`^!~<>@$%&*+.#_-");
		builder.setUxMenuSalesType("sales");
		builder.setUxMenuNonSalesType("presentation");
		builder.setApprovedRegExpNotes("|`^!~<>@$%&*+.#_)({}[]'?/,");
        builder.setFeatureManagementEndpointPath("v1");

		// DI

		appComponent = AppComponentFactory.builder()
				.appConfig(builder)
				.appModule(new AppModule(this))
				.build();
		// inject(this) fills the fields that the steps below read. Any step that uses an injected
		// field must stay after this call.
		appComponent.inject(this);

		initializer.initialize();

		branchInitializer.init();

        AppLifecycleDispatcher lifecycleDispatcher = appComponent.appLifecycleDispatcher();
		// The dispatcher is registered for both activity lifecycle and component callbacks.
		// activityCallbacks is registered after it, so the dispatcher gets each activity event
		// first.
		registerActivityLifecycleCallbacks(lifecycleDispatcher);
		registerComponentCallbacks(lifecycleDispatcher);
		registerActivityLifecycleCallbacks(activityCallbacks);

		initAnalytics();

		// Alarms are reset for every country except US and JP.
		if (!CountryConfig.isCountry("US") && !CountryConfig.isCountry("JP")) {
			ProgramAlarms.resetAlarms(this);
		}

		initSsl();
		startComponent();
		createNotificationChannel2();
		registerEventBus();

		// RxJava passes errors it can't deliver to any subscriber to this handler, and this
		// handler ignores them instead of passing them on to the thread's uncaught exception
		// handler.
		RxJavaPlugins.setErrorHandler(throwable -> { });

        ta.a_2.b(this, BuildValues.sdkAppKey);
        ta.a_2.c(15);
		// categories.get() is read after startComponent() has run. The mapped DataSource goes to
		// AdobeSetup.init along with httpClient, networkMonitor, configB and configC.
		DataSource dataSource = DataSourceMapper.map(ShopCategoryRegistry.categories.get());
		AdobeSetup.init(this, httpClient, dataSource, networkMonitor, configB, configC);

		// Called with the injected roktPartnerId, an empty set and map, and a callback that only
		// logs the result through Timber.
		Rokt.INSTANCE.init(roktPartnerId, "5.21.3", this, Collections.emptySet(), Collections.emptyMap(),
				(result) -> Timber.d("onInitComplete: " + result));
	}


	private void reportNetworkInfo() {
		NetworkUtils.setClientInfo("5.21.3", String.valueOf(564), "OkHTTP:5.1.0", Build.MODEL, Build.DEVICE, Build.VERSION.RELEASE);
	}

	private void initSsl() {
        // The SSL context is initialized before SSLFactoryProvider's factory is read. That factory
        // then becomes the default for every HttpsURLConnection opened later in the process.
        QvcSslContext.init(new SslContextConfig());
		HttpsURLConnection.setDefaultSSLSocketFactory(SSLFactoryProvider.getSocketFactory());
	}

	private void startComponent() {
		appComponent.startupManager().start();
	}

	public static AppComponent getAppComponent() {
		return appComponent;
	}

	public static Context getAppContext() {
		return appContext;
	}

	private void initAnalytics() {
		AnalyticsInitializer.init(this);
	}

	private void registerEventBus() {
        org.greenrobot.eventbus.EventBus.getDefault().register(new AppEventSubscriber(this));
	}

	/**
	 * Reached through AppInjector.setLifecycleObservers. Each observer is added to the
	 * process-wide lifecycle rather than to any one activity.
	 */
	public void addLifecycleObservers(Set<LifecycleObserver> lifecycleObservers) {
        for (LifecycleObserver observer : lifecycleObservers) {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
        }
    }

	private void createNotificationChannel2() {
		// Creates the channel "channel.show.reminders" at default importance, with its visible
		// name taken from StringIds.showRemindersChannelName. On later launches, creating an
		// existing channel updates it rather than adding a second one.
		CharSequence name = getString(StringIds.showRemindersChannelName);
		NotificationChannel channel = new NotificationChannel("channel.show.reminders", name, NotificationManager.IMPORTANCE_DEFAULT);
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(channel);
	}
}
