/*
 * Wires the app's objects by hand. The constructor creates the shared objects once, each after the
 * fields it reads, and inject then hands the HTTP client, the initializer, the Adobe lifecycle and
 * a map of screen component builders to the Application. Each builder in that map collects its
 * modules and checks in build that the required ones are set. It then returns a lambda injector
 * that passes the factory's shared fields together with objects made from the given activity.
 * Remote flags are answered by a fixed client that reports every flag off.
 */
package di;

import adobe.AdobeCommonAnalytics;

import analytics.DefaultAnalyticsImpl;
import analytics.ErrorAnalyticsEmitter;

import an.AnalyticsAuthenticationProvider;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;

import app.abtest.WelteRenExperienceInteractorImpl;
import app.abtest.WelteRenExperienceParser;
import app.abtest.WelteRenMboxLoader;
import app.analytics.AdobeAnalyticsLifecycle;
import app.analytics.AdobeAnalyticsProperties;
import app.analytics.FeatureFlagAdobeConfig;
import app.deeplink.BranchInitializerImpl;
import app.checkout.cart.AuthenticationStateObservable;
import app.di.factories.ActivityModule;
import app.di.factories.AnalyticsFactory;
import app.di.factories.AnalyticsSessionFactory;
import app.di.factories.ApplicationModule;
import app.di.factories.ModelProvider;
import app.di.factories.OkHttpClientFactory;
import app.di.factories.StorageModule;
import app.fullscreen.AppInjector;
import app.fullscreen.QvcApplication;
import app.network.SensitiveRequestMatcher;
import app.remote.BranchRemoteInterfaceProvider;
import app.ui.helpers.AppConfigBuilder;

import appstate.AppLifecycleDispatcher;

import cache.Cache;

import cacheentries.CacheEntry;

import cachekeys.CacheKey;

import activityresults.ActivityResultDispatcher;

import com.evtetra.EULA.EulaPage_MembersInjector;
import com.evtetra.OrderFlow.CustomerManager;
import com.evtetra.Home.HomePage_MembersInjector;
import com.evtetra.Home.SplashActivity_MembersInjector;
import com.evtetra.analytics.AnalyticsTracker;
import com.evtetra.analytics.metrics.models.AnalyticsAuthenticationBO;
import com.evtetra.common.auth.ClearableAuthenticationStorage;
import com.evtetra.common.di.SubcomponentBuilder;
import com.evtetra.common.featuremanagement.FeatureManagementClientCompat;
import com.evtetra.common.network.akamai.bmp.interceptors.AkamaiHeaderInterceptor;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.WeakRefActivityCallbacks;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.push.PushRegistrar;
import com.evtetra.support.BaseActivity;
import com.evtetra.support.Error_MembersInjector;
import com.evtetra.support.Installation;
import com.google.gson.Gson;
import com.evtetra.web.URLNativeHandler_MembersInjector;
import com.google.firebase.messaging.FirebaseMessagingService;

import components.HomeComponent;
import components.HomeComponentModule;
import components.SplashComponent;

import commands.AnalyticsCommand;

import core.AppInitializer;
import core.AppLogger;
import core.AuthInterceptor;
import core.CacheInterceptor;
import core.LocaleInterceptor;

import dagger.internal.Provider;

import ep.AdobeAnalytics;
import ep.MobileCoreAdobeAnalytics;

import deeplink.DeepLinkHandler;

import errors.ErrorInterceptor;

import eula.EulaChecker;

import eulascreen.EulaComponent;

import events.EventBus;

import features.FeatureToggles;

import gates.Gate;

import headers.WebHeaders;

import helpers.SettingsHelper;

import homescreen.HomeModule;

import homeui.StateManager;

import interceptors.LoggingInterceptor;
import interceptors.RetryInterceptor;
import interceptors.SessionInterceptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import logging.LoggingConfig;

import navmodel.NavigationModelHandler;

import network.NetworkSource;

import okhttp3.OkHttpClient;

import platform.FragmentStack;

