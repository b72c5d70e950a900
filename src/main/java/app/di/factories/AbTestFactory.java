package app.di.factories;

import com.evtetra.common.abtest.AbTestManager;

import app.checkout.CartPriceSource;
import app.checkout.CartPriceSourceImpl;

/**
 * Exposes CartPriceSourceImpl as CartPriceSource through CoreModule.provideAbTestPresenter, which
 * also receives the AbTestManager.
 */
public final class AbTestFactory implements injection.Factory<CartPriceSource> {
  private final injection.Provider<CartPriceSourceImpl> stateProvider;

  private final injection.Provider<AbTestManager> managerProvider;

  private AbTestFactory(injection.Provider<CartPriceSourceImpl> stateProvider,
      injection.Provider<AbTestManager> managerProvider) {
    this.stateProvider = stateProvider;
    this.managerProvider = managerProvider;
  }

  public static AbTestFactory create(injection.Provider<CartPriceSourceImpl> stateProvider,
      injection.Provider<AbTestManager> managerProvider) {
    return new AbTestFactory(stateProvider, managerProvider);
  }

  public static CartPriceSource provideAbTest(CartPriceSourceImpl state, AbTestManager manager) {
    return injection.NonNullChecker.checkNotNull(CoreModule.provideAbTestPresenter(state, manager));
  }

  @Override
  public CartPriceSource get() {
    // The implementation is resolved before the manager, on every call, and nothing is kept
    // between calls.
    return provideAbTest(stateProvider.get(), managerProvider.get());
  }
}
