/*
 * Builds CheckoutMediator instances for Dagger from forty-two providers that are captured at
 * construction and resolved only when get is called. Each get call asks every provider for its
 * object, in field order, and passes the results by position to createMediator. createMediator
 * forwards them unchanged to the CheckoutMediator constructor. The constructor is private, so
 * createFactory is the only way to obtain a factory, while createMediator can be called on its own
 * with objects that are already resolved. The factory keeps nothing but its final provider fields,
 * so repeated get calls use the same providers and share no other state through the factory.
 */
package com.evtetra.mediators;

import account.CheckoutBridge;

import address.AddressItem;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import cache.CacheEntry;

import cart.CheckoutTracker;

import checkout.CheckoutController;
import checkout.CheckoutRouter;
import checkout.ErrorHandler;
import checkout.FlowController;
import checkout.OptionSelectorBindStrategy;
import checkout.StateStore;

import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.common.interfaces.PhoneCaller;
import com.evtetra.common.interfaces.QvcViewModelProvider;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.scheduler.SchedulerProvider;
import com.evtetra.interfaces.apiobservable.CartObservable;
import com.evtetra.models.bo.checkout.AccessTokenAccessor;

import dialogs.DialogManager;

import events.CartInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import loading.LoadingState;

import orders.OrderSource;

import payment.CheckoutNavigator;
import payment.CheckoutRequestFactory;
import payment.PaymentInfo;

import pricing.PricingProvider;

import app.model.info.InfoFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import progress.LoadingIndicator;

import services.PaymentRepository;
import services.ResourceProvider;
import services.SessionDetails;

import session.CheckoutHelper;
import session.SessionManager;

import settings.ConfigProvider;

import startup.Bootstrapper;

import state.CartState;

import summary.OrderSummary;

import tracking.AnalyticsManager;
import tracking.EventTracker;

import vouchers.CheckoutConfiguration;
import vouchers.VoucherService;

/**
 * Nothing is cached here, so get constructs a new CheckoutMediator on every call.
 */
public final class CheckoutMediatorFactory implements Factory<CheckoutMediator> {
  private final Provider<StateStore> stateStore;

  private final Provider<EventBus> dispatcher;

  /**
   * Named repository but typed as the OrderSummary provider; the account and offers factories use
   * the same name and type, and each passes it third.
   */
  private final Provider<OrderSummary> repository;

  private final Provider<CheckoutTracker> tracker;

  private final Provider<CheckoutController> settings;

  private final Provider<com.evtetra.cms.CmsContentProvider> contentProvider;

  private final Provider<Lifecycle> lifecycle;

  /**
   * This session field is a SessionManager provider, whereas AccountMediatorFactory's session
   * field holds a UserSession provider; the names match but the types do not.
   */
  private final Provider<SessionManager> session;

  private final Provider<CartObservable> cartObservable;

  private final Provider<PricingProvider> pricing;

  private final Provider<CheckoutHelper> checkoutHelper;

  /**
   * Named navigation but holds the OptionSelectorBindStrategy provider, matching the field of that
   * name in the account and offers factories.
   */
  private final Provider<OptionSelectorBindStrategy> navigation;

  /**
   * Holds the ConfigProvider provider under the name catalog.
   */
  private final Provider<ConfigProvider> catalog;

  private final Provider<OrderSource> orderSource;

  /**
   * First of five Storage providers, which differ only in their type argument: address-list cart
   * state, InfoFactory, CartInfo, CacheEntry and PaymentInfo.Entry. The compiler checks those
   * arguments at each call, so a swapped pair fails to build instead of mixing up storages at run
   * time.
   */
  private final Provider<Storage<CartState<List<AddressItem>>>> addressesStorage;

  /**
   * Named timer but typed as the LoadingState provider; the LoadingIndicator provider is held
   * separately in loadingIndicator.
   */
  private final Provider<LoadingState> timer;

  private final Provider<Storage<InfoFactory>> profileStorage;

  private final Provider<ResourceProvider> resources;

  private final Provider<AnalyticsManager> analytics;

  private final Provider<Storage<CartInfo>> cartStorage;

  private final Provider<PhoneCaller> phoneCaller;

