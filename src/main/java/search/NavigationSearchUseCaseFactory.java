/*
 * Dagger factory for NavigationSearchUseCase. create() stores six providers, and get() resolves
 * each one once and builds a new use case through newInstance(), which can also be called directly
 * with values already resolved.
 */
package search;

import com.evtetra.common.usecase.UseCaseExecutor;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.v2.snpl.datalayer.CommonSearchApi;
import com.evtetra.v2.snpl.datalayer.dto.CssResponse;
import dagger.internal.Factory;
import dagger.internal.Provider;

import mappers.SearchMapper;

import model.SearchResult;

import query.SearchParams;

import results.ResultCache;

public final class NavigationSearchUseCaseFactory implements Factory<NavigationSearchUseCase> {
  private final Provider<UseCaseExecutor> executorProvider;

  private final Provider<CommonSearchApi> searchApiProvider;

  /**
   * Plain String provider. Its value becomes the country passed into every SearchRequest the use
   * case builds.
   */
  private final Provider<String> countryProvider;

  /**
   * The use case clears this cache in its constructor, so every get() and every direct
   * newInstance() empties whatever cache the provider returns at that moment.
   */
  private final Provider<ResultCache<SearchParams, SearchResult>> cacheProvider;

  /**
   * Converter that turns the raw CssResponse into the SearchResult that is cached and reported.
   */
  private final Provider<Converter<CssResponse, SearchResult>> converterProvider;

  /**
   * Supplies the SearchMapper whose response mapper goes into each SearchRequest.
   */
  private final Provider<SearchMapper> mapperProvider;

  private NavigationSearchUseCaseFactory(Provider<UseCaseExecutor> executorProvider,
      Provider<CommonSearchApi> searchApiProvider, Provider<String> countryProvider,
      Provider<ResultCache<SearchParams, SearchResult>> cacheProvider,
      Provider<Converter<CssResponse, SearchResult>> converterProvider,
      Provider<SearchMapper> mapperProvider) {
    this.executorProvider = executorProvider;
    this.searchApiProvider = searchApiProvider;
    this.countryProvider = countryProvider;
    this.cacheProvider = cacheProvider;
    this.converterProvider = converterProvider;
    this.mapperProvider = mapperProvider;
  }

  public static NavigationSearchUseCaseFactory create(Provider<UseCaseExecutor> executorProvider,
      Provider<CommonSearchApi> searchApiProvider, Provider<String> countryProvider,
      Provider<ResultCache<SearchParams, SearchResult>> cacheProvider,
      Provider<Converter<CssResponse, SearchResult>> converterProvider,
      Provider<SearchMapper> mapperProvider) {
    return new NavigationSearchUseCaseFactory(executorProvider, searchApiProvider, countryProvider, cacheProvider, converterProvider, mapperProvider);
  }

  /**
   * Also clears the passed cache, because that happens in the use case constructor.
   */
  public static NavigationSearchUseCase newInstance(UseCaseExecutor executor,
      CommonSearchApi searchApi, String country,
      ResultCache<SearchParams, SearchResult> cache,
      Converter<CssResponse, SearchResult> converter, SearchMapper mapper) {
    return new NavigationSearchUseCase(executor, searchApi, country, cache, converter, mapper);
  }

  @Override
  public NavigationSearchUseCase get() {
    // Argument order matches newInstance and the use case constructor: executor, API, country,
    // cache, converter, mapper. A swap of same-typed values would go unnoticed.
    return newInstance(executorProvider.get(), searchApiProvider.get(), countryProvider.get(), cacheProvider.get(), converterProvider.get(), mapperProvider.get());
  }
}
