/*
 * Supplies a CartPriceSource by passing a CartPriceSourceImpl and an AbTestManager to
 * CoreModule.provideAbTestPresenter. Building the factory only stores the two providers. Each
 * get() reads both again and calls the module method anew, caching nothing.
 */
package app.di.factories;

import com.evtetra.common.abtest.AbTestManager;

import app.checkout.CartPriceSource;
import app.checkout.CartPriceSourceImpl;

public final class AbTestFactory implements dagger.internal.Factory<CartPriceSource> {
  private final dagger.internal.Provider<CartPriceSourceImpl> stateProvider;

  private final dagger.internal.Provider<AbTestManager> managerProvider;

  private AbTestFactory(dagger.internal.Provider<CartPriceSourceImpl> stateProvider,
      dagger.internal.Provider<AbTestManager> managerProvider) {
    this.stateProvider = stateProvider;
    this.managerProvider = managerProvider;
  }

  public static AbTestFactory create(dagger.internal.Provider<CartPriceSourceImpl> stateProvider,
      dagger.internal.Provider<AbTestManager> managerProvider) {
    return new AbTestFactory(stateProvider, managerProvider);
  }

  public static CartPriceSource provideAbTest(CartPriceSourceImpl state, AbTestManager manager) {
    // checkNotNull throws NullPointerException if the module method returns null, so no consumer
    // receives a null CartPriceSource.
    return dagger.internal.Preconditions.checkNotNull(CoreModule.provideAbTestPresenter(state, manager));
  }

  @Override
  public CartPriceSource get() {
    return provideAbTest(stateProvider.get(), managerProvider.get());
  }
}
