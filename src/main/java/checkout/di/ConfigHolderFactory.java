/*
 * Factory that puts a ReviewModulePresenter, taken from the provider given to create, inside a new
 * ReviewModulePresenter.ReviewModulePresenterWrapper on every get call.
 */
package checkout.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfigHolderFactory
    implements Factory<ReviewModulePresenter.ReviewModulePresenterWrapper> {
  private final Provider<ReviewModulePresenter> holderProvider;

  private ConfigHolderFactory(Provider<ReviewModulePresenter> presenterProvider) {
    this.holderProvider = presenterProvider;
  }

  @Override
  public ReviewModulePresenter.ReviewModulePresenterWrapper get() {
    // The presenter is fetched from holderProvider on each call, so whether wrappers share one
    // presenter depends on that provider.
    return provide(holderProvider.get());
  }

  public static ConfigHolderFactory create(
      Provider<ReviewModulePresenter> presenterProvider) {
    return new ConfigHolderFactory(presenterProvider);
  }

  public static ReviewModulePresenter.ReviewModulePresenterWrapper provide(ReviewModulePresenter presenter) {
    return new ReviewModulePresenter.ReviewModulePresenterWrapper(presenter);
  }
}
