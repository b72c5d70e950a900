/*
 * Wraps a Dependency taken from the stored provider in a new Dependency.Wrapper on every get();
 * newInstance does the wrapping for callers that already hold a Dependency.
 */
package providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DependencyWrapperFactory implements Factory<Dependency.Wrapper> {

  private final Provider<Dependency> provider;

  private DependencyWrapperFactory(Provider<Dependency> provider) {
    this.provider = provider;
  }

  /**
   * Reads the provider on each call, so wrappers share a Dependency only if the provider returns
   * the same one.
   */
  @Override
  public Dependency.Wrapper get() {
    return newInstance(provider.get());
  }

  public static DependencyWrapperFactory of(Provider<Dependency> provider) {
    return new DependencyWrapperFactory(provider);
  }

  public static Dependency.Wrapper newInstance(Dependency dependency) {
    return new Dependency.Wrapper(dependency);
  }
}