import pushinjection.PushReceiverServiceComponent;

import pushoptin.PushOptInValidator;

import reporting.LifecycleReporter;

import screens.ScreenTracker;

import services.ServiceLocator;

import session.SessionInitializer;

import startup.StartupTasks;

import store.CacheCleaner;
import store.ResultStore;

import ui.HomeNavigator;
import ui.ViewModelProvider;

import urlhandling.DeepLinkComponent;
import urlhandling.DeepLinkModule;

import useragent.UserAgents;

import webcontroller.WebController;

import gl0.FragmentArgumentsModule;
import qe0.OnboardingNavigationModule;
import qe0.OnboardingViewModule;
import ye0.OnboardingFragmentComponent;
import ye0.OnboardingModule;
import xx.CustomerManagerHelper;

import zn.ProductCache;

/**
 * The app component: creates the app-wide objects once, fills the Application's fields and
 * hands out the builders of the screens' components.
 */
public final class AppComponentFactory implements AppComponent, ServiceLocator {

    /**
     * Given to the CacheInterceptor of the shared HTTP client as 60 seconds.
     */
    private static final int CACHE_MAX_AGE_SECONDS = 60;
    /**
     * Count handed to the RetryInterceptor of the same client.
     */
    private static final int RETRIES = 2;

    /** No feature-management client runs in this build: every remote flag reads off. */
    private static final FeatureManagementClientCompat NO_REMOTE_FLAGS = new FeatureManagementClientCompat() {
        // Answers false for every key, so anything read through FeatureFlagAdobeConfig treats the
        // flag as disabled.
        @Override
        public boolean isFeatureEnabled(String featureKey) {
            return false;
        }

        // Returns null for every flag key, so a caller asking for a variation gets no value.
        @Override
        public String getVariation(String flagKey) {
            return null;
        }
    };

    /**
     * Taken from the AppModule first in the constructor. The analytics and lifecycle helper
     * methods read it, so it must be set before they run.
     */
    private final Application application;
    /**
     * Kept as the Builder held it. Build does not check it, so it can be null.
     */
    private final AppConfigBuilder appConfig;

    /**
     * The same instance is returned on every appLifecycleDispatcher call.
     */
    private final AppLifecycleDispatcher appLifecycleDispatcher = new AppLifecycleDispatcher();
    /**
     * Built with an empty task list. This one instance goes both to startupManager callers and to
     * the home injector.
     */
    private final StartupTasks startupTasks = new StartupTasks(Collections.emptyList());
    /**
     * One instance is set on the Application by inject and also given to the splash injector.
     */
    private final AppInitializer appInitializer = new AppInitializer(Collections.emptyList());
    private final OkHttpClient httpClient;
    /**
     * Field initializers run before the constructor body, so this exists by the time
     * analyticsTracker() and the Adobe lifecycle wrap it.
     */
    private final AdobeAnalytics adobeAnalytics = new MobileCoreAdobeAnalytics();
    /**
     * Assigned right after the application because the deep link handler, the screen tracker and
     * the Adobe lifecycle all take it.
     */
    private final AnalyticsTracker analyticsTracker;
    private final AppLogger appLogger = new AppLogger("Shop");
    private final DeepLinkHandler deepLinkHandler;
    private final EulaChecker eulaChecker;
    /**
     * The key function maps every entry to CacheKey.INITIAL.
     */
    private final ResultStore<CacheKey, CacheEntry> resultStore = new ResultStore<>(entry -> CacheKey.INITIAL);
    /**
     * Works on the same resultStore instance, so the splash injector gets the store and a cleaner
     * over it.
     */
    private final CacheCleaner<CacheEntry, CacheKey> cacheCleaner = new CacheCleaner<>(resultStore);
    private final Cache cache = new Cache();
    /**
     * Must stay declared above sessionInitializer, whose initializer reads it; Java rejects the
     * forward reference otherwise. It is also passed to the splash injector.
     */
    private final Gate sessionGate = new Gate();
    private final WebHeaders webHeaders = new WebHeaders("5.21.3");
    private final FeatureToggles featureToggles = new FeatureToggles(false);
    private final NetworkSource networkSource;
    private final ScreenTracker screenTracker;
    /**
     * Shares sessionGate with the splash injector and is given to the home injector.
     */
    private final SessionInitializer sessionInitializer = new SessionInitializer(sessionGate);
    /**
     * A gate separate from sessionGate, handed only to the home injector.
     */
    private final Gate timeMachineGate = new Gate();
    /**
     * Wraps greenrobot's default bus. The Adobe lifecycle is given that same default bus directly,
     * so both refer to one bus.
     */
    private final EventBus eventBus = new EventBus(org.greenrobot.eventbus.EventBus.getDefault());
    private final SettingsHelper settingsHelper = new SettingsHelper();
    private final PushRegistrar pushRegistrar;
    /**
     * Built last in the constructor. It is the only lifecycle observer that inject sets on the
     * Application.
     */
    private final AdobeAnalyticsLifecycle adobeAnalyticsLifecycle;

