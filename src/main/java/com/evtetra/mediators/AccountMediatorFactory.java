/*
 * Builds AccountMediator instances for Dagger from eighteen providers that are captured once at
 * construction. Each call to get resolves all eighteen providers and passes the resulting objects
 * to createMediator, which hands them in the same order to the AccountMediator constructor. The
 * constructor is private, so createFactory is the only way to obtain a factory. createMediator can
 * also be called on its own with objects that are already resolved, which skips the providers. The
 * factory keeps nothing but its final provider fields, so one instance can serve any number of get
 * calls.
 */
package com.evtetra.mediators;

import account.AccountService;

import address.AddressItem;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import checkout.CheckoutController;
import checkout.OptionSelectorBindStrategy;
import checkout.StateStore;

import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.common.interfaces.QvcViewModelProvider;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.KeyboardManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

import events.CartInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import promotions.PromotionProvider;

import services.HealthCheckService;

import state.CartState;

import summary.OrderSummary;

import tracking.AnalyticsManager;

import user.UserSession;

/**
 * Nothing is cached here, so get constructs a new AccountMediator on every call.
 */
public final class AccountMediatorFactory implements Factory<AccountMediator> {
  private final Provider<StateStore> stateStore;

  /**
   * Named dispatcher but holds the greenrobot EventBus provider; the mediator receives the bus in
   * its second constructor slot.
   */
  private final Provider<EventBus> dispatcher;

  private final Provider<OrderSummary> repository;

  private final Provider<com.evtetra.cms.CmsContentProvider> contentProvider;

  private final Provider<Lifecycle> lifecycle;

  private final Provider<QvcViewModelProvider> viewModelProvider;

  private final Provider<UserSession> session;

  private final Provider<ViewLifecycleOwnerProvider> lifecycleOwnerProvider;

  private final Provider<PromotionProvider> promotions;

  private final Provider<OptionSelectorBindStrategy> navigation;

  private final Provider<KeyboardManager> keyboard;

  /**
   * Holds the CheckoutController provider under the name settings, the same pairing of name and
   * type used by the checkout and offers factories in this package.
   */
  private final Provider<CheckoutController> settings;

  private final Provider<AnalyticsManager> analytics;

  private final Provider<AccountService> accountService;

  private final Provider<HealthCheckService> healthChecks;

  private final Provider<Context> context;

  /**
   * The two Storage providers differ only in their type argument, cart info versus cart state
   * holding a list of addresses; the compiler checks those arguments at each call, so swapping
   * them fails the build.
   */
  private final Provider<Storage<CartInfo>> cartStorage;

  private final Provider<Storage<CartState<List<AddressItem>>>> addressesStorage;

  /**
   * Only stores the providers and resolves none of them, so no dependency is created until get
   * runs.
   */
  private AccountMediatorFactory(Provider<StateStore> stateStore,
      Provider<EventBus> dispatcher, Provider<OrderSummary> repository,
      Provider<com.evtetra.cms.CmsContentProvider> contentProvider, Provider<Lifecycle> lifecycle,
      Provider<QvcViewModelProvider> viewModelProvider, Provider<UserSession> session,
      Provider<ViewLifecycleOwnerProvider> lifecycleOwnerProvider,
      Provider<PromotionProvider> promotions, Provider<OptionSelectorBindStrategy> navigation,
      Provider<KeyboardManager> keyboard, Provider<CheckoutController> settings,
      Provider<AnalyticsManager> analytics, Provider<AccountService> accountService,
      Provider<HealthCheckService> healthChecks, Provider<Context> context,
      Provider<Storage<CartInfo>> cartStorage,
      Provider<Storage<CartState<List<AddressItem>>>> addressesStorage) {
    this.stateStore = stateStore;
    this.dispatcher = dispatcher;
    this.repository = repository;
    this.contentProvider = contentProvider;
    this.lifecycle = lifecycle;
    this.viewModelProvider = viewModelProvider;
    this.session = session;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.promotions = promotions;
    this.navigation = navigation;
    this.keyboard = keyboard;
    this.settings = settings;
    this.analytics = analytics;
    this.accountService = accountService;
    this.healthChecks = healthChecks;
    this.context = context;
    this.cartStorage = cartStorage;
    this.addressesStorage = addressesStorage;
  }

  @Override
  public AccountMediator get() {
    // Java evaluates these arguments left to right, so the providers resolve in field order from
    // stateStore to addressesStorage; if one throws, the rest are not called and no mediator is
    // built.
    return createMediator(
        stateStore.get(),
        dispatcher.get(),
        repository.get(),
        contentProvider.get(),
        lifecycle.get(),
        viewModelProvider.get(),
        session.get(),
        lifecycleOwnerProvider.get(),
        promotions.get(),
        navigation.get(),
        keyboard.get(),
        settings.get(),
        analytics.get(),
        accountService.get(),
        healthChecks.get(),
        context.get(),
        cartStorage.get(),
        addressesStorage.get());
  }

  /**
   * No checks are made on the providers; a null one is stored as is and causes a
   * NullPointerException only when get calls it.
   */
  public static AccountMediatorFactory createFactory(Provider<StateStore> stateStore,
      Provider<EventBus> dispatcher, Provider<OrderSummary> repository,
      Provider<com.evtetra.cms.CmsContentProvider> contentProvider, Provider<Lifecycle> lifecycle,
      Provider<QvcViewModelProvider> viewModelProvider, Provider<UserSession> session,
      Provider<ViewLifecycleOwnerProvider> lifecycleOwnerProvider,
      Provider<PromotionProvider> promotions, Provider<OptionSelectorBindStrategy> navigation,
      Provider<KeyboardManager> keyboard, Provider<CheckoutController> settings,
      Provider<AnalyticsManager> analytics, Provider<AccountService> accountService,
      Provider<HealthCheckService> healthChecks, Provider<Context> context,
      Provider<Storage<CartInfo>> cartStorage,
      Provider<Storage<CartState<List<AddressItem>>>> addressesStorage) {
    return new AccountMediatorFactory(stateStore, dispatcher, repository, contentProvider, lifecycle, viewModelProvider, session, lifecycleOwnerProvider, promotions, navigation, keyboard, settings, analytics, accountService, healthChecks, context, cartStorage, addressesStorage);
  }

  /**
   * Performs no null checks and works without any provider; each object goes to the
   * AccountMediator constructor in exactly the order received.
   */
  public static AccountMediator createMediator(StateStore stateStore,
      EventBus dispatcher, OrderSummary repository,
      com.evtetra.cms.CmsContentProvider contentProvider, Lifecycle lifecycle,
      QvcViewModelProvider viewModelProvider, UserSession session,
      ViewLifecycleOwnerProvider lifecycleOwnerProvider, PromotionProvider promotions,
      OptionSelectorBindStrategy navigation, KeyboardManager keyboard,
      CheckoutController settings, AnalyticsManager analytics, AccountService accountService,
      HealthCheckService healthChecks, Context context, Storage<CartInfo> cartStorage,
      Storage<CartState<List<AddressItem>>> addressesStorage) {
    // Arguments are forwarded by position, so adding a dependency means adding the same slot to
    // the fields, the constructor, get, createFactory and this method.
    return new AccountMediator(stateStore, dispatcher, repository, contentProvider, lifecycle, viewModelProvider, session, lifecycleOwnerProvider, promotions, navigation, keyboard, settings, analytics, accountService, healthChecks, context, cartStorage, addressesStorage);
  }
}
