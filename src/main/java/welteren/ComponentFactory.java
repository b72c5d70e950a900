/*
 * Factory that builds WelteRenNavMoreSync from a WelteRenExperienceInteractor and an
 * ExperienceValueStorage. create stores the two providers and get resolves them and calls
 * newInstance. newInstance can also be called directly with resolved values to build the object
 * without a factory.
 */
package welteren;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.abtest.WelteRenExperienceInteractor;

import experiments.ExperienceValueStorage;

/**
 * Keeps no instance: each get() resolves both providers again and builds a new
 * WelteRenNavMoreSync.
 */
public final class ComponentFactory implements Factory<WelteRenNavMoreSync> {
  /**
   * serviceProvider supplies the interactor and settingsProvider supplies the value storage.
   * newInstance passes them to the WelteRenNavMoreSync constructor in that order.
   */
  private final Provider<WelteRenExperienceInteractor> serviceProvider;

  private final Provider<ExperienceValueStorage> settingsProvider;

  private ComponentFactory(
      Provider<WelteRenExperienceInteractor> serviceProvider,
      Provider<ExperienceValueStorage> settingsProvider) {
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public WelteRenNavMoreSync get() {
    return newInstance(serviceProvider.get(), settingsProvider.get());
  }

  public static ComponentFactory create(
      Provider<WelteRenExperienceInteractor> serviceProvider,
      Provider<ExperienceValueStorage> settingsProvider) {
    return new ComponentFactory(serviceProvider, settingsProvider);
  }

  public static WelteRenNavMoreSync newInstance(
      WelteRenExperienceInteractor service,
      ExperienceValueStorage settings) {
    return new WelteRenNavMoreSync(service, settings);
  }
}
