/*
 * Produces a StaticContentModuleCreator for each get call by fetching a StaticContentModule from
 * the provider kept since create and wrapping it with newInstance.
 */
package app.checkout.modules;

import app.checkout.modules.StaticContentModule.StaticContentModuleCreator;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StaticContentModuleCreatorFactory implements Factory<StaticContentModuleCreator> {
  private final Provider<StaticContentModule> provider;

  private StaticContentModuleCreatorFactory(Provider<StaticContentModule> provider) {
    this.provider = provider;
  }

  @Override
  public StaticContentModuleCreator get() {
    // The module is requested on each call; whether it is shared depends only on the provider.
    return newInstance(provider.get());
  }

  public static StaticContentModuleCreatorFactory create(Provider<StaticContentModule> provider) {
    return new StaticContentModuleCreatorFactory(provider);
  }

  public static StaticContentModuleCreator newInstance(StaticContentModule module) {
    return new StaticContentModuleCreator(module);
  }
}
