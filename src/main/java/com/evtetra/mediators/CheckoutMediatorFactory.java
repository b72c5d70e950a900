package com.evtetra.mediators;

import account.CheckoutBridge;

import address.AddressItem;

import android.os.Bundle;

import androidx.lifecycle.q_2;

import br0.e_2;
import br0.j_2;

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

import j01.c_2;

import java.util.List;

import loading.LoadingState;

import orders.OrderSource;

import payment.CheckoutNavigator;
import payment.CheckoutRequestFactory;
import payment.PaymentInfo;

import pricing.PricingProvider;

import app.model.info.InfoFactory;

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
 * Builds a CheckoutMediator from 42 dependency holders. The constructor only stores them, and none
 * is resolved until get() runs. Field names do not always match their types (settings holds a
 * CheckoutController, timer a LoadingState), so match by type when adding or moving one.
 */
public final class CheckoutMediatorFactory implements e_2<CheckoutMediator> {
  private final j_2<StateStore> stateStore;

  private final j_2<c_2> dispatcher;

  private final j_2<OrderSummary> repository;

  private final j_2<CheckoutTracker> tracker;

  private final j_2<CheckoutController> settings;

  private final j_2<com.evtetra.cms.CmsContentProvider> contentProvider;

  private final j_2<q_2> lifecycle;

  private final j_2<SessionManager> session;

  private final j_2<CartObservable> cartObservable;

  private final j_2<PricingProvider> pricing;

  private final j_2<CheckoutHelper> checkoutHelper;

  private final j_2<OptionSelectorBindStrategy> navigation;

  private final j_2<ConfigProvider> catalog;

  private final j_2<OrderSource> orderSource;

  private final j_2<Storage<CartState<List<AddressItem>>>> addressesStorage;

  private final j_2<LoadingState> timer;

  private final j_2<Storage<InfoFactory>> profileStorage;

  private final j_2<ResourceProvider> resources;

  private final j_2<AnalyticsManager> analytics;

  private final j_2<Storage<CartInfo>> cartStorage;

  private final j_2<PhoneCaller> phoneCaller;

  private final j_2<QvcViewModelProvider> viewModelProvider;

  private final j_2<EventTracker> eventTracker;

  private final j_2<Storage<CacheEntry>> userStorage;

  private final j_2<Storage<PaymentInfo.Entry>> paymentStorage;

  private final j_2<FlowController> flowController;

  private final j_2<CheckoutConfiguration> configuration;

  private final j_2<ViewLifecycleOwnerProvider> lifecycleOwnerProvider;

  private final j_2<DialogManager> dialogs;

  private final j_2<CheckoutNavigator> checkoutState;

  private final j_2<CheckoutBridge> bridge;

  private final j_2<CheckoutRouter> routing;

  private final j_2<CheckoutRequestFactory> checkoutRequests;

  private final j_2<LoadingIndicator> loadingIndicator;

  private final j_2<ErrorHandler> errorHandler;

  private final j_2<SessionDetails> sessionDetails;

  private final j_2<PaymentRepository> paymentSelector;

  private final j_2<SchedulerProvider> schedulers;

  private final j_2<VoucherService> voucherService;

  private final j_2<Bundle> arguments;

  private final j_2<AccessTokenAccessor> accessTokenAccessor;

  private final j_2<Bootstrapper> bootstrapper;

