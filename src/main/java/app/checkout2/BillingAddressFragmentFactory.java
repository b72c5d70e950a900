/*
 * Builds BillingAddressFragment instances for the dependency-injection graph. It stores one
 * Provider for each of the fragment's 35 constructor arguments; get() asks every Provider for a
 * value, in declaration order, and hands the values to newInstance, which calls the fragment
 * constructor directly. create() is the public way to obtain the factory, since its constructor is
 * private. Nothing is cached here, so each get() builds a new fragment, while whether the
 * dependencies themselves are new depends on each Provider.
 */
package app.checkout2;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import app.checkout3.AddressProvider;
import app.checkout3.CheckoutConfig;
import app.checkout3.CouponProvider;

import app.checkout4.CheckoutHelper;
import app.checkout4.ModelValidator;

import checkout.AddressValidator;
import checkout.CheckoutController;
import checkout.CheckoutRepository;
import checkout.ConfigProvider;
import checkout.DefaultState;

import com.evtetra.cms.CmsManager;
import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.common.interfaces.PhoneCaller;
import com.evtetra.common.interfaces.QvcViewModelProvider;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.KeyboardManager;
import com.evtetra.models.bo.authentication.UserDataBO;
import com.evtetra.views.common.customviews.DialogHelper;
import com.evtetra.views.common.customviews.ViewFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dispatch.CoroutineDispatcher;

import features.FeatureProvider;

import loading.DataLoader;

import mediation.MediatorHelper;

import messages.MessageProvider;

import navigation.Navigator;

import order.OrderSummary;

import payment.EventBus;
import payment.PaymentRepository;

import session.SessionManager;

import settings.SettingsRepository;

import signin.SignInService;

import state.LoadingState;

/**
 * Holds no state besides its final Provider fields, which are set once in the constructor, so one
 * factory can serve any number of get() calls.
 */
public final class BillingAddressFragmentFactory implements Factory<BillingAddressFragment> {
  /**
   * The 35 Provider fields follow the fragment constructor's parameter order; keeping that same
   * order in the fields, constructor, get(), create() and newInstance is what puts each value in
   * its right slot.
   */
  private final Provider<CoroutineDispatcher> navigationHelperProvider;

  private final Provider<CheckoutController> stringsProvider;

  private final Provider<AddressValidator> addressValidatorProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<OrderSummary> cartProvider;

  private final Provider<ModelValidator> checkoutProvider;

  /**
   * Supplies the Navigator that the fragment keeps for itself; it is the one dependency the
   * fragment does not pass on to its base class.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CmsManager> cmsProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  private final Provider<DialogHelper> dialogProvider;

  private final Provider<LoadingState> analyticsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentRepository> resourceProvider;

  /**
   * Typed with the generic Storage of UserDataBO, so only a Provider of exactly that parameterized
   * type fits here.
   */
  private final Provider<Storage<UserDataBO>> userStorageProvider;

  private final Provider<SettingsRepository> preferencesProvider;

  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<MediatorHelper> mediatorProvider;

  private final Provider<ViewLifecycleOwnerProvider> viewLifecycleOwnerProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * This and secondViewModelProvider share the type QvcViewModelProvider, so swapping them in any
   * argument list still compiles but hands each value to the other's parameter.
   */
  private final Provider<QvcViewModelProvider> viewModelProvider;

  /**
   * Feeds the fragment's addressHelper parameter despite its name; the fragment both stores that
   * value and forwards it to its base class.
   */
  private final Provider<DefaultState> shippingHelperProvider;

  private final Provider<AddressProvider> addressProvider;

  private final Provider<CheckoutConfig> paymentProvider;

  private final Provider<CheckoutHelper> orderProvider;

  private final Provider<CouponProvider> couponProvider;

  private final Provider<PhoneCaller> phoneCallerProvider;

  private final Provider<MessageProvider> messageProvider;

  /**
   * The same SettingsRegistry type that the fragment constructor names by its full package path.
   */
  private final Provider<SettingsRegistry> settingsProvider;

  private final Provider<KeyboardManager> keyboardManagerProvider;

  private final Provider<SignInService> sectionProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<FeatureProvider> featureProvider;

  private final Provider<QvcViewModelProvider> secondViewModelProvider;

