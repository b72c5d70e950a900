package search;

import br0.e_2;
import br0.j_2;

import com.evtetra.common.model.bo.productlist.Navigation;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.v2.snpl.datalayer.dto.CssResponse;

import vg0.ProductLabelProvider;

import mappers.NavigationMapper;

import sessions.Session;

import usecases.NavigationUseCaseFactory;

/**
 * Each get builds a new SearchRequestFactory, not a loader, from six freshly resolved
 * dependencies.
 */
public final class NavigationLoaderFactory implements e_2<SearchRequestFactory> {
  private final j_2<NavigationUseCaseFactory> loaderProvider;

  private final j_2<Converter<CssResponse, Navigation>> converterProvider;

  private final j_2<String> countryProvider;

  /**
   * Holds the NavigationMapper provider. This field and the next two are named after other types:
   * here a mapper, then a product label provider and a session.
   */
  private final j_2<NavigationMapper> cacheProvider;

  private final j_2<ProductLabelProvider> analyticsProvider;

  private final j_2<Session> userProvider;

  private NavigationLoaderFactory(j_2<NavigationUseCaseFactory> loaderProvider,
      j_2<Converter<CssResponse, Navigation>> converterProvider,
      j_2<String> countryProvider, j_2<NavigationMapper> cacheProvider,
      j_2<ProductLabelProvider> analyticsProvider, j_2<Session> userProvider) {
    this.loaderProvider = loaderProvider;
    this.converterProvider = converterProvider;
    this.countryProvider = countryProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.userProvider = userProvider;
  }

  public static NavigationLoaderFactory create(j_2<NavigationUseCaseFactory> loaderProvider,
      j_2<Converter<CssResponse, Navigation>> converterProvider,
      j_2<String> countryProvider, j_2<NavigationMapper> cacheProvider,
      j_2<ProductLabelProvider> analyticsProvider, j_2<Session> userProvider) {
    return new NavigationLoaderFactory(loaderProvider, converterProvider, countryProvider, cacheProvider, analyticsProvider, userProvider);
  }

  public static SearchRequestFactory newInstance(NavigationUseCaseFactory navigationUseCaseFactory,
      Converter<CssResponse, Navigation> converter, String country, NavigationMapper mapper,
      ProductLabelProvider productLabelProvider, Session session) {
    return new SearchRequestFactory(navigationUseCaseFactory, converter, country, mapper, productLabelProvider, session);
  }

  @Override
  public SearchRequestFactory get() {
    // Arguments follow newInstance order: use case factory, converter, country, mapper, label
    // provider, session.
    return newInstance(loaderProvider.get(), converterProvider.get(), countryProvider.get(), cacheProvider.get(), analyticsProvider.get(), userProvider.get());
  }
}
