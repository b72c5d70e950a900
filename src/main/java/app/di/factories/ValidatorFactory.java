/*
 * Provides a Validator through ViewProvidersModule.providePresenter, resolving the ViewStoreSource
 * on each get(); ConfigProviderFactory takes the same source type but calls provideViewModelStore.
 * A null result throws NullPointerException.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import viewstore.ViewStoreSource;
import validation.Validator;

public final class ValidatorFactory implements Factory<Validator> {
  private final Provider<ViewStoreSource> configSource;

  private ValidatorFactory(Provider<ViewStoreSource> configSource) {
    this.configSource = configSource;
  }

  @Override
  public Validator get() {
    return Preconditions.checkNotNullFromProvides(ViewProvidersModule.providePresenter(configSource.get()));
  }

  public static ValidatorFactory create(Provider<ViewStoreSource> configSource) {
    return new ValidatorFactory(configSource);
  }

  /** Proxies {@link ViewProvidersModule#providePresenter(ViewStoreSource)}. */
  public static Validator proxyProvidePresenter(ViewStoreSource configSource) {
    return Preconditions.checkNotNullFromProvides(ViewProvidersModule.providePresenter(configSource));
  }
}
