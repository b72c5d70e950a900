/*
 * Builds a HighlightsConverter on each get() from a HighlightsClient and a converter from g3_2 to
 * HighlightsResponseDTO, both fetched from their providers at call time. create() wires the two
 * providers, and the static newInstance builds one directly from ready values without a factory.
 */
package app.reviews.di;

import com.bazaarvoice.bvandroidsdk.g3_2;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.v2.reviews.model.HighlightsResponseDTO;

import reviewsapi.HighlightsClient;

public final class HighlightsConverterFactory implements dagger.internal.Factory<HighlightsConverter> {
  private final dagger.internal.Provider<HighlightsClient> repositoryProvider;

  private final dagger.internal.Provider<Converter<g3_2, HighlightsResponseDTO>> converterProvider;

  private HighlightsConverterFactory(dagger.internal.Provider<HighlightsClient> repositoryProvider,
      dagger.internal.Provider<Converter<g3_2, HighlightsResponseDTO>> converterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.converterProvider = converterProvider;
  }

  public static HighlightsConverterFactory create(dagger.internal.Provider<HighlightsClient> repositoryProvider,
      dagger.internal.Provider<Converter<g3_2, HighlightsResponseDTO>> converterProvider) {
    return new HighlightsConverterFactory(repositoryProvider, converterProvider);
  }

  public static HighlightsConverter newInstance(HighlightsClient repository,
      Converter<g3_2, HighlightsResponseDTO> converter) {
    return new HighlightsConverter(repository, converter);
  }

  @Override
  public HighlightsConverter get() {
    // Both providers are read on every call, client first, and a new converter is constructed each
    // time; any sharing depends on what the providers return.
    return newInstance(repositoryProvider.get(), converterProvider.get());
  }
}
