/*
 * Factory that builds a new PriceModulePresenter from a Context, a SettingsRegistry, AppSettings
 * and a ProductInfoTracker. create stores four providers. get resolves each one once per call and
 * forwards the values to the static provide, which can also be called directly with resolved
 * objects.
 */
package pdp.prices;

import productinfo.ProductInfoTracker;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.evtetra.common.appsettings.SettingsRegistry;

import core.AppSettings;

public final class SettingsFactory implements Factory<PriceModulePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRegistry> registryProvider;

  /**
   * Supplies the AppSettings passed as the presenter's third argument.
   */
  private final Provider<AppSettings> preferencesProvider;

  /**
   * Despite its name, this provider supplies the ProductInfoTracker passed as the presenter's last
   * argument.
   */
  private final Provider<ProductInfoTracker> dispatcherProvider;

  /**
   * Private; instances come only from create.
   */
  private SettingsFactory(
      Provider<Context> contextProvider,
      Provider<SettingsRegistry> registryProvider,
      Provider<AppSettings> preferencesProvider,
      Provider<ProductInfoTracker> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.registryProvider = registryProvider;
    this.preferencesProvider = preferencesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PriceModulePresenter get() {
    // No caching: every call builds a new presenter.
    return provide(
        contextProvider.get(),
        registryProvider.get(),
        preferencesProvider.get(),
        dispatcherProvider.get());
  }

  public static SettingsFactory create(
      Provider<Context> contextProvider,
      Provider<SettingsRegistry> registryProvider,
      Provider<AppSettings> preferencesProvider,
      Provider<ProductInfoTracker> dispatcherProvider) {
    return new SettingsFactory(
        contextProvider, registryProvider, preferencesProvider, dispatcherProvider);
  }

  public static PriceModulePresenter provide(Context context, SettingsRegistry settingsRegistry,
      AppSettings preferences, ProductInfoTracker tracker) {
    return new PriceModulePresenter(context, settingsRegistry, preferences, tracker);
  }
}