  private final Provider<QvcViewModelProvider> viewModelProvider;

  private final Provider<EventTracker> eventTracker;

  /**
   * Named userStorage, yet its Storage holds CacheEntry values, the same entry type that
   * QsfOffersMediator reads from its own storage.
   */
  private final Provider<Storage<CacheEntry>> userStorage;

  /**
   * Stores PaymentInfo.Entry, a nested type that is reached through the imported PaymentInfo
   * class.
   */
  private final Provider<Storage<PaymentInfo.Entry>> paymentStorage;

  private final Provider<FlowController> flowController;

  private final Provider<CheckoutConfiguration> configuration;

  private final Provider<ViewLifecycleOwnerProvider> lifecycleOwnerProvider;

  private final Provider<DialogManager> dialogs;

  /**
   * Named checkoutState but holds the CheckoutNavigator provider, the type on which
   * QsfOffersMediator calls startCheckout.
   */
  private final Provider<CheckoutNavigator> checkoutState;

  private final Provider<CheckoutBridge> bridge;

  private final Provider<CheckoutRouter> routing;

  private final Provider<CheckoutRequestFactory> checkoutRequests;

  private final Provider<LoadingIndicator> loadingIndicator;

  private final Provider<ErrorHandler> errorHandler;

  private final Provider<SessionDetails> sessionDetails;

  /**
   * Named paymentSelector but typed as the PaymentRepository provider.
   */
  private final Provider<PaymentRepository> paymentSelector;

  private final Provider<SchedulerProvider> schedulers;

  private final Provider<VoucherService> voucherService;

  /**
   * Supplies an Android Bundle; the mediator gets whatever object the provider returns at get
   * time, and no copy is made here.
   */
  private final Provider<Bundle> arguments;

  /**
   * Holds the AccessTokenAccessor provider, which is passed forty-first, just before bootstrapper.
   */
  private final Provider<AccessTokenAccessor> accessTokenAccessor;

  private final Provider<Bootstrapper> bootstrapper;

  /**
   * Only stores each provider in its matching field and resolves none of them, so no checkout
   * dependency is created until get runs, and a provider that would fail is not touched here.
   */
  private CheckoutMediatorFactory(Provider<StateStore> stateStore,
      Provider<EventBus> dispatcher, Provider<OrderSummary> repository,
      Provider<CheckoutTracker> tracker, Provider<CheckoutController> settings,
      Provider<com.evtetra.cms.CmsContentProvider> contentProvider, Provider<Lifecycle> lifecycle,
      Provider<SessionManager> session, Provider<CartObservable> cartObservable, Provider<PricingProvider> pricing,
      Provider<CheckoutHelper> checkoutHelper, Provider<OptionSelectorBindStrategy> navigation,
      Provider<ConfigProvider> catalog, Provider<OrderSource> orderSource,
      Provider<Storage<CartState<List<AddressItem>>>> addressesStorage, Provider<LoadingState> timer,
      Provider<Storage<InfoFactory>> profileStorage, Provider<ResourceProvider> resources,
      Provider<AnalyticsManager> analytics, Provider<Storage<CartInfo>> cartStorage,
      Provider<PhoneCaller> phoneCaller, Provider<QvcViewModelProvider> viewModelProvider,
      Provider<EventTracker> eventTracker, Provider<Storage<CacheEntry>> userStorage,
      Provider<Storage<PaymentInfo.Entry>> paymentStorage, Provider<FlowController> flowController,
      Provider<CheckoutConfiguration> configuration, Provider<ViewLifecycleOwnerProvider> lifecycleOwnerProvider,
      Provider<DialogManager> dialogs, Provider<CheckoutNavigator> checkoutState,
      Provider<CheckoutBridge> bridge, Provider<CheckoutRouter> routing,
      Provider<CheckoutRequestFactory> checkoutRequests, Provider<LoadingIndicator> loadingIndicator,
      Provider<ErrorHandler> errorHandler, Provider<SessionDetails> sessionDetails,
      Provider<PaymentRepository> paymentSelector, Provider<SchedulerProvider> schedulers,
      Provider<VoucherService> voucherService, Provider<Bundle> arguments,
      Provider<AccessTokenAccessor> accessTokenAccessor, Provider<Bootstrapper> bootstrapper) {
    this.stateStore = stateStore;
    this.dispatcher = dispatcher;
    this.repository = repository;
    this.tracker = tracker;
    this.settings = settings;
    this.contentProvider = contentProvider;
    this.lifecycle = lifecycle;
    this.session = session;
    this.cartObservable = cartObservable;
    this.pricing = pricing;
    this.checkoutHelper = checkoutHelper;
    this.navigation = navigation;
    this.catalog = catalog;
    this.orderSource = orderSource;
    this.addressesStorage = addressesStorage;
    this.timer = timer;
    this.profileStorage = profileStorage;
    this.resources = resources;
    this.analytics = analytics;
    this.cartStorage = cartStorage;
    this.phoneCaller = phoneCaller;
    this.viewModelProvider = viewModelProvider;
    this.eventTracker = eventTracker;
    this.userStorage = userStorage;
    this.paymentStorage = paymentStorage;
    this.flowController = flowController;
    this.configuration = configuration;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.dialogs = dialogs;
    this.checkoutState = checkoutState;
    this.bridge = bridge;
    this.routing = routing;
    this.checkoutRequests = checkoutRequests;
    this.loadingIndicator = loadingIndicator;
    this.errorHandler = errorHandler;
    this.sessionDetails = sessionDetails;
    this.paymentSelector = paymentSelector;
    this.schedulers = schedulers;
    this.voucherService = voucherService;
    this.arguments = arguments;
    this.accessTokenAccessor = accessTokenAccessor;
    this.bootstrapper = bootstrapper;
  }

