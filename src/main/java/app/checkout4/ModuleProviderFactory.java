package app.checkout4;

import core.ModuleConfig;
import core.ModuleMap;
import forms.FormModule;
import items.ProductDetailItem;
import utils.Store;

/**
 * Injection factory: every get() builds a new CheckoutModules from freshly resolved dependencies.
 */
public final class ModuleProviderFactory implements br0.e_2<CheckoutModules> {
  private final br0.j_2<ModuleMap<ProductDetailItem, String>> moduleMapProvider;

  private final br0.j_2<ModuleConfig> configProvider;

  private final br0.j_2<Store> storeProvider;

  private final br0.j_2<FormModule.Builder> converterProvider;

  private ModuleProviderFactory(
      br0.j_2<ModuleMap<ProductDetailItem, String>> moduleMapProvider,
      br0.j_2<ModuleConfig> configProvider, br0.j_2<Store> storeProvider,
      br0.j_2<FormModule.Builder> converterProvider) {
    this.moduleMapProvider = moduleMapProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.converterProvider = converterProvider;
  }

  public static ModuleProviderFactory create(
      br0.j_2<ModuleMap<ProductDetailItem, String>> moduleMapProvider,
      br0.j_2<ModuleConfig> configProvider, br0.j_2<Store> storeProvider,
      br0.j_2<FormModule.Builder> converterProvider) {
    return new ModuleProviderFactory(moduleMapProvider, configProvider, storeProvider,
        converterProvider);
  }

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
