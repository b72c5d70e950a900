/*
 * Assembles one AppServices from twenty-one dependencies. Each dependency is held as a Provider,
 * resolved in get(), and passed in one fixed order to ServiceModule.Companion.provideAppServices
 * through the static provideAppServices. The constructor is private, so create() is the only way
 * to build the factory. Field and parameter names do not match the types they carry
 * (catalogProvider holds NetworkConfig, sessionProvider holds ErrorDialogFactory), so go by the
 * declared type to see what each slot is. The factory keeps no state beyond the providers.
 */
package app.di.factories;

import app.dialog.AccountRepository;
import app.dialog.AuthRepository;
import network.NetworkConfig;
import app.dialog.CatalogRepository;
import app.dialog.SearchRepository;
import app.dialog.PromoRepository;
import app.dialog.SettingsRepository;
import app.dialog.TrackingRepository;
import app.dialog.NavigationRepository;
import app.dialog.ProfileRepository;
import app.dialog.CheckoutRepositoryImpl;
import app.dialog.OrderRepository;
import dialog.PaymentRepository;
import app.dialog.SessionRepository;
import app.dialog2.ErrorDialogFactory;
import app.dialog.StorageRepository;
import app.dialog.PasswordDialogFactory;
import com.evtetra.ForceUpdate.ForceUpdateChecker;
import notification.NotificationService;
import settings.SettingsStore;
import logging.LoggerService;
import services.AppServices;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class AppServicesFactory implements Factory<AppServices> {
    /**
     * Providers are stored unresolved: nothing is fetched until get() runs, so building the
     * factory builds no dependency.
     */
    private final Provider<AccountRepository> accountProvider;

    private final Provider<AuthRepository> authProvider;

    /**
     * Despite its name, this slot supplies NetworkConfig, the third argument to the module method.
     */
    private final Provider<NetworkConfig> catalogProvider;

    /**
     * Supplies CatalogRepository, the fourth argument, not a checkout type.
     */
    private final Provider<CatalogRepository> checkoutProvider;

    private final Provider<SearchRepository> orderProvider;

    private final Provider<PromoRepository> paymentProvider;

    private final Provider<SettingsRepository> profileProvider;

    private final Provider<TrackingRepository> promoProvider;

    private final Provider<NavigationRepository> searchProvider;

    private final Provider<ProfileRepository> settingsProvider;

    private final Provider<CheckoutRepositoryImpl> trackingProvider;

    private final Provider<OrderRepository> wishlistProvider;

    /**
     * Supplies PaymentRepository, which is imported from the dialog package rather than from
     * app.dialog like most of its neighbours.
     */
    private final Provider<PaymentRepository> cmsProvider;

    private final Provider<SessionRepository> networkProvider;

    /**
     * Supplies ErrorDialogFactory, the fifteenth argument, not a session object.
     */
    private final Provider<ErrorDialogFactory> sessionProvider;

    private final Provider<StorageRepository> storageProvider;

    /**
     * Supplies PasswordDialogFactory, the seventeenth argument.
     */
    private final Provider<PasswordDialogFactory> navigationProvider;

    /**
     * Supplies ForceUpdateChecker, the eighteenth argument.
     */
    private final Provider<ForceUpdateChecker> forceUpdateProvider;

    /**
     * analyticsProvider supplies NotificationService and notificationProvider below supplies
     * SettingsStore, so these neighbours are easy to mix up by name.
     */
    private final Provider<NotificationService> analyticsProvider;

    private final Provider<SettingsStore> notificationProvider;

    private final Provider<LoggerService> loggerProvider;

    /**
     * Private, so instances come only through create(); it stores the providers without calling
     * them or checking them for null.
     */
    private AppServicesFactory(final Provider<AccountRepository> accountProvider,
            final Provider<AuthRepository> authProvider, final Provider<NetworkConfig> catalogProvider,
            final Provider<CatalogRepository> checkoutProvider,
            final Provider<SearchRepository> orderProvider,
            final Provider<PromoRepository> paymentProvider,
            final Provider<SettingsRepository> profileProvider,
            final Provider<TrackingRepository> promoProvider,
            final Provider<NavigationRepository> searchProvider,
            final Provider<ProfileRepository> settingsProvider,
            final Provider<CheckoutRepositoryImpl> trackingProvider,
            final Provider<OrderRepository> wishlistProvider,
            final Provider<PaymentRepository> cmsProvider,
            final Provider<SessionRepository> networkProvider,
            final Provider<ErrorDialogFactory> sessionProvider,
            final Provider<StorageRepository> storageProvider,
            final Provider<PasswordDialogFactory> navigationProvider,
            final Provider<ForceUpdateChecker> forceUpdateProvider,
            final Provider<NotificationService> analyticsProvider,
            final Provider<SettingsStore> notificationProvider,
            final Provider<LoggerService> loggerProvider) {
        this.accountProvider = accountProvider;
        this.authProvider = authProvider;
        this.catalogProvider = catalogProvider;
        this.checkoutProvider = checkoutProvider;
        this.orderProvider = orderProvider;
        this.paymentProvider = paymentProvider;
        this.profileProvider = profileProvider;
        this.promoProvider = promoProvider;
        this.searchProvider = searchProvider;
        this.settingsProvider = settingsProvider;
        this.trackingProvider = trackingProvider;
        this.wishlistProvider = wishlistProvider;
        this.cmsProvider = cmsProvider;
        this.networkProvider = networkProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.navigationProvider = navigationProvider;
        this.forceUpdateProvider = forceUpdateProvider;
        this.analyticsProvider = analyticsProvider;
        this.notificationProvider = notificationProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Takes the providers in the constructor's order. Every Provider type argument here is
     * distinct and Java generics are invariant, so passing two of them in swapped positions does
     * not compile.
     */
    public static AppServicesFactory create(final Provider<AccountRepository> accountProvider,
            final Provider<AuthRepository> authProvider, final Provider<NetworkConfig> catalogProvider,
            final Provider<CatalogRepository> checkoutProvider,
            final Provider<SearchRepository> orderProvider,
            final Provider<PromoRepository> paymentProvider,
            final Provider<SettingsRepository> profileProvider,
            final Provider<TrackingRepository> promoProvider,
            final Provider<NavigationRepository> searchProvider,
            final Provider<ProfileRepository> settingsProvider,
            final Provider<CheckoutRepositoryImpl> trackingProvider,
            final Provider<OrderRepository> wishlistProvider,
            final Provider<PaymentRepository> cmsProvider,
            final Provider<SessionRepository> networkProvider,
            final Provider<ErrorDialogFactory> sessionProvider,
            final Provider<StorageRepository> storageProvider,
            final Provider<PasswordDialogFactory> navigationProvider,
            final Provider<ForceUpdateChecker> forceUpdateProvider,
            final Provider<NotificationService> analyticsProvider,
            final Provider<SettingsStore> notificationProvider,
            final Provider<LoggerService> loggerProvider) {
        return new AppServicesFactory(accountProvider, authProvider, catalogProvider, checkoutProvider, orderProvider, paymentProvider, profileProvider, promoProvider, searchProvider, settingsProvider, trackingProvider, wishlistProvider, cmsProvider, networkProvider, sessionProvider, storageProvider, navigationProvider, forceUpdateProvider, analyticsProvider, notificationProvider, loggerProvider);
    }

    /**
     * Static entry point for callers that already hold instances. It forwards all twenty-one
     * arguments unchanged and in the same order. No argument is checked here, so a null argument
     * reaches the module method; only the return value is checked, and a null result raises
     * NullPointerException.
     */
    public static AppServices provideAppServices(final AccountRepository accountProvider,
            final AuthRepository authProvider, final NetworkConfig catalogProvider,
            final CatalogRepository checkoutProvider, final SearchRepository orderProvider,
            final PromoRepository paymentProvider, final SettingsRepository profileProvider,
            final TrackingRepository promoProvider, final NavigationRepository searchProvider,
            final ProfileRepository settingsProvider, final CheckoutRepositoryImpl trackingProvider,
            final OrderRepository wishlistProvider, final PaymentRepository cmsProvider,
            final SessionRepository networkProvider, final ErrorDialogFactory sessionProvider,
            final StorageRepository storageProvider, final PasswordDialogFactory navigationProvider,
            final ForceUpdateChecker forceUpdateProvider, final NotificationService analyticsProvider,
            final SettingsStore notificationProvider, final LoggerService loggerProvider) {
        return checkNotNull(ServiceModule.Companion
                .provideAppServices(accountProvider, authProvider, catalogProvider, checkoutProvider, orderProvider, paymentProvider, profileProvider, promoProvider, searchProvider, settingsProvider, trackingProvider, wishlistProvider, cmsProvider, networkProvider, sessionProvider, storageProvider, navigationProvider, forceUpdateProvider, analyticsProvider, notificationProvider, loggerProvider));
    }

    /**
     * Each call asks every provider for a value again, left to right in declaration order, then
     * builds through provideAppServices; whether repeated calls share instances depends on the
     * providers and the module method, not on this class.
     */
    @Override
    public AppServices get() {
        // If any provider throws, the providers after it are not called and no AppServices is
        // built.
        return provideAppServices(accountProvider.get(), authProvider.get(), catalogProvider.get(), checkoutProvider.get(), orderProvider.get(), paymentProvider.get(), profileProvider.get(), promoProvider.get(), searchProvider.get(), settingsProvider.get(), trackingProvider.get(), wishlistProvider.get(), cmsProvider.get(), networkProvider.get(), sessionProvider.get(), storageProvider.get(), navigationProvider.get(), forceUpdateProvider.get(), analyticsProvider.get(), notificationProvider.get(), loggerProvider.get());
    }
}
