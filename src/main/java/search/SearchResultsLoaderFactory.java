/*
 * Dagger factory for SearchResultsLoader that keeps nine providers. On every get() it resolves
 * each provider once and passes the values in constructor order to a new loader. create() only
 * stores the providers, and newInstance() builds a loader from values already in hand without
 * touching any provider.
 */
package search;

import com.evtetra.cms.ErrorHandler;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.usecase.UseCaseExecutor;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.v2.snpl.datalayer.dto.CssResponse;
import dagger.internal.Factory;
import dagger.internal.Provider;

import errors.SearchErrorTracker;

import events.CheckoutState;

import model.SearchResult;

import requests.SearchUseCaseFactory;

import results.ResultCache;

public final class SearchResultsLoaderFactory implements Factory<SearchResultsLoader> {
  /**
   * Supplies the SearchUseCaseFactory that the loader uses to build each search request.
   */
  private final Provider<SearchUseCaseFactory> loaderFactoryProvider;

  private final Provider<UseCaseExecutor> executorProvider;

  /**
   * Supplies the converter that the loader applies to every response, including the empty
   * fallback.
   */
  private final Provider<Converter<CssResponse, SearchResult>> converterProvider;

  /**
   * The loader both reads and writes this cache, so loaders built here share cached results only
   * if this provider returns the same cache each time.
   */
  private final Provider<ResultCache<SearchLoadParams, SearchResult>> cacheProvider;

  private final Provider<ErrorHandler> errorProvider;

  /**
   * Supplies the tracker whose shouldShowEmptyResults() decides whether a failed request falls
   * back to an empty result.
   */
  private final Provider<SearchErrorTracker> trackerProvider;

  /**
   * Fully qualified because the type is not imported in this file.
   */
  private final Provider<com.evtetra.analytics.AnalyticsTracker> analyticsProvider;

  /**
   * Supplies the storage from which the loader reads the user hash for its search analytics event.
   */
  private final Provider<Storage<CheckoutBO>> checkoutProvider;

  /**
   * Supplies the CheckoutState storage from which the loader reads the session and checkout ids.
   */
  private final Provider<Storage<CheckoutState>> userProvider;

  private SearchResultsLoaderFactory(Provider<SearchUseCaseFactory> loaderFactoryProvider,
      Provider<UseCaseExecutor> executorProvider,
      Provider<Converter<CssResponse, SearchResult>> converterProvider,
      Provider<ResultCache<SearchLoadParams, SearchResult>> cacheProvider,
      Provider<ErrorHandler> errorProvider, Provider<SearchErrorTracker> trackerProvider,
      Provider<com.evtetra.analytics.AnalyticsTracker> analyticsProvider,
      Provider<Storage<CheckoutBO>> checkoutProvider,
      Provider<Storage<CheckoutState>> userProvider) {
    this.loaderFactoryProvider = loaderFactoryProvider;
    this.executorProvider = executorProvider;
    this.converterProvider = converterProvider;
    this.cacheProvider = cacheProvider;
    this.errorProvider = errorProvider;
    this.trackerProvider = trackerProvider;
    this.analyticsProvider = analyticsProvider;
    this.checkoutProvider = checkoutProvider;
    this.userProvider = userProvider;
  }

  public static SearchResultsLoaderFactory create(
      Provider<SearchUseCaseFactory> loaderFactoryProvider,
      Provider<UseCaseExecutor> executorProvider,
      Provider<Converter<CssResponse, SearchResult>> converterProvider,
      Provider<ResultCache<SearchLoadParams, SearchResult>> cacheProvider,
      Provider<ErrorHandler> errorProvider, Provider<SearchErrorTracker> trackerProvider,
      Provider<com.evtetra.analytics.AnalyticsTracker> analyticsProvider,
      Provider<Storage<CheckoutBO>> checkoutProvider,
      Provider<Storage<CheckoutState>> userProvider) {
    return new SearchResultsLoaderFactory(loaderFactoryProvider, executorProvider, converterProvider, cacheProvider, errorProvider, trackerProvider, analyticsProvider, checkoutProvider, userProvider);
  }

  /**
   * Argument order mirrors the SearchResultsLoader constructor: use case factory, executor,
   * converter, cache, error handler, tracker, analytics, checkout storage and checkout-state
   * storage.
   */
  public static SearchResultsLoader newInstance(SearchUseCaseFactory loader,
      UseCaseExecutor executor, Converter<CssResponse, SearchResult> converter,
      ResultCache<SearchLoadParams, SearchResult> cache, ErrorHandler errorHandler,
      SearchErrorTracker tracker, com.evtetra.analytics.AnalyticsTracker analytics,
      Storage<CheckoutBO> checkoutStorage, Storage<CheckoutState> userStorage) {
    return new SearchResultsLoader(loader, executor, converter, cache, errorHandler, tracker, analytics, checkoutStorage, userStorage);
  }

  @Override
  public SearchResultsLoader get() {
    // Each provider is asked once per call, so a new loader gets whatever each binding yields at
    // that moment.
    return newInstance(loaderFactoryProvider.get(), executorProvider.get(), converterProvider.get(), cacheProvider.get(), errorProvider.get(), trackerProvider.get(), analyticsProvider.get(), checkoutProvider.get(), userProvider.get());
  }
}
