package app.di.factories;

import br0.e_2;
import br0.i_2;
import br0.j_2;
import viewstore.ViewStoreSource;
import validation.Validator;

/**
 * Produces a Validator through ViewProvidersModule.providePresenter, from the same ViewStoreSource
 * type as ConfigProviderFactory. The source is resolved on each get().
 */
public final class ValidatorFactory implements e_2<Validator> {
  private final j_2<ViewStoreSource> configSource;

  private ValidatorFactory(j_2<ViewStoreSource> configSource) {
    this.configSource = configSource;
  }

  @Override
  public Validator get() {
    return i_2.d(ViewProvidersModule.providePresenter(configSource.get()));
  }

  public static ValidatorFactory create(j_2<ViewStoreSource> configSource) {
    return new ValidatorFactory(configSource);
  }

  /** Proxies {@link ViewProvidersModule#providePresenter(ViewStoreSource)}. */
  public static Validator proxyProvidePresenter(ViewStoreSource configSource) {
    return i_2.d(ViewProvidersModule.providePresenter(configSource));
  }
}
