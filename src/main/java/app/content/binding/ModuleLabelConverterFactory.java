/*
 * Supplies a Converter from Module to String for injection by asking
 * ContentModule.provideModuleConverter to build it from a ModuleLabelConverter. The
 * ModuleLabelConverter comes from a provider that get() asks anew on every call.
 */
package app.content.binding;

import breadcrumb.ModuleLabelConverter;
import com.evtetra.cms.datalayer.content.dto.homepage.Module;
import com.evtetra.common.utils.converters.Converter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Callers inject the generic Converter<Module, String>, not ModuleLabelConverter itself.
 */
public final class ModuleLabelConverterFactory implements Factory<Converter<Module, String>> {
  private final ContentModule module;

  private final Provider<ModuleLabelConverter> provider;

  private ModuleLabelConverterFactory(ContentModule module,
      Provider<ModuleLabelConverter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ModuleLabelConverterFactory create(ContentModule module,
      Provider<ModuleLabelConverter> provider) {
    return new ModuleLabelConverterFactory(module, provider);
  }

  /**
   * Static entry point for callers that already hold the module and a ModuleLabelConverter; a null
   * result raises a NullPointerException.
   */
  public static Converter<Module, String> provideModuleLabelConverter(ContentModule instance,
      ModuleLabelConverter moduleLabelConverter) {
    return Preconditions.checkNotNullFromProvides(instance.provideModuleConverter(moduleLabelConverter));
  }

  @Override
  public Converter<Module, String> get() {
    // The provider runs before the module method, so a provider failure surfaces first.
    return provideModuleLabelConverter(module, provider.get());
  }
}
