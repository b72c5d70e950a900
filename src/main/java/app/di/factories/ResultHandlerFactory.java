package app.di.factories;

import app.checkout.cart.CheckoutState;
import checkoutdata.CheckoutRepository;
import cartdata.ResultHandler;

/**
 * Supplies the cartdata ResultHandler that CoreModule.provideOrderPresenter builds from the
 * checkout state and the checkout repository.
 */
public final class ResultHandlerFactory implements injection.Factory<ResultHandler> {
  private final injection.Provider<CheckoutState> stateProvider;

  private final injection.Provider<CheckoutRepository> repositoryProvider;

  private ResultHandlerFactory(injection.Provider<CheckoutState> stateProvider,
      injection.Provider<CheckoutRepository> repositoryProvider) {
    this.stateProvider = stateProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ResultHandlerFactory create(injection.Provider<CheckoutState> stateProvider,
      injection.Provider<CheckoutRepository> repositoryProvider) {
    return new ResultHandlerFactory(stateProvider, repositoryProvider);
  }

  public static ResultHandler provideResultHandler(CheckoutState state,
      CheckoutRepository repository) {
    return injection.NonNullChecker.checkNotNull(CoreModule.provideOrderPresenter(state, repository));
  }

  @Override
  public ResultHandler get() {
    // The state is fetched before the repository, both on every call, with nothing cached.
    return provideResultHandler(stateProvider.get(), repositoryProvider.get());
  }
}
