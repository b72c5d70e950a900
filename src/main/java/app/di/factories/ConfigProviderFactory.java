/*
 * Serves ViewProvidersModule.provideViewModelStore as a Dagger Factory. get() resolves the
 * ViewStoreSource on each call and returns the module's ViewStore, and proxyProvideViewModelStore
 * does the same for a source already resolved. A null from the module raises a
 * NullPointerException through checkNotNullFromProvides.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import viewstore.ViewStore;
import viewstore.ViewStoreSource;

public final class ConfigProviderFactory implements Factory<ViewStore> {
  private final Provider<ViewStoreSource> configSource;

  private ConfigProviderFactory(Provider<ViewStoreSource> configSource) {
    this.configSource = configSource;
  }

  @Override
  public ViewStore get() {
    return Preconditions.checkNotNullFromProvides(ViewProvidersModule.provideViewModelStore(configSource.get()));
  }

  public static ConfigProviderFactory create(
      Provider<ViewStoreSource> configSource) {
    return new ConfigProviderFactory(configSource);
  }

  /** Proxies {@link ViewProvidersModule#provideViewModelStore(ViewStoreSource)}. */
  public static ViewStore proxyProvideViewModelStore(ViewStoreSource configSource) {
    return Preconditions.checkNotNullFromProvides(ViewProvidersModule.provideViewModelStore(configSource));
  }
}
