/*
 * Each get() reads the CheckoutOrderSource provider and then the PricingSource provider, passes
 * both to provideResultHandler, and returns what CoreModule builds from them. The result is not
 * kept, so every call reaches the module method again.
 */
package app.di.factories;

import observers.CheckoutOrderSource;
import presentation.OrderPresenter;
import pricing.PricingSource;

/**
 * Supplies the OrderPresenter that CoreModule.provideOrderPresenter builds from the
 * checkout's order source and the price source.
 */
public final class ResultHandlerFactory implements dagger.internal.Factory<OrderPresenter> {
  private final dagger.internal.Provider<CheckoutOrderSource> stateProvider;

  /**
   * Supplies the PricingSource passed as the repository argument.
   */
  private final dagger.internal.Provider<PricingSource> repositoryProvider;

  private ResultHandlerFactory(dagger.internal.Provider<CheckoutOrderSource> stateProvider,
      dagger.internal.Provider<PricingSource> repositoryProvider) {
    this.stateProvider = stateProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ResultHandlerFactory create(dagger.internal.Provider<CheckoutOrderSource> stateProvider,
      dagger.internal.Provider<PricingSource> repositoryProvider) {
    return new ResultHandlerFactory(stateProvider, repositoryProvider);
  }

  public static OrderPresenter provideResultHandler(CheckoutOrderSource state,
      PricingSource repository) {
    // checkNotNull throws NullPointerException if the module yields no presenter.
    return dagger.internal.Preconditions.checkNotNull(CoreModule.provideOrderPresenter(state, repository));
  }

  @Override
  public OrderPresenter get() {
    return provideResultHandler(stateProvider.get(), repositoryProvider.get());
  }
}