  /**
   * Private, so instances come only from create(); it only stores the Providers and calls none of
   * them, so no dependency is resolved before get().
   */
  private BillingAddressFragmentFactory(Provider<CoroutineDispatcher> navigationHelperProvider,
      Provider<CheckoutController> stringsProvider,
      Provider<AddressValidator> addressValidatorProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<SessionManager> sessionProvider,
      Provider<OrderSummary> cartProvider,
      Provider<ModelValidator> checkoutProvider,
      Provider<Navigator> navigatorProvider,
      Provider<CmsManager> cmsProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<ViewFactory> viewFactoryProvider,
      Provider<DialogHelper> dialogProvider,
      Provider<LoadingState> analyticsProvider,
      Provider<Context> contextProvider,
      Provider<PaymentRepository> resourceProvider,
      Provider<Storage<UserDataBO>> userStorageProvider,
      Provider<SettingsRepository> preferencesProvider,
      Provider<CheckoutRepository> repositoryProvider,
      Provider<MediatorHelper> mediatorProvider,
      Provider<ViewLifecycleOwnerProvider> viewLifecycleOwnerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<QvcViewModelProvider> viewModelProvider,
      Provider<DefaultState> shippingHelperProvider,
      Provider<AddressProvider> addressProvider,
      Provider<CheckoutConfig> paymentProvider,
      Provider<CheckoutHelper> orderProvider,
      Provider<CouponProvider> couponProvider,
      Provider<PhoneCaller> phoneCallerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<SettingsRegistry> settingsProvider,
      Provider<KeyboardManager> keyboardManagerProvider,
      Provider<SignInService> sectionProvider,
      Provider<ConfigProvider> configProvider,
      Provider<FeatureProvider> featureProvider,
      Provider<QvcViewModelProvider> secondViewModelProvider) {
    // Each final field must be assigned here exactly once, so the compiler rejects a skipped line;
    // a wrong pairing between two fields of the same type would still compile.
    this.navigationHelperProvider = navigationHelperProvider;
    this.stringsProvider = stringsProvider;
    this.addressValidatorProvider = addressValidatorProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.sessionProvider = sessionProvider;
    this.cartProvider = cartProvider;
    this.checkoutProvider = checkoutProvider;
    this.navigatorProvider = navigatorProvider;
    this.cmsProvider = cmsProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.viewFactoryProvider = viewFactoryProvider;
    this.dialogProvider = dialogProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.resourceProvider = resourceProvider;
    this.userStorageProvider = userStorageProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
    this.mediatorProvider = mediatorProvider;
    this.viewLifecycleOwnerProvider = viewLifecycleOwnerProvider;
    this.eventBusProvider = eventBusProvider;
    this.viewModelProvider = viewModelProvider;
    this.shippingHelperProvider = shippingHelperProvider;
    this.addressProvider = addressProvider;
    this.paymentProvider = paymentProvider;
    this.orderProvider = orderProvider;
    this.couponProvider = couponProvider;
    this.phoneCallerProvider = phoneCallerProvider;
    this.messageProvider = messageProvider;
    this.settingsProvider = settingsProvider;
    this.keyboardManagerProvider = keyboardManagerProvider;
    this.sectionProvider = sectionProvider;
    this.configProvider = configProvider;
    this.featureProvider = featureProvider;
    this.secondViewModelProvider = secondViewModelProvider;
  }

  /**
   * Calls get() on every Provider once, top to bottom, then builds the fragment through
   * newInstance; an exception from any Provider stops construction and reaches the caller.
   */
  @Override
  public BillingAddressFragment get() {
    // Argument order must match newInstance's parameter list exactly; for example, the eighth
    // value, from navigatorProvider, lands in the navigator parameter.
    return newInstance(navigationHelperProvider.get(),
        stringsProvider.get(),
        addressValidatorProvider.get(),
        dataLoaderProvider.get(),
        sessionProvider.get(),
        cartProvider.get(),
        checkoutProvider.get(),
        navigatorProvider.get(),
        cmsProvider.get(),
        lifecycleProvider.get(),
        viewFactoryProvider.get(),
        dialogProvider.get(),
        analyticsProvider.get(),
        contextProvider.get(),
        resourceProvider.get(),
        userStorageProvider.get(),
        preferencesProvider.get(),
        repositoryProvider.get(),
        mediatorProvider.get(),
        viewLifecycleOwnerProvider.get(),
        eventBusProvider.get(),
        viewModelProvider.get(),
        shippingHelperProvider.get(),
        addressProvider.get(),
        paymentProvider.get(),
        orderProvider.get(),
        couponProvider.get(),
        phoneCallerProvider.get(),
        messageProvider.get(),
        settingsProvider.get(),
        keyboardManagerProvider.get(),
        sectionProvider.get(),
        configProvider.get(),
        featureProvider.get(),
        secondViewModelProvider.get());
  }

