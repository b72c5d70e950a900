package app.checkout4;

import app.data.DataSource;
import forms.FormModule;
import app.resolver.FlatModelDataResolver;
import text.TextResolver;
import utils.ZipCodeFormatter;

/**
 * Injection factory; each get() returns a new AddressModulesBuilder with its own module list.
 */
public final class AddressBuilderFactory implements br0.e_2<AddressModulesBuilder> {
  private final br0.j_2<DataSource> configProvider;

  private final br0.j_2<OptionItemData> pageProvider;

  private final br0.j_2<ModelValidator> submitterProvider;

  private final br0.j_2<FormModule.Builder> modelProvider;

  private final br0.j_2<FlatModelDataResolver> mapperProvider;

  private final br0.j_2<ZipCodeFormatter> converterProvider;

  private final br0.j_2<TextResolver> resourceProvider;

  private AddressBuilderFactory(br0.j_2<DataSource> configProvider,
      br0.j_2<OptionItemData> pageProvider, br0.j_2<ModelValidator> submitterProvider,
      br0.j_2<FormModule.Builder> modelProvider, br0.j_2<FlatModelDataResolver> mapperProvider,
      br0.j_2<ZipCodeFormatter> converterProvider, br0.j_2<TextResolver> resourceProvider) {
    this.configProvider = configProvider;
    this.pageProvider = pageProvider;
    this.submitterProvider = submitterProvider;
    this.modelProvider = modelProvider;
    this.mapperProvider = mapperProvider;
    this.converterProvider = converterProvider;
    this.resourceProvider = resourceProvider;
  }

  public static AddressBuilderFactory create(br0.j_2<DataSource> configProvider,
      br0.j_2<OptionItemData> pageProvider, br0.j_2<ModelValidator> submitterProvider,
      br0.j_2<FormModule.Builder> modelProvider, br0.j_2<FlatModelDataResolver> mapperProvider,
      br0.j_2<ZipCodeFormatter> converterProvider, br0.j_2<TextResolver> resourceProvider) {
    return new AddressBuilderFactory(configProvider, pageProvider, submitterProvider, modelProvider, mapperProvider, converterProvider, resourceProvider);
  }

  public static AddressModulesBuilder provide(DataSource configProvider,
      javax.inject.Provider<OptionItemData> pageProvider, ModelValidator submitterProvider,
      javax.inject.Provider<FormModule.Builder> modelProvider, FlatModelDataResolver mapperProvider,
      ZipCodeFormatter converterProvider, TextResolver resourceProvider) {
    return new AddressModulesBuilder(configProvider, pageProvider, submitterProvider, modelProvider, mapperProvider, converterProvider, resourceProvider);
  }

  @Override
  public AddressModulesBuilder get() {
    // pageProvider and modelProvider stay unresolved so the builder calls get() per added form;
    // the other dependencies are resolved once per builder.
    return provide(configProvider.get(), pageProvider, submitterProvider.get(), modelProvider, mapperProvider.get(), converterProvider.get(), resourceProvider.get());
  }
}
