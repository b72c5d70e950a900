/*
 * Supplies CheckoutModules instances to a Dagger object graph. Each get call builds a new instance
 * from a freshly resolved module map, module config and store. The static provide method builds
 * the same thing from dependencies the caller already holds.
 */
package app.checkout4;

import core.ModuleConfig;
import core.ModuleMap;
import forms.FormModule;
import items.ProductDetailItem;
import utils.Store;

public final class ModuleProviderFactory implements dagger.internal.Factory<CheckoutModules> {
  private final dagger.internal.Provider<ModuleMap<ProductDetailItem, String>> moduleMapProvider;

  private final dagger.internal.Provider<ModuleConfig> configProvider;

  private final dagger.internal.Provider<Store> storeProvider;

  private final dagger.internal.Provider<FormModule.Builder> converterProvider;

  /**
   * Private, so instances come only from create. Nothing is resolved until get.
   */
  private ModuleProviderFactory(
      dagger.internal.Provider<ModuleMap<ProductDetailItem, String>> moduleMapProvider,
      dagger.internal.Provider<ModuleConfig> configProvider, dagger.internal.Provider<Store> storeProvider,
      dagger.internal.Provider<FormModule.Builder> converterProvider) {
    this.moduleMapProvider = moduleMapProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.converterProvider = converterProvider;
  }

  public static ModuleProviderFactory create(
      dagger.internal.Provider<ModuleMap<ProductDetailItem, String>> moduleMapProvider,
      dagger.internal.Provider<ModuleConfig> configProvider, dagger.internal.Provider<Store> storeProvider,
      dagger.internal.Provider<FormModule.Builder> converterProvider) {
    return new ModuleProviderFactory(moduleMapProvider, configProvider, storeProvider,
        converterProvider);
  }

  /**
   * moduleMapProvider, configProvider and storeProvider are instances despite their names. Only
   * converterProvider remains a provider.
   */
  public static CheckoutModules provide(ModuleMap<ProductDetailItem, String> moduleMapProvider,
      ModuleConfig configProvider, Store storeProvider,
      javax.inject.Provider<FormModule.Builder> converterProvider) {
    return new CheckoutModules(moduleMapProvider, configProvider, storeProvider, converterProvider);
  }

  @Override
  public CheckoutModules get() {
    // converterProvider is passed unresolved, since provide takes a javax.inject.Provider; CheckoutModules
    // receives the provider rather than one builder instance.
    return provide(moduleMapProvider.get(), configProvider.get(), storeProvider.get(), converterProvider);
  }
}
