package app.productdetail;

import br0.e_2;
import br0.j_2;

import com.evtetra.common.utils.converters.Converter;

import app.context.AppContext;

import app.settings.SettingsStore;

import app.convertedpayload.ConvertedPayload;

import app.rawpayload.RawPayload;

/**
 * Builds a new ProductRelatedItemsCombiner on each get(). The converter's RawPayload and
 * ConvertedPayload type arguments must match the combiner's constructor.
 */
public final class ConverterBoundFactory implements e_2<ProductRelatedItemsCombiner> {
  private final j_2<AppContext> contextProvider;

  private final j_2<SettingsStore> settingsStoreProvider;

  private final j_2<Converter<RawPayload, ConvertedPayload>> converterProvider;

  private ConverterBoundFactory(j_2<AppContext> contextProvider,
      j_2<SettingsStore> settingsStoreProvider,
      j_2<Converter<RawPayload, ConvertedPayload>> converterProvider) {
    this.contextProvider = contextProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.converterProvider = converterProvider;
  }

  public static ConverterBoundFactory create(j_2<AppContext> contextProvider,
      j_2<SettingsStore> settingsStoreProvider,
      j_2<Converter<RawPayload, ConvertedPayload>> converterProvider) {
    return new ConverterBoundFactory(contextProvider, settingsStoreProvider, converterProvider);
  }

  public static ProductRelatedItemsCombiner newInstance(AppContext context,
      SettingsStore settingsStore, Converter<RawPayload, ConvertedPayload> converter) {
    return new ProductRelatedItemsCombiner(context, settingsStore, converter);
  }

  @Override
  public ProductRelatedItemsCombiner get() {
    // Fields are resolved left to right in constructor order: context, settings store, then
    // converter.
    return newInstance(contextProvider.get(), settingsStoreProvider.get(), converterProvider.get());
  }
}
