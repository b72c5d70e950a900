/*
 * Supplies a Converter from Component to String for injection by asking
 * ContentModule.provideComponentConverter to build it from a ComponentLabelConverter. The
 * ComponentLabelConverter comes from a provider, and get() asks that provider anew on each call.
 */
package app.content.binding;

import breadcrumb.ComponentLabelConverter;
import com.evtetra.cms.datalayer.content.dto.homepage.Component;
import com.evtetra.common.utils.converters.Converter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The generic type Converter<Component, String> is what callers inject, not
 * ComponentLabelConverter itself.
 */
public final class ComponentLabelConverterFactory implements Factory<Converter<Component, String>> {
  private final ContentModule module;

  private final Provider<ComponentLabelConverter> provider;

  private ComponentLabelConverterFactory(ContentModule module,
      Provider<ComponentLabelConverter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ComponentLabelConverterFactory create(ContentModule module,
      Provider<ComponentLabelConverter> provider) {
    return new ComponentLabelConverterFactory(module, provider);
  }

  /**
   * Static entry point for callers that already hold the module and a ComponentLabelConverter; it
   * rejects a null result with a NullPointerException.
   */
  public static Converter<Component, String> provideComponentLabelConverter(ContentModule instance,
      ComponentLabelConverter componentLabelConverter) {
    return Preconditions.checkNotNullFromProvides(instance.provideComponentConverter(componentLabelConverter));
  }

  @Override
  public Converter<Component, String> get() {
    // The provider is read before the module method runs, so a failure inside the provider
    // surfaces here first.
    return provideComponentLabelConverter(module, provider.get());
  }
}
