package app.di.factories;

import app.checkout.cart.CheckoutState;
import checkoutdata.CheckoutRepository;
import cartdata.ResultHandler;

/**
 * Supplies the cartdata ResultHandler that CoreModule.provideOrderPresenter builds from the
 * checkout state and the checkout repository.
 */
public final class ResultHandlerFactory implements dagger.internal.Factory<ResultHandler> {
  private final dagger.internal.Provider<CheckoutState> stateProvider;

  private final dagger.internal.Provider<CheckoutRepository> repositoryProvider;

  private ResultHandlerFactory(dagger.internal.Provider<CheckoutState> stateProvider,
      dagger.internal.Provider<CheckoutRepository> repositoryProvider) {
    this.stateProvider = stateProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ResultHandlerFactory create(dagger.internal.Provider<CheckoutState> stateProvider,
      dagger.internal.Provider<CheckoutRepository> repositoryProvider) {
    return new ResultHandlerFactory(stateProvider, repositoryProvider);
  }

  public static ResultHandler provideResultHandler(CheckoutState state,
      CheckoutRepository repository) {
    return dagger.internal.Preconditions.checkNotNull(CoreModule.provideOrderPresenter(state, repository));
  }

  @Override
  public ResultHandler get() {
    // The state is fetched before the repository, both on every call, with nothing cached.
    return provideResultHandler(stateProvider.get(), repositoryProvider.get());
  }
}