  /**
   * Private, so instances come only through createFactory. Holders are stored as given with no
   * null check, so a null holder fails only later, when get() is called.
   */
  private CheckoutMediatorFactory(j_2<StateStore> stateStore,
      j_2<c_2> dispatcher, j_2<OrderSummary> repository,
      j_2<CheckoutTracker> tracker, j_2<CheckoutController> settings,
      j_2<com.evtetra.cms.CmsContentProvider> contentProvider, j_2<q_2> lifecycle,
      j_2<SessionManager> session, j_2<CartObservable> cartObservable, j_2<PricingProvider> pricing,
      j_2<CheckoutHelper> checkoutHelper, j_2<OptionSelectorBindStrategy> navigation,
      j_2<ConfigProvider> catalog, j_2<OrderSource> orderSource,
      j_2<Storage<CartState<List<AddressItem>>>> addressesStorage, j_2<LoadingState> timer,
      j_2<Storage<InfoFactory>> profileStorage, j_2<ResourceProvider> resources,
      j_2<AnalyticsManager> analytics, j_2<Storage<CartInfo>> cartStorage,
      j_2<PhoneCaller> phoneCaller, j_2<QvcViewModelProvider> viewModelProvider,
      j_2<EventTracker> eventTracker, j_2<Storage<CacheEntry>> userStorage,
      j_2<Storage<PaymentInfo.Entry>> paymentStorage, j_2<FlowController> flowController,
      j_2<CheckoutConfiguration> configuration, j_2<ViewLifecycleOwnerProvider> lifecycleOwnerProvider,
      j_2<DialogManager> dialogs, j_2<CheckoutNavigator> checkoutState,
      j_2<CheckoutBridge> bridge, j_2<CheckoutRouter> routing,
      j_2<CheckoutRequestFactory> checkoutRequests, j_2<LoadingIndicator> loadingIndicator,
      j_2<ErrorHandler> errorHandler, j_2<SessionDetails> sessionDetails,
      j_2<PaymentRepository> paymentSelector, j_2<SchedulerProvider> schedulers,
      j_2<VoucherService> voucherService, j_2<Bundle> arguments,
      j_2<AccessTokenAccessor> accessTokenAccessor, j_2<Bootstrapper> bootstrapper) {
    // Each field mirrors one parameter of the same name. Keep the assignments one to one with the
    // parameter list.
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

  /**
   * Every call resolves all 42 holders again and hands the results to createMediator. Whether each
   * collaborator is new or shared is up to its holder, not this method. If any holder throws, no
   * mediator is built.
   */
  @Override
  public CheckoutMediator get() {
    // Values are resolved in field declaration order, left to right, as Java evaluates arguments.
    // Any holder whose resolution depends on another's sees that order.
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
   * Static entry point for the private constructor. It takes the same 42 holders in the same
   * order.
   */
  public static CheckoutMediatorFactory createFactory(j_2<StateStore> stateStore,
      j_2<c_2> dispatcher, j_2<OrderSummary> repository,
      j_2<CheckoutTracker> tracker, j_2<CheckoutController> settings,
      j_2<com.evtetra.cms.CmsContentProvider> contentProvider, j_2<q_2> lifecycle,
      j_2<SessionManager> session, j_2<CartObservable> cartObservable, j_2<PricingProvider> pricing,
      j_2<CheckoutHelper> checkoutHelper, j_2<OptionSelectorBindStrategy> navigation,
      j_2<ConfigProvider> catalog, j_2<OrderSource> orderSource,
      j_2<Storage<CartState<List<AddressItem>>>> addressesStorage, j_2<LoadingState> timer,
      j_2<Storage<InfoFactory>> profileStorage, j_2<ResourceProvider> resources,
      j_2<AnalyticsManager> analytics, j_2<Storage<CartInfo>> cartStorage,
      j_2<PhoneCaller> phoneCaller, j_2<QvcViewModelProvider> viewModelProvider,
      j_2<EventTracker> eventTracker, j_2<Storage<CacheEntry>> userStorage,
      j_2<Storage<PaymentInfo.Entry>> paymentStorage, j_2<FlowController> flowController,
      j_2<CheckoutConfiguration> configuration, j_2<ViewLifecycleOwnerProvider> lifecycleOwnerProvider,
      j_2<DialogManager> dialogs, j_2<CheckoutNavigator> checkoutState,
      j_2<CheckoutBridge> bridge, j_2<CheckoutRouter> routing,
      j_2<CheckoutRequestFactory> checkoutRequests, j_2<LoadingIndicator> loadingIndicator,
      j_2<ErrorHandler> errorHandler, j_2<SessionDetails> sessionDetails,
      j_2<PaymentRepository> paymentSelector, j_2<SchedulerProvider> schedulers,
      j_2<VoucherService> voucherService, j_2<Bundle> arguments,
      j_2<AccessTokenAccessor> accessTokenAccessor, j_2<Bootstrapper> bootstrapper) {
    return new CheckoutMediatorFactory(stateStore, dispatcher, repository, tracker, settings, contentProvider, lifecycle, session, cartObservable, pricing, checkoutHelper, navigation, catalog, orderSource, addressesStorage, timer, profileStorage, resources, analytics, cartStorage, phoneCaller, viewModelProvider, eventTracker, userStorage, paymentStorage, flowController, configuration, lifecycleOwnerProvider, dialogs, checkoutState, bridge, routing, checkoutRequests, loadingIndicator, errorHandler, sessionDetails, paymentSelector, schedulers, voucherService, arguments, accessTokenAccessor, bootstrapper);
  }

  /**
   * Builds the mediator from values that are already resolved, without touching any holder. get()
   * funnels through here as well, so both paths build the mediator the same way.
   */
  public static CheckoutMediator createMediator(StateStore stateStore,
      c_2 dispatcher, OrderSummary repository, CheckoutTracker tracker,
      CheckoutController settings, com.evtetra.cms.CmsContentProvider contentProvider, q_2 lifecycle,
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
    // Arguments are passed by position and must follow CheckoutMediator's constructor order
    // exactly. Adding a dependency means changing the field, the constructor, get(),
    // createFactory, this signature and this call together.
    return new CheckoutMediator(stateStore, dispatcher, repository, tracker, settings, contentProvider, lifecycle, session, cartObservable, pricing, checkoutHelper, navigation, catalog, orderSource, addressesStorage, timer, profileStorage, resources, analytics, cartStorage, phoneCaller, viewModelProvider, eventTracker, userStorage, paymentStorage, flowController, configuration, lifecycleOwnerProvider, dialogs, checkoutState, bridge, routing, checkoutRequests, loadingIndicator, errorHandler, sessionDetails, paymentSelector, schedulers, voucherService, arguments, accessTokenAccessor, bootstrapper);
  }
}
