/*
 * Supplies AddressModulesBuilder instances to a Dagger object graph. The seven providers are
 * stored as given. On every call, get resolves five of them to instances and builds a new builder.
 * It passes the page and form-builder providers through unresolved, so the builder calls them
 * itself when it adds a shipping form or a submit module. The static provide method does the same
 * construction from dependencies the caller already holds, without touching the stored providers.
 */
package app.checkout4;

import app.data.DataSource;
import forms.FormModule;
import app.resolver.FlatModelDataResolver;
import text.TextResolver;
import utils.ZipCodeFormatter;

public final class AddressBuilderFactory implements dagger.internal.Factory<AddressModulesBuilder> {
  private final dagger.internal.Provider<DataSource> configProvider;

  private final dagger.internal.Provider<OptionItemData> pageProvider;

  private final dagger.internal.Provider<ModelValidator> submitterProvider;

  private final dagger.internal.Provider<FormModule.Builder> modelProvider;

  private final dagger.internal.Provider<FlatModelDataResolver> mapperProvider;

  private final dagger.internal.Provider<ZipCodeFormatter> converterProvider;

  private final dagger.internal.Provider<TextResolver> resourceProvider;

  /**
   * Private, so instances come only from create. Each provider is stored without being called;
   * resolution waits until get.
   */
  private AddressBuilderFactory(dagger.internal.Provider<DataSource> configProvider,
      dagger.internal.Provider<OptionItemData> pageProvider, dagger.internal.Provider<ModelValidator> submitterProvider,
      dagger.internal.Provider<FormModule.Builder> modelProvider, dagger.internal.Provider<FlatModelDataResolver> mapperProvider,
      dagger.internal.Provider<ZipCodeFormatter> converterProvider, dagger.internal.Provider<TextResolver> resourceProvider) {
    this.configProvider = configProvider;
    this.pageProvider = pageProvider;
    this.submitterProvider = submitterProvider;
    this.modelProvider = modelProvider;
    this.mapperProvider = mapperProvider;
    this.converterProvider = converterProvider;
    this.resourceProvider = resourceProvider;
  }

  public static AddressBuilderFactory create(dagger.internal.Provider<DataSource> configProvider,
      dagger.internal.Provider<OptionItemData> pageProvider, dagger.internal.Provider<ModelValidator> submitterProvider,
      dagger.internal.Provider<FormModule.Builder> modelProvider, dagger.internal.Provider<FlatModelDataResolver> mapperProvider,
      dagger.internal.Provider<ZipCodeFormatter> converterProvider, dagger.internal.Provider<TextResolver> resourceProvider) {
    return new AddressBuilderFactory(configProvider, pageProvider, submitterProvider, modelProvider, mapperProvider, converterProvider, resourceProvider);
  }

  /**
   * Despite their names, the configProvider, submitterProvider, mapperProvider, converterProvider
   * and resourceProvider parameters are instances, not providers. Only pageProvider and
   * modelProvider stay as javax.inject providers, and they are handed to the builder as they are.
   */
  public static AddressModulesBuilder provide(DataSource configProvider,
      javax.inject.Provider<OptionItemData> pageProvider, ModelValidator submitterProvider,
      javax.inject.Provider<FormModule.Builder> modelProvider, FlatModelDataResolver mapperProvider,
      ZipCodeFormatter converterProvider, TextResolver resourceProvider) {
    return new AddressModulesBuilder(configProvider, pageProvider, submitterProvider, modelProvider, mapperProvider, converterProvider, resourceProvider);
  }

  @Override
  public AddressModulesBuilder get() {
    // The argument order follows the AddressModulesBuilder constructor. The DataSource becomes its
    // itemCounter, the ModelValidator becomes its mapper, and the FlatModelDataResolver becomes
    // its responseMapper. Each call returns a new builder with an empty module list.
    return provide(configProvider.get(), pageProvider, submitterProvider.get(), modelProvider, mapperProvider.get(), converterProvider.get(), resourceProvider.get());
  }
}
