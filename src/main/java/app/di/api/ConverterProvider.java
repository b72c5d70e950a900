/*
 * Supplies a Converter from RawPayload to ConvertedPayload, built by AppModule.provideConverter
 * from a ProductDetailMapper. get() resolves a mapper from its provider and hands it, with the
 * held module, to newInstance, which throws a NullPointerException if the module returns null.
 */
package app.di.api;

import com.evtetra.common.utils.converters.Converter;

import productdata.ProductDetailMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import uimodel.ConvertedPayload;

import rawdata.RawPayload;

public final class ConverterProvider implements Factory<Converter<RawPayload, ConvertedPayload>> {
  /**
   * Fixed when create is called; provideConverter is an instance method, unlike the static
   * ApiModule calls in the neighbouring factories.
   */
  private final AppModule module;

  private final Provider<ProductDetailMapper> dependencyProvider;

  private ConverterProvider(AppModule module,
      Provider<ProductDetailMapper> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static ConverterProvider create(AppModule module,
      Provider<ProductDetailMapper> dependencyProvider) {
    return new ConverterProvider(module, dependencyProvider);
  }

  public static Converter<RawPayload, ConvertedPayload> newInstance(AppModule instance,
      ProductDetailMapper dependency) {
    return Preconditions.checkNotNull(instance.provideConverter(dependency));
  }

  @Override
  public Converter<RawPayload, ConvertedPayload> get() {
    return newInstance(module, dependencyProvider.get());
  }
}