  @Override
  public CheckoutMediator get() {
    // Java evaluates these arguments left to right, so the providers resolve in order from
    // stateStore to bootstrapper; if one throws, the remaining providers are not called and no
    // mediator is built.
    return createMediator(
        stateStore.get(),
        dispatcher.get(),
        repository.get(),
        tracker.get(),
        settings.get(),
        contentProvider.get(),
        lifecycle.get(),
        session.get(),
        cartObservable.get(),
        pricing.get(),
        checkoutHelper.get(),
        navigation.get(),
        catalog.get(),
        orderSource.get(),
        addressesStorage.get(),
        timer.get(),
        profileStorage.get(),
        resources.get(),
        analytics.get(),
        cartStorage.get(),
        phoneCaller.get(),
        viewModelProvider.get(),
        eventTracker.get(),
        userStorage.get(),
        paymentStorage.get(),
        flowController.get(),
        configuration.get(),
        lifecycleOwnerProvider.get(),
        dialogs.get(),
        checkoutState.get(),
        bridge.get(),
        routing.get(),
        checkoutRequests.get(),
        loadingIndicator.get(),
        errorHandler.get(),
        sessionDetails.get(),
        paymentSelector.get(),
        schedulers.get(),
        voucherService.get(),
        arguments.get(),
        accessTokenAccessor.get(),
        bootstrapper.get());
  }

