/*
 * Builds WelteRenExperienceController by calling its constructor directly rather than a module
 * method. get() resolves the interactor, the ExperienceValueStorage and the SchedulerProvider in
 * that order and passes them to newInstance. No null check is applied, since a constructor call
 * cannot return null.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.evtetra.common.utils.scheduler.SchedulerProvider;

import app.abtest.WelteRenExperienceInteractor;

import experiments.ExperienceValueStorage;

/**
 * Builds an WelteRenExperienceController from three providers, so every get() constructs a
 * fresh controller instead of reusing one.
 */
public final class PresenterFactory implements Factory<WelteRenExperienceController> {
  private final Provider<WelteRenExperienceInteractor> presenterHelperProvider;

  private final Provider<ExperienceValueStorage> dataSourceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Private, so create is the only way to obtain this factory.
   */
  private PresenterFactory(
      Provider<WelteRenExperienceInteractor> presenterHelperProvider,
      Provider<ExperienceValueStorage> dataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.presenterHelperProvider = presenterHelperProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static PresenterFactory create(
      Provider<WelteRenExperienceInteractor> presenterHelperProvider,
      Provider<ExperienceValueStorage> dataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PresenterFactory(presenterHelperProvider, dataSourceProvider, schedulerProvider);
  }

  /**
   * Builds a controller from dependencies that are already resolved, without touching any
   * provider; the arguments go to the constructor in the same order.
   */
  public static WelteRenExperienceController newInstance(
      WelteRenExperienceInteractor presenterHelper, ExperienceValueStorage dataSource,
      SchedulerProvider schedulerProvider) {
    return new WelteRenExperienceController(presenterHelper, dataSource, schedulerProvider);
  }

  @Override
  public WelteRenExperienceController get() {
    return newInstance(presenterHelperProvider.get(), dataSourceProvider.get(),
        schedulerProvider.get());
  }
}
