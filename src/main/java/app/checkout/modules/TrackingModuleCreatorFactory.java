/*
 * Wraps a TrackingModule from the stored provider in a new TrackingModuleCreator on each get call;
 * newInstance performs the wrapping for a module supplied directly.
 */
package app.checkout.modules;

import app.checkout.modules.TrackingModule.TrackingModuleCreator;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackingModuleCreatorFactory implements Factory<TrackingModuleCreator> {
  private final Provider<TrackingModule> provider;

  private TrackingModuleCreatorFactory(Provider<TrackingModule> provider) {
    this.provider = provider;
  }

  @Override
  public TrackingModuleCreator get() {
    return newInstance(provider.get());
  }

  /**
   * Only captures the provider; no module is created here.
   */
  public static TrackingModuleCreatorFactory create(Provider<TrackingModule> provider) {
    return new TrackingModuleCreatorFactory(provider);
  }

  public static TrackingModuleCreator newInstance(TrackingModule module) {
    return new TrackingModuleCreator(module);
  }
}