  /**
   * Static entry point that wraps the given Providers in a new factory; it neither calls nor
   * checks them, so a null Provider fails only later, inside get().
   */
  public static BillingAddressFragmentFactory create(
      Provider<CoroutineDispatcher> navigationHelperProvider,
      Provider<CheckoutController> stringsProvider,
      Provider<AddressValidator> addressValidatorProvider,
      Provider<DataLoader> dataLoaderProvider, Provider<SessionManager> sessionProvider,
      Provider<OrderSummary> cartProvider,
      Provider<ModelValidator> checkoutProvider, Provider<Navigator> navigatorProvider,
      Provider<CmsManager> cmsProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<ViewFactory> viewFactoryProvider, Provider<DialogHelper> dialogProvider,
      Provider<LoadingState> analyticsProvider, Provider<Context> contextProvider,
      Provider<PaymentRepository> resourceProvider,
      Provider<Storage<UserDataBO>> userStorageProvider,
      Provider<SettingsRepository> preferencesProvider,
      Provider<CheckoutRepository> repositoryProvider,
      Provider<MediatorHelper> mediatorProvider,
      Provider<ViewLifecycleOwnerProvider> viewLifecycleOwnerProvider,
      Provider<EventBus> eventBusProvider, Provider<QvcViewModelProvider> viewModelProvider,
      Provider<DefaultState> shippingHelperProvider, Provider<AddressProvider> addressProvider,
      Provider<CheckoutConfig> paymentProvider, Provider<CheckoutHelper> orderProvider,
      Provider<CouponProvider> couponProvider, Provider<PhoneCaller> phoneCallerProvider,
      Provider<MessageProvider> messageProvider, Provider<SettingsRegistry> settingsProvider,
      Provider<KeyboardManager> keyboardManagerProvider, Provider<SignInService> sectionProvider,
      Provider<ConfigProvider> configProvider, Provider<FeatureProvider> featureProvider,
      Provider<QvcViewModelProvider> secondViewModelProvider) {
    // Passes the 35 Providers straight through in constructor order.
    return new BillingAddressFragmentFactory(navigationHelperProvider, stringsProvider, addressValidatorProvider, dataLoaderProvider, sessionProvider, cartProvider, checkoutProvider, navigatorProvider, cmsProvider, lifecycleProvider, viewFactoryProvider, dialogProvider, analyticsProvider, contextProvider, resourceProvider, userStorageProvider, preferencesProvider, repositoryProvider, mediatorProvider, viewLifecycleOwnerProvider, eventBusProvider, viewModelProvider, shippingHelperProvider, addressProvider, paymentProvider, orderProvider, couponProvider, phoneCallerProvider, messageProvider, settingsProvider, keyboardManagerProvider, sectionProvider, configProvider, featureProvider, secondViewModelProvider);
  }

  /**
   * Builds a fragment from values that are already resolved, with no Provider involved, so code
   * that holds the dependencies itself can create a fragment directly.
   */
  public static BillingAddressFragment newInstance(CoroutineDispatcher navigationHelper,
      CheckoutController strings, AddressValidator addressValidator, DataLoader dataLoader,
      SessionManager session, OrderSummary cart, ModelValidator checkout, Navigator navigator,
      CmsManager cms, Lifecycle lifecycle, ViewFactory viewFactory,
      DialogHelper dialogHelper, LoadingState analytics, Context context,
      PaymentRepository resource, Storage<UserDataBO> userStorage,
      SettingsRepository preferences, CheckoutRepository checkoutRepository,
      MediatorHelper mediatorHelper, ViewLifecycleOwnerProvider viewLifecycleOwner, EventBus eventBus,
      QvcViewModelProvider cartViewModelProvider, DefaultState addressHelper,
      AddressProvider addressProvider, CheckoutConfig paymentProvider, CheckoutHelper orderProvider,
      CouponProvider couponProvider, PhoneCaller phoneCaller, MessageProvider messageProvider,
      SettingsRegistry settingsProvider, KeyboardManager keyboardManager, SignInService sectionProvider,
      ConfigProvider configProvider, FeatureProvider featureProvider,
      QvcViewModelProvider secondViewModelProvider) {
    // Forwards its arguments to the fragment constructor in the same order; the fragment then
    // hands every one except navigator to its base class.
    return new BillingAddressFragment(navigationHelper, strings, addressValidator, dataLoader, session, cart, checkout, navigator, cms, lifecycle, viewFactory, dialogHelper, analytics, context, resource, userStorage, preferences, checkoutRepository, mediatorHelper, viewLifecycleOwner, eventBus, cartViewModelProvider, addressHelper, addressProvider, paymentProvider, orderProvider, couponProvider, phoneCaller, messageProvider, settingsProvider, keyboardManager, sectionProvider, configProvider, featureProvider, secondViewModelProvider);
  }
}
