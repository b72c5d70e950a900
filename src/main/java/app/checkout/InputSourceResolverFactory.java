/*
 * Dagger factory for InputSourceResolver. create stores the DefaultInputSource provider. Each get
 * builds a new resolver around that provider without calling it, so the source is only fetched
 * when resolve runs.
 */
package app.checkout;

import dagger.internal.Factory;
import dagger.internal.Provider;

import repository.DefaultInputSource;

public final class InputSourceResolverFactory implements Factory<InputSourceResolver> {
  private final Provider<DefaultInputSource> sourceProvider;

  private InputSourceResolverFactory(Provider<DefaultInputSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public InputSourceResolver get() {
    return newInstance(sourceProvider);
  }

  public static InputSourceResolverFactory create(Provider<DefaultInputSource> sourceProvider) {
    return new InputSourceResolverFactory(sourceProvider);
  }

  /**
   * Accepts a javax.inject.Provider, and get passes its dagger Provider field to it unchanged.
   */
  public static InputSourceResolver newInstance(javax.inject.Provider<DefaultInputSource> source) {
    return new InputSourceResolver(source);
  }
}