    /**
     * The order of assignments matters. analyticsTracker() and adobeAnalyticsLifecycle() are
     * instance methods that read application and analyticsTracker, and a method that reads a final
     * field before it is assigned gets null rather than a compile error.
     */
    private AppComponentFactory(Builder builder) {
        this.application = builder.appModule.provideApplication();
        this.appConfig = builder.appConfig;
        this.analyticsTracker = analyticsTracker();
        this.deepLinkHandler = new DeepLinkHandler(analyticsTracker);
        this.screenTracker = new ScreenTracker(analyticsTracker);
        // The auth token is read through a bound method reference. Each time the interceptor asks
        // for it, the storage is queried again instead of using a token fixed at start-up.
        this.httpClient = OkHttpClientFactory.provideOkHttpClient(
                new AuthInterceptor(new ClearableAuthenticationStorage(StorageModule.providePreferences(application), CheckoutBO::new)::getToken),
                new LocaleInterceptor(StorageModule.provideLocale(application)), new CacheInterceptor(CACHE_MAX_AGE_SECONDS),
                new RetryInterceptor(RETRIES), new LoggingConfig(LoggingInterceptor.Level.BASIC),
                new AkamaiHeaderInterceptor(), new SensitiveRequestMatcher(), new SessionInterceptor(),
                new ErrorInterceptor());
        this.eulaChecker = new EulaChecker(application);
        this.networkSource = new NetworkSource(application);
        this.pushRegistrar = new PushRegistrar(application);
        // Built last because it reads both analyticsTracker and application.
        this.adobeAnalyticsLifecycle = adobeAnalyticsLifecycle();
    }

    /**
     * Starts the Adobe SDK with the process and prefetches the Target mboxes of the product and
     * cart zones. The checkout storage holds no customer yet, and the user-attribute and campaign
     * tags are remote flags, off here.
     */
    private AdobeAnalyticsLifecycle adobeAnalyticsLifecycle() {
        // Supplies the six mbox names below and is also passed to the lifecycle itself.
        AdobeAnalyticsProperties properties = new AdobeAnalyticsProperties();
        // The supplier returns the same fixed client on every call, so Target config reads see all
        // flags off.
        FeatureFlagAdobeConfig adobeConfig = new FeatureFlagAdobeConfig(() -> NO_REMOTE_FLAGS);
        // The names go into a HashSet, so if two properties return the same mbox name it appears
        // only once.
        WelteRenMboxLoader mboxLoader = new WelteRenMboxLoader(
                new WelteRenExperienceInteractorImpl(adobeConfig,
                        new WelteRenExperienceParser(new Gson(), new ErrorAnalyticsEmitter(analyticsTracker))),
                new HashSet<>(Arrays.asList(properties.pdpZ1Mbox(), properties.pdpZ2Mbox(), properties.pdpZ3DMbox(),
                        properties.pdpZ4Mbox(), properties.cartZ1Mbox(), properties.cartZ2Mbox())));
        // The installation id is passed as a supplier, so Installation.id runs when the lifecycle
        // asks for it, not here. The customer is read the same way, through analyticsCustomer.
        return new AdobeAnalyticsLifecycle(application, properties, adobeConfig, org.greenrobot.eventbus.EventBus.getDefault(),
                adobeAnalytics, () -> Installation.id(application), mboxLoader, CheckoutBO::new,
                new CustomerManagerHelper(), AppComponentFactory::analyticsCustomer, analyticsTracker,
                ProductCache::new, false, false);
    }

