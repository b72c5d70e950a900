/*
 * Supplies PdpArguments produced by AppModule.providePdpArguments from a
 * ProductDetailArgumentsParser. get() resolves a parser and hands it, with the held module, to
 * newInstance, which throws a NullPointerException on a null result.
 */
package app.di.api;

import app.productdetail.PdpArguments;

import app.productdetail3.ProductDetailArgumentsParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ModuleServiceProvider implements Factory<PdpArguments> {
  private final AppModule module;

  /**
   * Queried on every get(); nothing here keeps the parser between calls.
   */
  private final Provider<ProductDetailArgumentsParser> dependencyProvider;

  private ModuleServiceProvider(AppModule module,
      Provider<ProductDetailArgumentsParser> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static ModuleServiceProvider create(AppModule module,
      Provider<ProductDetailArgumentsParser> dependencyProvider) {
    return new ModuleServiceProvider(module, dependencyProvider);
  }

  public static PdpArguments newInstance(AppModule instance,
      ProductDetailArgumentsParser dependency) {
    return Preconditions.checkNotNull(instance.providePdpArguments(dependency));
  }

  @Override
  public PdpArguments get() {
    return newInstance(module, dependencyProvider.get());
  }
}
