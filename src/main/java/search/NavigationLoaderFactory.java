/*
 * Dagger factory that builds a SearchRequestFactory from six dependencies. Each get() resolves all
 * six providers once and passes them in a fixed order; newInstance() does the same construction
 * with values already resolved, and create() only stores the providers.
 */
package search;

import com.evtetra.common.model.bo.productlist.Navigation;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.v2.snpl.datalayer.dto.CssResponse;
import dagger.internal.Factory;
import dagger.internal.Provider;

import vg0.ProductLabelProvider;

import mappers.NavigationMapper;

import sessions.Session;

import usecases.NavigationUseCaseFactory;

public final class NavigationLoaderFactory implements Factory<SearchRequestFactory> {
  /**
   * Supplies the NavigationUseCaseFactory, passed first to the SearchRequestFactory.
   */
  private final Provider<NavigationUseCaseFactory> loaderProvider;

  /**
   * Supplies the CssResponse-to-Navigation converter, passed second.
   */
  private final Provider<Converter<CssResponse, Navigation>> converterProvider;

  /**
   * Unqualified String provider for the country value, passed third.
   */
  private final Provider<String> countryProvider;

  /**
   * Supplies a NavigationMapper, passed fourth.
   */
  private final Provider<NavigationMapper> cacheProvider;

  /**
   * Supplies a ProductLabelProvider, passed fifth.
   */
  private final Provider<ProductLabelProvider> analyticsProvider;

  /**
   * Supplies the Session, passed last.
   */
  private final Provider<Session> userProvider;

  private NavigationLoaderFactory(Provider<NavigationUseCaseFactory> loaderProvider,
      Provider<Converter<CssResponse, Navigation>> converterProvider,
      Provider<String> countryProvider, Provider<NavigationMapper> cacheProvider,
      Provider<ProductLabelProvider> analyticsProvider, Provider<Session> userProvider) {
    this.loaderProvider = loaderProvider;
    this.converterProvider = converterProvider;
    this.countryProvider = countryProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.userProvider = userProvider;
  }

  public static NavigationLoaderFactory create(Provider<NavigationUseCaseFactory> loaderProvider,
      Provider<Converter<CssResponse, Navigation>> converterProvider,
      Provider<String> countryProvider, Provider<NavigationMapper> cacheProvider,
      Provider<ProductLabelProvider> analyticsProvider, Provider<Session> userProvider) {
    return new NavigationLoaderFactory(loaderProvider, converterProvider, countryProvider, cacheProvider, analyticsProvider, userProvider);
  }

  public static SearchRequestFactory newInstance(NavigationUseCaseFactory navigationUseCaseFactory,
      Converter<CssResponse, Navigation> converter, String country, NavigationMapper mapper,
      ProductLabelProvider productLabelProvider, Session session) {
    return new SearchRequestFactory(navigationUseCaseFactory, converter, country, mapper, productLabelProvider, session);
  }

  @Override
  public SearchRequestFactory get() {
    // Each call builds a new SearchRequestFactory. The order of these get() calls must match the
    // newInstance parameters, because the String country and the other arguments are matched only
    // by position.
    return newInstance(loaderProvider.get(), converterProvider.get(), countryProvider.get(), cacheProvider.get(), analyticsProvider.get(), userProvider.get());
  }
}