    /**
     * The app's tracker: each page and event is logged and, while analytics are on, also goes to
     * Adobe with the customer's sign-in state.
     */
    private AnalyticsTracker analyticsTracker() {
        // One storage value is shared by the clearable authentication storage and the provider, so
        // both work over the same CheckoutBO constructor reference.
        Storage<CheckoutBO> checkoutStorage = CheckoutBO::new;
        // The customer is passed as a method reference, so the member number is read from
        // CustomerManager on each call instead of once.
        AnalyticsAuthenticationProvider authentication = AnalyticsSessionFactory.proxyAnalyticsAuthenticationProvider(
                AppComponentFactory::analyticsCustomer, new AuthenticationStateObservable(),
                new ClearableAuthenticationStorage(StorageModule.providePreferences(application), checkoutStorage),
                checkoutStorage);
        // Analytics enablement is passed as a method reference and so is checked at each use. The
        // Adobe side wraps the same adobeAnalytics instance that the lifecycle uses.
        return AnalyticsFactory.proxyAnalyticsTracker(ModelProvider.provide(new DefaultAnalyticsImpl(),
                ApplicationModule.Companion::provideAnalyticsEnabled, new AnalyticsCommand(),
                new AdobeCommonAnalytics(adobeAnalytics), authentication, false));
    }

    /**
     * Builds a fresh authentication object from the member number CustomerManager holds at the
     * moment of the call.
     */
    private static AnalyticsAuthenticationBO analyticsCustomer() {
        return new AnalyticsAuthenticationBO(CustomerManager.getCustomerData().MemberNumber);
    }

    /**
     * The only way to create the component, since the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call creates new activity callbacks, a new Branch initializer over the shared HTTP
     * client and a new builder map. The client and the initializer themselves are the shared
     * instances.
     */
    @Override
    public void inject(QvcApplication instance) {
        AppInjector.setInitializer(instance, appInitializer);
        AppInjector.setActivityCallbacks(instance, new WeakRefActivityCallbacks());
        AppInjector.setHttpClient(instance, httpClient);
        AppInjector.setRoktPartnerId(instance, "");
        AppInjector.setExperienceManager(instance,
                new BranchInitializerImpl(application, new BranchRemoteInterfaceProvider(httpClient)));
        AppInjector.setSubcomponentBuilders(instance, subcomponentBuilders());
        // The singleton set makes the Adobe lifecycle the only lifecycle observer given.
        AppInjector.setLifecycleObservers(instance, Collections.<LifecycleObserver>singleton(adobeAnalyticsLifecycle));
    }

    @Override
    public AppLifecycleDispatcher appLifecycleDispatcher() {
        return appLifecycleDispatcher;
    }

    @Override
    public StartupTasks startupManager() {
        return startupTasks;
    }

    @Override
    public UserAgentFormatter userAgentFormatter() {
        // The receiver is evaluated when this method runs. The returned formatter therefore keeps
        // the user agent object current at that moment and calls its decorate on each format.
        return UserAgents.getInstance().userAgent()::decorate;
    }

    @Override
    public WebHeaders webHeadersProvider() {
        return webHeaders;
    }

