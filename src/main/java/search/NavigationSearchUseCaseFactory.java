package search;

import br0.e_2;
import br0.j_2;

import com.evtetra.common.usecase.UseCaseExecutor;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.v2.snpl.datalayer.CommonSearchApi;
import com.evtetra.v2.snpl.datalayer.dto.CssResponse;

import mappers.SearchMapper;

import model.SearchResult;

import query.SearchParams;

import results.ResultCache;

/**
 * Each get builds a new use case. Its constructor clears the cache, so every get empties whatever
 * cache the cache provider returns.
 */
public final class NavigationSearchUseCaseFactory implements e_2<NavigationSearchUseCase> {
  private final j_2<UseCaseExecutor> executorProvider;

  private final j_2<CommonSearchApi> searchApiProvider;

  /**
   * The country string, passed as the use case's CountrySpecific argument.
   */
  private final j_2<String> countryProvider;

  private final j_2<ResultCache<SearchParams, SearchResult>> cacheProvider;

  private final j_2<Converter<CssResponse, SearchResult>> converterProvider;

  private final j_2<SearchMapper> mapperProvider;

  private NavigationSearchUseCaseFactory(j_2<UseCaseExecutor> executorProvider,
      j_2<CommonSearchApi> searchApiProvider, j_2<String> countryProvider,
      j_2<ResultCache<SearchParams, SearchResult>> cacheProvider,
      j_2<Converter<CssResponse, SearchResult>> converterProvider,
      j_2<SearchMapper> mapperProvider) {
    this.executorProvider = executorProvider;
    this.searchApiProvider = searchApiProvider;
    this.countryProvider = countryProvider;
    this.cacheProvider = cacheProvider;
    this.converterProvider = converterProvider;
    this.mapperProvider = mapperProvider;
  }

  public static NavigationSearchUseCaseFactory create(j_2<UseCaseExecutor> executorProvider,
      j_2<CommonSearchApi> searchApiProvider, j_2<String> countryProvider,
      j_2<ResultCache<SearchParams, SearchResult>> cacheProvider,
      j_2<Converter<CssResponse, SearchResult>> converterProvider,
      j_2<SearchMapper> mapperProvider) {
    return new NavigationSearchUseCaseFactory(executorProvider, searchApiProvider, countryProvider, cacheProvider, converterProvider, mapperProvider);
  }

  /**
   * Builds directly from resolved values, without going through the providers.
   */
  public static NavigationSearchUseCase newInstance(UseCaseExecutor executor,
      CommonSearchApi searchApi, String country,
      ResultCache<SearchParams, SearchResult> cache,
      Converter<CssResponse, SearchResult> converter, SearchMapper mapper) {
    return new NavigationSearchUseCase(executor, searchApi, country, cache, converter, mapper);
  }

  @Override
  public NavigationSearchUseCase get() {
    // Arguments follow constructor order: executor, search API, country, cache, converter, mapper.
    return newInstance(executorProvider.get(), searchApiProvider.get(), countryProvider.get(), cacheProvider.get(), converterProvider.get(), mapperProvider.get());
  }
}
