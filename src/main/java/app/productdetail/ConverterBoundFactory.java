/*
 * Builds ProductRelatedItemsCombiner objects from three injected values: an AppContext, a
 * SettingsStore and a Converter from RawPayload to ConvertedPayload. create() records the
 * providers, and each get() resolves them in that order and calls newInstance to construct a fresh
 * combiner. Nothing is shared between calls unless the providers themselves return shared objects.
 */
package app.productdetail;

import com.evtetra.common.utils.converters.Converter;

import app.context.AppContext;

import app.settings.SettingsStore;

import app.convertedpayload.ConvertedPayload;

import app.rawpayload.RawPayload;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConverterBoundFactory implements Factory<ProductRelatedItemsCombiner> {
  private final Provider<AppContext> contextProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  /**
   * Both generic parameters are fixed, so only a converter from RawPayload to ConvertedPayload can
   * be bound here.
   */
  private final Provider<Converter<RawPayload, ConvertedPayload>> converterProvider;

  private ConverterBoundFactory(Provider<AppContext> contextProvider,
      Provider<SettingsStore> settingsStoreProvider,
      Provider<Converter<RawPayload, ConvertedPayload>> converterProvider) {
    this.contextProvider = contextProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.converterProvider = converterProvider;
  }

  public static ConverterBoundFactory create(Provider<AppContext> contextProvider,
      Provider<SettingsStore> settingsStoreProvider,
      Provider<Converter<RawPayload, ConvertedPayload>> converterProvider) {
    return new ConverterBoundFactory(contextProvider, settingsStoreProvider, converterProvider);
  }

  public static ProductRelatedItemsCombiner newInstance(AppContext context,
      SettingsStore settingsStore, Converter<RawPayload, ConvertedPayload> converter) {
    return new ProductRelatedItemsCombiner(context, settingsStore, converter);
  }

  @Override
  public ProductRelatedItemsCombiner get() {
    return newInstance(contextProvider.get(), settingsStoreProvider.get(), converterProvider.get());
  }
}
