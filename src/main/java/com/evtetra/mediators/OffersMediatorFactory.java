package com.evtetra.mediators;

import androidx.lifecycle.q_2;

import br0.e_2;
import br0.j_2;

import cart.CartRepository;

import checkout.CheckoutController;
import checkout.CheckoutRouter;
import checkout.OptionSelectorBindStrategy;
import checkout.StateStore;

import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.common.interfaces.QvcViewModelProvider;

import j01.c_2;

import options.OptionSelectorController;

import promotions.PromotionProvider;

import summary.OrderSummary;

import tracking.OptionAdapter;

/**
 * Produces a PageMediatorAlt from 15 dependency holders. Names such as offerTracker (a
 * CartRepository) and offerSelector (an AddressProvider) do not match their types, so go by the
 * type when wiring.
 */
public final class OffersMediatorFactory implements e_2<PageMediatorAlt> {
  private final j_2<StateStore> stateStore;

  private final j_2<c_2> dispatcher;

  private final j_2<OrderSummary> repository;

  private final j_2<com.evtetra.cms.CmsContentProvider> contentProvider;

  private final j_2<q_2> lifecycle;

  private final j_2<CheckoutController> settings;

  private final j_2<OptionSelectorController> offerCatalog;

  private final j_2<PromotionProvider> promotions;

  private final j_2<OptionSelectorBindStrategy> navigation;

  private final j_2<QvcViewModelProvider> viewModelProvider;

  private final j_2<ViewLifecycleOwnerProvider> lifecycleOwnerProvider;

  private final j_2<CartRepository> offerTracker;

  private final j_2<OptionAdapter> offerRepository;

  private final j_2<account.AddressProvider> offerSelector;

  private final j_2<CheckoutRouter> checkoutSettings;

  /**
   * Private; only createFactory builds instances. Holders are stored as given and resolved only in
   * get().
   */
  private OffersMediatorFactory(j_2<StateStore> stateStore,
      j_2<c_2> dispatcher, j_2<OrderSummary> repository,
      j_2<com.evtetra.cms.CmsContentProvider> contentProvider, j_2<q_2> lifecycle,
      j_2<CheckoutController> settings,
      j_2<OptionSelectorController> offerCatalog, j_2<PromotionProvider> promotions,
      j_2<OptionSelectorBindStrategy> navigation,
      j_2<QvcViewModelProvider> viewModelProvider,
      j_2<ViewLifecycleOwnerProvider> lifecycleOwnerProvider,
      j_2<CartRepository> offerTracker, j_2<OptionAdapter> offerRepository,
      j_2<account.AddressProvider> offerSelector, j_2<CheckoutRouter> checkoutSettings) {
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

  /**
   * Resolves all 15 holders on every call, in declaration order. Sharing or recreating the results
   * is up to each holder.
   */
  @Override
  public PageMediatorAlt get() {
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

  public static OffersMediatorFactory createFactory(j_2<StateStore> stateStore,
      j_2<c_2> dispatcher, j_2<OrderSummary> repository,
      j_2<com.evtetra.cms.CmsContentProvider> contentProvider, j_2<q_2> lifecycle,
      j_2<CheckoutController> settings,
      j_2<OptionSelectorController> offerCatalog, j_2<PromotionProvider> promotions,
      j_2<OptionSelectorBindStrategy> navigation,
      j_2<QvcViewModelProvider> viewModelProvider,
      j_2<ViewLifecycleOwnerProvider> lifecycleOwnerProvider,
      j_2<CartRepository> offerTracker, j_2<OptionAdapter> offerRepository,
      j_2<account.AddressProvider> offerSelector, j_2<CheckoutRouter> checkoutSettings) {
    return new OffersMediatorFactory(stateStore, dispatcher, repository, contentProvider, lifecycle, settings, offerCatalog, promotions, navigation, viewModelProvider, lifecycleOwnerProvider, offerTracker, offerRepository, offerSelector, checkoutSettings);
  }

  /**
   * Builds directly from resolved values. Its parameter order is the one get() and the
   * PageMediatorAlt constructor must share.
   */
  public static PageMediatorAlt createMediator(StateStore stateStore,
      c_2 dispatcher, OrderSummary repository,
      com.evtetra.cms.CmsContentProvider contentProvider, q_2 lifecycle,
      CheckoutController settings, OptionSelectorController offerCatalog,
      PromotionProvider promotions, OptionSelectorBindStrategy navigation,
      QvcViewModelProvider viewModelProvider, ViewLifecycleOwnerProvider lifecycleOwnerProvider,
      CartRepository offerTracker, OptionAdapter offerRepository,
      account.AddressProvider offerSelector, CheckoutRouter checkoutSettings) {
    // Positional call; changing one side of the order without the others misplaces arguments.
    return new PageMediatorAlt(stateStore, dispatcher, repository, contentProvider, lifecycle, settings, offerCatalog, promotions, navigation, viewModelProvider, lifecycleOwnerProvider, offerTracker, offerRepository, offerSelector, checkoutSettings);
  }
}
