package app.di.factories;

import br0.e_2;
import br0.i_2;
import br0.j_2;
import viewstore.ViewStore;
import viewstore.ViewStoreSource;

/**
 * Despite its name, this produces a ViewStore through ViewProvidersModule.provideViewModelStore.
 * The ViewStoreSource is resolved on each get(), as in ValidatorFactory.
 */
public final class ConfigProviderFactory implements e_2<ViewStore> {
  private final j_2<ViewStoreSource> configSource;

  private ConfigProviderFactory(j_2<ViewStoreSource> configSource) {
    this.configSource = configSource;
  }

  @Override
  public ViewStore get() {
    return i_2.d(ViewProvidersModule.provideViewModelStore(configSource.get()));
  }

  public static ConfigProviderFactory create(
      j_2<ViewStoreSource> configSource) {
    return new ConfigProviderFactory(configSource);
  }

  /** Proxies {@link ViewProvidersModule#provideViewModelStore(ViewStoreSource)}. */
  public static ViewStore proxyProvideViewModelStore(ViewStoreSource configSource) {
    return i_2.d(ViewProvidersModule.provideViewModelStore(configSource));
  }
}
