package com.evtetra.mediators;

import account.AccountService;

import address.AddressItem;

import android.content.Context;

import androidx.lifecycle.q_2;

import br0.e_2;
import br0.j_2;

import checkout.CheckoutController;
import checkout.OptionSelectorBindStrategy;
import checkout.StateStore;

import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.common.interfaces.QvcViewModelProvider;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.KeyboardManager;

import events.CartInfo;

import j01.c_2;

import java.util.List;

import promotions.PromotionProvider;

import services.HealthCheckService;

import state.CartState;

import summary.OrderSummary;

import tracking.AnalyticsManager;

import user.UserSession;

/**
 * Builds an AccountMediator from 18 dependency holders, resolved only when get() runs. Unlike the
 * checkout factory, session here is a UserSession rather than a SessionManager. Several other
 * fields carry names that do not match their types, so go by the declared type.
 */
public final class AccountMediatorFactory implements e_2<AccountMediator> {
  private final j_2<StateStore> stateStore;

  private final j_2<c_2> dispatcher;

  private final j_2<OrderSummary> repository;

  private final j_2<com.evtetra.cms.CmsContentProvider> contentProvider;

  private final j_2<q_2> lifecycle;

  private final j_2<QvcViewModelProvider> viewModelProvider;

  private final j_2<UserSession> session;

  private final j_2<ViewLifecycleOwnerProvider> lifecycleOwnerProvider;

  private final j_2<PromotionProvider> promotions;

  private final j_2<OptionSelectorBindStrategy> navigation;

  private final j_2<KeyboardManager> keyboard;

  private final j_2<CheckoutController> settings;

  private final j_2<AnalyticsManager> analytics;

  private final j_2<AccountService> accountService;

  private final j_2<HealthCheckService> healthChecks;

  private final j_2<Context> context;

  private final j_2<Storage<CartInfo>> cartStorage;

  private final j_2<Storage<CartState<List<AddressItem>>>> addressesStorage;

  /**
   * Private, so instances come only through createFactory. Holders are stored without checks, so a
   * null one fails only inside get().
   */
  private AccountMediatorFactory(j_2<StateStore> stateStore,
      j_2<c_2> dispatcher, j_2<OrderSummary> repository,
      j_2<com.evtetra.cms.CmsContentProvider> contentProvider, j_2<q_2> lifecycle,
      j_2<QvcViewModelProvider> viewModelProvider, j_2<UserSession> session,
      j_2<ViewLifecycleOwnerProvider> lifecycleOwnerProvider,
      j_2<PromotionProvider> promotions, j_2<OptionSelectorBindStrategy> navigation,
      j_2<KeyboardManager> keyboard, j_2<CheckoutController> settings,
      j_2<AnalyticsManager> analytics, j_2<AccountService> accountService,
      j_2<HealthCheckService> healthChecks, j_2<Context> context,
      j_2<Storage<CartInfo>> cartStorage,
      j_2<Storage<CartState<List<AddressItem>>>> addressesStorage) {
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

  /**
   * Every call resolves all 18 holders in declaration order, including the Context. The holders
   * decide whether the results are fresh or shared. Any holder that throws stops the mediator from
   * being built.
   */
  @Override
  public AccountMediator get() {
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
   * Same 18 holders, same order as the private constructor.
   */
  public static AccountMediatorFactory createFactory(j_2<StateStore> stateStore,
      j_2<c_2> dispatcher, j_2<OrderSummary> repository,
      j_2<com.evtetra.cms.CmsContentProvider> contentProvider, j_2<q_2> lifecycle,
      j_2<QvcViewModelProvider> viewModelProvider, j_2<UserSession> session,
      j_2<ViewLifecycleOwnerProvider> lifecycleOwnerProvider,
      j_2<PromotionProvider> promotions, j_2<OptionSelectorBindStrategy> navigation,
      j_2<KeyboardManager> keyboard, j_2<CheckoutController> settings,
      j_2<AnalyticsManager> analytics, j_2<AccountService> accountService,
      j_2<HealthCheckService> healthChecks, j_2<Context> context,
      j_2<Storage<CartInfo>> cartStorage,
      j_2<Storage<CartState<List<AddressItem>>>> addressesStorage) {
    return new AccountMediatorFactory(stateStore, dispatcher, repository, contentProvider, lifecycle, viewModelProvider, session, lifecycleOwnerProvider, promotions, navigation, keyboard, settings, analytics, accountService, healthChecks, context, cartStorage, addressesStorage);
  }

  /**
   * Builds directly from resolved values. get() also ends here, so there is only one construction
   * path.
   */
  public static AccountMediator createMediator(StateStore stateStore,
      c_2 dispatcher, OrderSummary repository,
      com.evtetra.cms.CmsContentProvider contentProvider, q_2 lifecycle,
      QvcViewModelProvider viewModelProvider, UserSession session,
      ViewLifecycleOwnerProvider lifecycleOwnerProvider, PromotionProvider promotions,
      OptionSelectorBindStrategy navigation, KeyboardManager keyboard,
      CheckoutController settings, AnalyticsManager analytics, AccountService accountService,
      HealthCheckService healthChecks, Context context, Storage<CartInfo> cartStorage,
      Storage<CartState<List<AddressItem>>> addressesStorage) {
    // Positional call; the order must stay in step with AccountMediator's constructor and with
    // get().
    return new AccountMediator(stateStore, dispatcher, repository, contentProvider, lifecycle, viewModelProvider, session, lifecycleOwnerProvider, promotions, navigation, keyboard, settings, analytics, accountService, healthChecks, context, cartStorage, addressesStorage);
  }
}