    /**
     * Keyed by each component's Builder interface. Values are constructor references, so every get
     * on a provider returns a fresh builder, and module settings from one request never carry into
     * the next. A key put twice would keep only the later builder.
     */
    private Map<Class<?>, javax.inject.Provider<SubcomponentBuilder>> subcomponentBuilders() {
        Map<Class<?>, javax.inject.Provider<SubcomponentBuilder>> builders = new HashMap<>();
        builders.put(EulaComponent.Builder.class, EulaComponentBuilder::new);
        builders.put(SplashComponent.Builder.class, SplashComponentBuilder::new);
        builders.put(HomeComponent.Builder.class, HomeComponentBuilder::new);
        builders.put(DeepLinkComponent.Builder.class, DeepLinkComponentBuilder::new);
        // The error screen's builder is stored under ComponentBuilderHolder.Builder.
        builders.put(ComponentBuilderHolder.Builder.class, ErrorComponentBuilder::new);
        builders.put(OnboardingFragmentComponent.Builder.class, OnboardingComponentBuilder::new);
        builders.put(PushReceiverServiceComponent.Builder.class, PushReceiverServiceComponentBuilder::new);
        return builders;
    }

    /**
     * An immutable empty map typed to whatever the caller needs. Every injector passes it, so no
     * screen receives child component builders.
     */
    private static <T> Map<Class<?>, Provider<T>> noChildComponents() {
        return Collections.emptyMap();
    }

    /**
     * The setters return the builder for chaining and may be called in any order; only build
     * checks them.
     */
    public static final class Builder {

        private AppConfigBuilder appConfig;
        private AppModule appModule;

        private Builder() {
        }

        public Builder appConfig(AppConfigBuilder appConfig) {
            this.appConfig = appConfig;
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        /**
         * Fails fast when appModule is missing, because the constructor reads the Application from
         * it first. appConfig is left unchecked.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException("AppModule must be set");
            }
            return new AppComponentFactory(this);
        }
    }

    /**
     * Needs no modules. Every page it injects gets the factory's shared EULA checker, logger,
     * tracker and deep link handler.
     */
    private final class EulaComponentBuilder implements EulaComponent.Builder {

        @Override
        public EulaComponent build() {
            return page -> EulaPage_MembersInjector.injectMembers(page, eulaChecker, noChildComponents(),
                    appLogger, analyticsTracker, deepLinkHandler);
        }
    }

    private final class SplashComponentBuilder implements SplashComponent.Builder {

        /**
         * Must be set before build; the check below throws otherwise.
         */
        private ActivityModule activityModule;

        @Override
        public SplashComponent.Builder activityModule(ActivityModule module) {
            this.activityModule = module;
            return this;
        }

        @Override
        public SplashComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("ActivityModule must be set");
            }
            // Made once per build, so every activity injected by one built component shares this
            // provider.
            ViewModelProvider viewModelProvider = new ViewModelProvider(activityModule.provideFragmentActivity());
            return activity -> SplashActivity_MembersInjector.injectMembers(activity, noChildComponents(),
                    resultStore, cacheCleaner, cache, sessionGate, appInitializer, viewModelProvider, webHeaders,
                    featureToggles, networkSource);
        }
    }

    private final class HomeComponentBuilder implements HomeComponent.Builder {

        private HomeComponentModule componentModule;
        private HomeModule homeModule;

        @Override
        public HomeComponent.Builder componentModule(HomeComponentModule module) {
            this.componentModule = module;
            return this;
        }

        @Override
        public HomeComponent.Builder homeModule(HomeModule module) {
            this.homeModule = module;
            return this;
        }

        @Override
        public HomeComponent build() {
            // Both modules are required. The home screen is read once here and reused for every
            // page the component injects.
            if (componentModule == null || homeModule == null) {
                throw new IllegalStateException("HomeComponentModule and HomeModule must be set");
            }
            BaseActivity home = homeModule.provideHomeScreen();
            return new HomeComponent() {
                @Override
                public void inject(com.evtetra.Home.HomePage page) {
                    HomePage_MembersInjector.injectMembers(page,
                            new ActivityResultDispatcher(componentModule.provideActivity()),
                            new HomeNavigator(home), new FragmentStack(componentModule.provideActivity()),
                            screenTracker, startupTasks, this, featureToggles, new LifecycleReporter(home),
                            sessionInitializer, noChildComponents(), new NavigationModelHandler(home), eventBus,
                            pushRegistrar, new StateManager(home), timeMachineGate, AppComponentFactory.this, home);
                    // Observers are registered only after injectMembers returns, so they are added
                    // to a page whose members are already set.
                    page.registerObservers(componentModule.provideLifecycleObservers());
                }
            };
        }
    }

