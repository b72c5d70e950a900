package search;

import br0.e_2;
import br0.j_2;

import com.evtetra.cms.ErrorHandler;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.usecase.UseCaseExecutor;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.v2.snpl.datalayer.dto.CssResponse;

import errors.SearchErrorTracker;

import events.CheckoutState;

import model.SearchResult;

import requests.SearchUseCaseFactory;

import results.ResultCache;

/**
 * Builds a new SearchResultsLoader on each get, resolving all nine providers each time.
 */
public final class SearchResultsLoaderFactory implements e_2<SearchResultsLoader> {
  /**
   * Supplies the SearchUseCaseFactory that the loader stores as its use case factory, although the
   * constructor parameter is named loader.
   */
  private final j_2<SearchUseCaseFactory> loaderFactoryProvider;

  private final j_2<UseCaseExecutor> executorProvider;

  private final j_2<Converter<CssResponse, SearchResult>> converterProvider;

  private final j_2<ResultCache<SearchLoadParams, SearchResult>> cacheProvider;

  private final j_2<ErrorHandler> errorProvider;

  private final j_2<SearchErrorTracker> trackerProvider;

  private final j_2<com.evtetra.analytics.AnalyticsTracker> analyticsProvider;

  /**
   * Checkout storage supplies the user hash, and user storage supplies the session and checkout
   * ids, for tracked search events. The loader reads both without null checks.
   */
  private final j_2<Storage<CheckoutBO>> checkoutProvider;

  private final j_2<Storage<CheckoutState>> userProvider;

  private SearchResultsLoaderFactory(j_2<SearchUseCaseFactory> loaderFactoryProvider,
      j_2<UseCaseExecutor> executorProvider,
      j_2<Converter<CssResponse, SearchResult>> converterProvider,
      j_2<ResultCache<SearchLoadParams, SearchResult>> cacheProvider,
      j_2<ErrorHandler> errorProvider, j_2<SearchErrorTracker> trackerProvider,
      j_2<com.evtetra.analytics.AnalyticsTracker> analyticsProvider,
      j_2<Storage<CheckoutBO>> checkoutProvider,
      j_2<Storage<CheckoutState>> userProvider) {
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
      j_2<SearchUseCaseFactory> loaderFactoryProvider,
      j_2<UseCaseExecutor> executorProvider,
      j_2<Converter<CssResponse, SearchResult>> converterProvider,
      j_2<ResultCache<SearchLoadParams, SearchResult>> cacheProvider,
      j_2<ErrorHandler> errorProvider, j_2<SearchErrorTracker> trackerProvider,
      j_2<com.evtetra.analytics.AnalyticsTracker> analyticsProvider,
      j_2<Storage<CheckoutBO>> checkoutProvider,
      j_2<Storage<CheckoutState>> userProvider) {
    return new SearchResultsLoaderFactory(loaderFactoryProvider, executorProvider, converterProvider, cacheProvider, errorProvider, trackerProvider, analyticsProvider, checkoutProvider, userProvider);
  }

  /**
   * Builds directly from resolved values, without going through the providers.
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
    // Arguments follow constructor order: use case factory, executor, converter, cache, error
    // handler, error tracker, analytics, checkout storage, user storage.
    return newInstance(loaderFactoryProvider.get(), executorProvider.get(), converterProvider.get(), cacheProvider.get(), errorProvider.get(), trackerProvider.get(), analyticsProvider.get(), checkoutProvider.get(), userProvider.get());
  }
}
