/*
 * Assembles WebViewMediator instances for Dagger from thirteen providers. create only stores the
 * providers; each get() call pulls one value from every provider, in constructor order, and hands
 * them to newInstance, which passes them unchanged to the WebViewMediator constructor. Because
 * that constructor draws a request id from the RequestIdGenerator, each mediator built here
 * receives its own id and so reacts only to its own WebViewLoadedEvent.
 */
package com.evtetra.mediators;

import android.content.Context;
import android.os.Bundle;

import com.evtetra.cms.CmsSwitcher;
import com.evtetra.common.storages.Storage;
import com.evtetra.interfaces.apiobservable.CartObservable;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.greenrobot.eventbus.EventBus;

import loading.LoadingState;

import orders.OrderSummary;

import screens.CheckoutController;
import screens.RequestIdGenerator;
import screens.ScreenHost;

public final class WebViewMediatorFactory implements Factory<WebViewMediator> {
  private final Provider<ScreenHost> hostProvider;

  /**
   * Supplies the EventBus that newInstance passes on as the coroutineDispatcher parameter.
   */
  private final Provider<EventBus> resourceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderSummary> configProvider;

  /**
   * Queried once per get(); the generator then issues one id inside the mediator constructor.
   */
  private final Provider<RequestIdGenerator> idProvider;

  private final Provider<CheckoutController> navigatorProvider;

  private final Provider<CmsSwitcher> cmsProvider;

  private final Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

  /**
   * Supplies the Bundle the mediator reads in onCreate; it must hold a non-empty
   * bundle_webpage_url or onCreate throws.
   */
  private final Provider<Bundle> argumentsProvider;

  private final Provider<Storage<caches.OrderCache>> orderStorageProvider;

  private final Provider<Storage<caches.CartCache>> cartStorageProvider;

  private final Provider<CartObservable> cartObservableProvider;

  /**
   * Supplies the LoadingState that becomes the mediator's eventBus field, used to register with
   * CmsEventChannel.
   */
  private final Provider<LoadingState> eventBusProvider;

  /**
   * Private so instances come only from create.
   */
  private WebViewMediatorFactory(Provider<ScreenHost> hostProvider,
      Provider<EventBus> resourceProvider, Provider<Context> contextProvider,
      Provider<OrderSummary> configProvider, Provider<RequestIdGenerator> idProvider,
      Provider<CheckoutController> navigatorProvider,
      Provider<CmsSwitcher> cmsProvider, Provider<androidx.lifecycle.Lifecycle> lifecycleProvider,
      Provider<Bundle> argumentsProvider,
      Provider<Storage<caches.OrderCache>> orderStorageProvider,
      Provider<Storage<caches.CartCache>> cartStorageProvider,
      Provider<CartObservable> cartObservableProvider,
      Provider<LoadingState> eventBusProvider) {
    this.hostProvider = hostProvider;
    this.resourceProvider = resourceProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.idProvider = idProvider;
    this.navigatorProvider = navigatorProvider;
    this.cmsProvider = cmsProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.argumentsProvider = argumentsProvider;
    this.orderStorageProvider = orderStorageProvider;
    this.cartStorageProvider = cartStorageProvider;
    this.cartObservableProvider = cartObservableProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public WebViewMediator get() {
    // Calls every provider's get() on each invocation, so this factory keeps no value between
    // mediators; the argument order must match newInstance's parameter list.
    return newInstance(hostProvider.get(), resourceProvider.get(), contextProvider.get(), configProvider.get(), idProvider.get(), navigatorProvider.get(), cmsProvider.get(), lifecycleProvider.get(), argumentsProvider.get(), orderStorageProvider.get(), cartStorageProvider.get(), cartObservableProvider.get(), eventBusProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers; nothing is resolved until get() runs.
   */
  public static WebViewMediatorFactory create(Provider<ScreenHost> hostProvider,
      Provider<EventBus> resourceProvider, Provider<Context> contextProvider,
      Provider<OrderSummary> configProvider, Provider<RequestIdGenerator> idProvider,
      Provider<CheckoutController> navigatorProvider,
      Provider<CmsSwitcher> cmsProvider, Provider<androidx.lifecycle.Lifecycle> lifecycleProvider,
      Provider<Bundle> argumentsProvider,
      Provider<Storage<caches.OrderCache>> orderStorageProvider,
      Provider<Storage<caches.CartCache>> cartStorageProvider,
      Provider<CartObservable> cartObservableProvider,
      Provider<LoadingState> eventBusProvider) {
    return new WebViewMediatorFactory(hostProvider, resourceProvider, contextProvider, configProvider, idProvider, navigatorProvider, cmsProvider, lifecycleProvider, argumentsProvider, orderStorageProvider, cartStorageProvider, cartObservableProvider, eventBusProvider);
  }

  /**
   * Builds a mediator straight from ready values without any provider, passing each argument
   * through in the same order.
   */
  public static WebViewMediator newInstance(ScreenHost host, EventBus coroutineDispatcher,
      Context context, OrderSummary config, RequestIdGenerator id, CheckoutController navigator,
      CmsSwitcher switcher, androidx.lifecycle.Lifecycle event,
      Bundle arguments, Storage<caches.OrderCache> orderCacheStorage,
      Storage<caches.CartCache> shoppingCartStorage, CartObservable cartObservable,
      LoadingState eventBus) {
    return new WebViewMediator(host, coroutineDispatcher, context, config, id, navigator, switcher, event, arguments, orderCacheStorage, shoppingCartStorage, cartObservable, eventBus);
  }
}
