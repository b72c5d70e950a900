/*
 * Asks a held ModuleApi instance for its ModuleApiService, and needs no other dependency;
 * newInstance throws a NullPointerException if provideModuleApiService returns null.
 */
package app.di.api;

import moduleapi.ModuleApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleApiProvider implements Factory<ModuleApiService> {
  /**
   * Fixed when create is called and reused by every get().
   */
  private final ModuleApi module;

  private ModuleApiProvider(ModuleApi module) {
    this.module = module;
  }

  public static ModuleApiProvider create(ModuleApi module) {
    return new ModuleApiProvider(module);
  }

  public static ModuleApiService newInstance(ModuleApi instance) {
    return Preconditions.checkNotNull(instance.provideModuleApiService());
  }

  @Override
  public ModuleApiService get() {
    return newInstance(module);
  }
}
