/*
 * Builds PageMediatorAlt instances for Dagger from fifteen providers captured once at
 * construction, even though the class name speaks of offers. Each get call resolves every provider
 * in field order and hands the objects to createMediator, which passes them by position to the
 * PageMediatorAlt constructor. The private constructor leaves createFactory as the only way to
 * obtain a factory, and createMediator can be called directly with resolved objects.
 */
package com.evtetra.mediators;

import androidx.lifecycle.Lifecycle;

import cart.CartRepository;

import checkout.CheckoutController;
import checkout.CheckoutRouter;
import checkout.OptionSelectorBindStrategy;
import checkout.StateStore;

import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.common.interfaces.QvcViewModelProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.greenrobot.eventbus.EventBus;

import options.OptionSelectorController;

import promotions.PromotionProvider;

import summary.OrderSummary;

import tracking.OptionAdapter;

/**
 * Declared as a Factory of PageMediatorAlt; get returns that type, and no other mediator class is
 * referenced here.
 */
public final class OffersMediatorFactory implements Factory<PageMediatorAlt> {
  private final Provider<StateStore> stateStore;

  private final Provider<EventBus> dispatcher;

  private final Provider<OrderSummary> repository;

  private final Provider<com.evtetra.cms.CmsContentProvider> contentProvider;

  private final Provider<Lifecycle> lifecycle;

  private final Provider<CheckoutController> settings;

  /**
   * Named offerCatalog but holds the OptionSelectorController provider.
   */
  private final Provider<OptionSelectorController> offerCatalog;

  private final Provider<PromotionProvider> promotions;

  private final Provider<OptionSelectorBindStrategy> navigation;

  private final Provider<QvcViewModelProvider> viewModelProvider;

  private final Provider<ViewLifecycleOwnerProvider> lifecycleOwnerProvider;

  /**
   * The three offer-named fields hold CartRepository, OptionAdapter and account.AddressProvider
   * providers, in that order; the last type is written fully qualified at each use instead of
   * being imported.
   */
  private final Provider<CartRepository> offerTracker;

  private final Provider<OptionAdapter> offerRepository;

  private final Provider<account.AddressProvider> offerSelector;

  /**
   * Named checkoutSettings yet typed as the CheckoutRouter provider, kept apart from settings,
   * which holds the CheckoutController provider.
   */
  private final Provider<CheckoutRouter> checkoutSettings;

  /**
   * Stores the providers only; none is resolved until get runs.
   */
  private OffersMediatorFactory(Provider<StateStore> stateStore,
      Provider<EventBus> dispatcher, Provider<OrderSummary> repository,
      Provider<com.evtetra.cms.CmsContentProvider> contentProvider, Provider<Lifecycle> lifecycle,
      Provider<CheckoutController> settings,
      Provider<OptionSelectorController> offerCatalog, Provider<PromotionProvider> promotions,
      Provider<OptionSelectorBindStrategy> navigation,
      Provider<QvcViewModelProvider> viewModelProvider,
      Provider<ViewLifecycleOwnerProvider> lifecycleOwnerProvider,
      Provider<CartRepository> offerTracker, Provider<OptionAdapter> offerRepository,
      Provider<account.AddressProvider> offerSelector, Provider<CheckoutRouter> checkoutSettings) {
    this.stateStore = stateStore;
    this.dispatcher = dispatcher;
    this.repository = repository;
    this.contentProvider = contentProvider;
    this.lifecycle = lifecycle;
    this.settings = settings;
    this.offerCatalog = offerCatalog;
    this.promotions = promotions;
    this.navigation = navigation;
    this.viewModelProvider = viewModelProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.offerTracker = offerTracker;
    this.offerRepository = offerRepository;
    this.offerSelector = offerSelector;
    this.checkoutSettings = checkoutSettings;
  }

  @Override
  public PageMediatorAlt get() {
    // All fifteen providers are resolved on every call, in the order written, and every declared
    // type in this list is different, so the positions line up one to one with createMediator's
    // parameters.
    return createMediator(
        stateStore.get(),
        dispatcher.get(),
        repository.get(),
        contentProvider.get(),
        lifecycle.get(),
        settings.get(),
        offerCatalog.get(),
        promotions.get(),
        navigation.get(),
        viewModelProvider.get(),
        lifecycleOwnerProvider.get(),
        offerTracker.get(),
        offerRepository.get(),
        offerSelector.get(),
        checkoutSettings.get());
  }

  /**
   * No null checks are made on the providers; a null one surfaces as a NullPointerException when
   * get calls it.
   */
  public static OffersMediatorFactory createFactory(Provider<StateStore> stateStore,
      Provider<EventBus> dispatcher, Provider<OrderSummary> repository,
      Provider<com.evtetra.cms.CmsContentProvider> contentProvider, Provider<Lifecycle> lifecycle,
      Provider<CheckoutController> settings,
      Provider<OptionSelectorController> offerCatalog, Provider<PromotionProvider> promotions,
      Provider<OptionSelectorBindStrategy> navigation,
      Provider<QvcViewModelProvider> viewModelProvider,
      Provider<ViewLifecycleOwnerProvider> lifecycleOwnerProvider,
      Provider<CartRepository> offerTracker, Provider<OptionAdapter> offerRepository,
      Provider<account.AddressProvider> offerSelector, Provider<CheckoutRouter> checkoutSettings) {
    return new OffersMediatorFactory(stateStore, dispatcher, repository, contentProvider, lifecycle, settings, offerCatalog, promotions, navigation, viewModelProvider, lifecycleOwnerProvider, offerTracker, offerRepository, offerSelector, checkoutSettings);
  }

  /**
   * Passes each argument straight to PageMediatorAlt in the same order; a new dependency must be
   * added here, in get, in createFactory, in the constructor and as a field.
   */
  public static PageMediatorAlt createMediator(StateStore stateStore,
      EventBus dispatcher, OrderSummary repository,
      com.evtetra.cms.CmsContentProvider contentProvider, Lifecycle lifecycle,
      CheckoutController settings, OptionSelectorController offerCatalog,
      PromotionProvider promotions, OptionSelectorBindStrategy navigation,
      QvcViewModelProvider viewModelProvider, ViewLifecycleOwnerProvider lifecycleOwnerProvider,
      CartRepository offerTracker, OptionAdapter offerRepository,
      account.AddressProvider offerSelector, CheckoutRouter checkoutSettings) {
    return new PageMediatorAlt(stateStore, dispatcher, repository, contentProvider, lifecycle, settings, offerCatalog, promotions, navigation, viewModelProvider, lifecycleOwnerProvider, offerTracker, offerRepository, offerSelector, checkoutSettings);
  }
}