    private final class DeepLinkComponentBuilder implements DeepLinkComponent.Builder {

        private DeepLinkModule deepLinkModule;
        private ActivityModule activityModule;

        @Override
        public DeepLinkComponent.Builder deepLinkModule(DeepLinkModule module) {
            this.deepLinkModule = module;
            return this;
        }

        @Override
        public DeepLinkComponent.Builder activityModule(ActivityModule module) {
            this.activityModule = module;
            return this;
        }

        @Override
        public DeepLinkComponent build() {
            if (deepLinkModule == null || activityModule == null) {
                throw new IllegalStateException("DeepLinkModule and ActivityModule must be set");
            }
            // Unlike the splash builder, this reads the fragment activity and makes the
            // ViewModelProvider on each injection, not once per build.
            return handler -> URLNativeHandler_MembersInjector.injectMembers(handler, settingsHelper,
                    new WebController.Factory(activityModule.provideFragmentActivity()), noChildComponents(),
                    new ViewModelProvider(activityModule.provideFragmentActivity()), eulaChecker);
        }
    }

    private final class ErrorComponentBuilder implements ComponentBuilderHolder.Builder {

        private ActivityModule activityModule;

        @Override
        public ComponentBuilderHolder.Builder activityModule(ActivityModule module) {
            this.activityModule = module;
            return this;
        }

        @Override
        public ComponentBuilderHolder build() {
            // The activity module is required. Each injected page gets its own new
            // OptionsItemHandler.
            if (activityModule == null) {
                throw new IllegalStateException("ActivityModule must be set");
            }
            return page -> Error_MembersInjector.injectMembers(page, new BaseActivity.OptionsItemHandler());
        }
    }

    private final class PushReceiverServiceComponentBuilder implements PushReceiverServiceComponent.Builder {

        @Override
        public PushReceiverServiceComponent build() {
            // Each service is given an empty set of messaging services and a new opt-in validator
            // over the Application.
            return service -> {
                service.setMessagingServices(Collections.<FirebaseMessagingService>emptySet());
                service.setPushOptInValidator(new PushOptInValidator(application));
            };
        }
    }

    /**
     * Static, so it holds no reference to the factory and can use none of its shared objects.
     */
    private static final class OnboardingComponentBuilder implements OnboardingFragmentComponent.Builder {

        private OnboardingModule onboardingModule;
        private OnboardingNavigationModule navigationModule;
        private FragmentArgumentsModule argumentsModule;
        private OnboardingViewModule viewModule;

        @Override
        public OnboardingFragmentComponent.Builder onboardingModule(OnboardingModule module) {
            this.onboardingModule = module;
            return this;
        }

        @Override
        public OnboardingFragmentComponent.Builder onboardingNavigationModule(OnboardingNavigationModule module) {
            this.navigationModule = module;
            return this;
        }

        @Override
        public OnboardingFragmentComponent.Builder fragmentArgumentsModule(FragmentArgumentsModule module) {
            this.argumentsModule = module;
            return this;
        }

        @Override
        public OnboardingFragmentComponent.Builder onboardingViewModule(OnboardingViewModule module) {
            this.viewModule = module;
            return this;
        }

        @Override
        public OnboardingFragmentComponent build() {
            // All four modules must be set before build returns the injector.
            if (onboardingModule == null || navigationModule == null || argumentsModule == null || viewModule == null) {
                throw new IllegalStateException("The onboarding, navigation, arguments and view modules must be set");
            }
            // OnboardingFragment has no injected members.
            return fragment -> { };
        }
    }
}
