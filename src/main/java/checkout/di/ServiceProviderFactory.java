/*
 * Factory that builds a ReviewModulePresenter from a ReviewSubmitUseCase, a PdpNavigator2 and a
 * ProductReviewBindStrategy. create stores the three providers. get resolves them and delegates to
 * provide, which calls the presenter constructor. provide can also be used directly with resolved
 * objects.
 */
package checkout.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.productdetail.PdpNavigator2;

import reviewbinding.ProductReviewBindStrategy;

public final class ServiceProviderFactory
    implements Factory<ReviewModulePresenter> {
  /**
   * Field names do not describe their contents: repository supplies the use case, session supplies
   * the navigator and mapper supplies the bind strategy.
   */
  private final Provider<ReviewSubmitUseCase> repository;

  private final Provider<PdpNavigator2> session;

  private final Provider<ProductReviewBindStrategy> mapper;

  private ServiceProviderFactory(
      Provider<ReviewSubmitUseCase> repositoryProvider,
      Provider<PdpNavigator2> sessionProvider,
      Provider<ProductReviewBindStrategy> mapperProvider) {
    this.repository = repositoryProvider;
    this.session = sessionProvider;
    this.mapper = mapperProvider;
  }

  /**
   * Builds a new presenter on every call; nothing is cached in this factory.
   */
  @Override
  public ReviewModulePresenter get() {
    // Arguments follow the order of the presenter's constructor: use case, navigator, bind strategy.
    return provide(repository.get(), session.get(), mapper.get());
  }

  public static ServiceProviderFactory create(
      Provider<ReviewSubmitUseCase> repositoryProvider,
      Provider<PdpNavigator2> sessionProvider,
      Provider<ProductReviewBindStrategy> mapperProvider) {
    return new ServiceProviderFactory(repositoryProvider, sessionProvider, mapperProvider);
  }

  public static ReviewModulePresenter provide(ReviewSubmitUseCase repository,
      PdpNavigator2 session, ProductReviewBindStrategy mapper) {
    return new ReviewModulePresenter(repository, session, mapper);
  }
}