  /**
   * Performs no checks, so a null provider is stored as is and fails with a NullPointerException
   * only when get calls it.
   */
  public static CheckoutMediatorFactory createFactory(Provider<StateStore> stateStore,
      Provider<EventBus> dispatcher, Provider<OrderSummary> repository,
      Provider<CheckoutTracker> tracker, Provider<CheckoutController> settings,
      Provider<com.evtetra.cms.CmsContentProvider> contentProvider, Provider<Lifecycle> lifecycle,
      Provider<SessionManager> session, Provider<CartObservable> cartObservable, Provider<PricingProvider> pricing,
      Provider<CheckoutHelper> checkoutHelper, Provider<OptionSelectorBindStrategy> navigation,
      Provider<ConfigProvider> catalog, Provider<OrderSource> orderSource,
      Provider<Storage<CartState<List<AddressItem>>>> addressesStorage, Provider<LoadingState> timer,
      Provider<Storage<InfoFactory>> profileStorage, Provider<ResourceProvider> resources,
      Provider<AnalyticsManager> analytics, Provider<Storage<CartInfo>> cartStorage,
      Provider<PhoneCaller> phoneCaller, Provider<QvcViewModelProvider> viewModelProvider,
      Provider<EventTracker> eventTracker, Provider<Storage<CacheEntry>> userStorage,
      Provider<Storage<PaymentInfo.Entry>> paymentStorage, Provider<FlowController> flowController,
      Provider<CheckoutConfiguration> configuration, Provider<ViewLifecycleOwnerProvider> lifecycleOwnerProvider,
      Provider<DialogManager> dialogs, Provider<CheckoutNavigator> checkoutState,
      Provider<CheckoutBridge> bridge, Provider<CheckoutRouter> routing,
      Provider<CheckoutRequestFactory> checkoutRequests, Provider<LoadingIndicator> loadingIndicator,
      Provider<ErrorHandler> errorHandler, Provider<SessionDetails> sessionDetails,
      Provider<PaymentRepository> paymentSelector, Provider<SchedulerProvider> schedulers,
      Provider<VoucherService> voucherService, Provider<Bundle> arguments,
      Provider<AccessTokenAccessor> accessTokenAccessor, Provider<Bootstrapper> bootstrapper) {
    return new CheckoutMediatorFactory(stateStore, dispatcher, repository, tracker, settings, contentProvider, lifecycle, session, cartObservable, pricing, checkoutHelper, navigation, catalog, orderSource, addressesStorage, timer, profileStorage, resources, analytics, cartStorage, phoneCaller, viewModelProvider, eventTracker, userStorage, paymentStorage, flowController, configuration, lifecycleOwnerProvider, dialogs, checkoutState, bridge, routing, checkoutRequests, loadingIndicator, errorHandler, sessionDetails, paymentSelector, schedulers, voucherService, arguments, accessTokenAccessor, bootstrapper);
  }

  /**
   * Builds a mediator from resolved objects without going through any provider; the parameter
   * order matches both get and the CheckoutMediator constructor, and each object is passed on
   * exactly as received.
   */
  public static CheckoutMediator createMediator(StateStore stateStore,
      EventBus dispatcher, OrderSummary repository, CheckoutTracker tracker,
      CheckoutController settings, com.evtetra.cms.CmsContentProvider contentProvider, Lifecycle lifecycle,
      SessionManager session, CartObservable cartObservable, PricingProvider pricing,
      CheckoutHelper checkoutHelper, OptionSelectorBindStrategy navigation, ConfigProvider catalog,
      OrderSource orderSource, Storage<CartState<List<AddressItem>>> addressesStorage, LoadingState timer,
      Storage<InfoFactory> profileStorage, ResourceProvider resources, AnalyticsManager analytics,
      Storage<CartInfo> cartStorage, PhoneCaller phoneCaller, QvcViewModelProvider viewModelProvider,
      EventTracker eventTracker, Storage<CacheEntry> userStorage,
      Storage<PaymentInfo.Entry> paymentStorage, FlowController flowController, CheckoutConfiguration configuration,
      ViewLifecycleOwnerProvider lifecycleOwnerProvider, DialogManager dialogs,
      CheckoutNavigator checkoutState, CheckoutBridge bridge, CheckoutRouter routing,
      CheckoutRequestFactory checkoutRequests, LoadingIndicator loadingIndicator, ErrorHandler errorHandler,
      SessionDetails sessionDetails, PaymentRepository paymentSelector, SchedulerProvider schedulers,
      VoucherService voucherService, Bundle arguments, AccessTokenAccessor accessTokenAccessor,
      Bootstrapper bootstrapper) {
    // All forty-two arguments are forwarded by position, so adding a dependency means adding the
    // same slot to the field list, the constructor, get, createFactory and this method.
    return new CheckoutMediator(stateStore, dispatcher, repository, tracker, settings, contentProvider, lifecycle, session, cartObservable, pricing, checkoutHelper, navigation, catalog, orderSource, addressesStorage, timer, profileStorage, resources, analytics, cartStorage, phoneCaller, viewModelProvider, eventTracker, userStorage, paymentStorage, flowController, configuration, lifecycleOwnerProvider, dialogs, checkoutState, bridge, routing, checkoutRequests, loadingIndicator, errorHandler, sessionDetails, paymentSelector, schedulers, voucherService, arguments, accessTokenAccessor, bootstrapper);
  }
}
