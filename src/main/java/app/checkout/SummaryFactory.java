/*
 * Dagger factory producing SummaryRequestBuilder instances. It holds a SummarySectionBuilder
 * provider and a provider of a SummaryState list converter.
 */
package app.checkout;

import checkout.SummarySectionBuilder;
import checkout.SummaryState;

import converter.ListConverter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SummaryFactory implements Factory<SummaryRequestBuilder> {
  private final Provider<SummarySectionBuilder> sourceProvider;

  private final Provider<ListConverter<SummaryState>> fallbackProvider;

  private SummaryFactory(Provider<SummarySectionBuilder> sourceProvider,
      Provider<ListConverter<SummaryState>> fallbackProvider) {
    this.sourceProvider = sourceProvider;
    this.fallbackProvider = fallbackProvider;
  }

  @Override
  public SummaryRequestBuilder get() {
    // The section builder provider is handed over without being called. The converter provider is
    // resolved on every get, so each builder gets the converter current at that time.
    return newInstance(sourceProvider, fallbackProvider.get());
  }

  public static SummaryFactory create(Provider<SummarySectionBuilder> sourceProvider,
      Provider<ListConverter<SummaryState>> fallbackProvider) {
    return new SummaryFactory(sourceProvider, fallbackProvider);
  }

  /**
   * Builds directly from a javax.inject.Provider and an already resolved converter.
   */
  public static SummaryRequestBuilder newInstance(javax.inject.Provider<SummarySectionBuilder> source,
      ListConverter<SummaryState> fallback) {
    return new SummaryRequestBuilder(source, fallback);
  }
}
