/*
 * Supplies a ModuleSource of Module for injection: get() takes a ModuleSourceRequest from its
 * provider and passes it to ContentModule.provideModuleSource.
 */
package app.content.binding;

import com.evtetra.cms.datalayer.content.dto.homepage.Module;
import contentsource.ModuleSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import moduledata.ModuleSourceRequest;

public final class ModuleProviderFactory implements Factory<ModuleSource<Module>> {
  private final ContentModule module;

  /**
   * Asked for a new request on each get(), so every call builds its source from whatever the
   * provider returns then.
   */
  private final Provider<ModuleSourceRequest> provider;

  private ModuleProviderFactory(ContentModule module, Provider<ModuleSourceRequest> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ModuleProviderFactory create(ContentModule module,
      Provider<ModuleSourceRequest> provider) {
    return new ModuleProviderFactory(module, provider);
  }

  /**
   * Static form of get() for callers that already hold the module and request; if
   * provideModuleSource returns null, a NullPointerException is thrown instead of returning null.
   */
  public static ModuleSource<Module> provideModule(ContentModule instance,
      ModuleSourceRequest moduleSourceRequest) {
    return Preconditions.checkNotNullFromProvides(instance.provideModuleSource(moduleSourceRequest));
  }

  @Override
  public ModuleSource<Module> get() {
    return provideModule(module, provider.get());
  }
}
