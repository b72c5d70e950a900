/*
 * Supplies SectionListBuilder instances for injection. Each get call fetches the id source,
 * validator and resolver from their providers, while the submit-button provider is passed through
 * unresolved as a Lazy so the builder fetches it only when it needs it. create is the static way
 * to make the factory, and newInstance builds directly from values already at hand.
 */
package app.checkout4;

import app.data.DataSource;
import app.di.Factory;
import app.di.Provider;
import app.items.SubmitButtonItem;
import app.di.Lazy;
import app.resolver.ModelDataResolver;

public final class SummarySectionFactory implements Factory<SectionListBuilder> {
  private final Provider<DataSource> idGenerator;

  private final Provider<SubmitButtonItem.Builder> submitButtonProvider;

  private final Provider<ModelValidator> sectionRegistry;

  private final Provider<ModelDataResolver> summaryProvider;

  private SummarySectionFactory(Provider<DataSource> idGenerator,
      Provider<SubmitButtonItem.Builder> submitButtonProvider,
      Provider<ModelValidator> sectionRegistry, Provider<ModelDataResolver> summaryProvider) {
    this.idGenerator = idGenerator;
    this.submitButtonProvider = submitButtonProvider;
    this.sectionRegistry = sectionRegistry;
    this.summaryProvider = summaryProvider;
  }

  @Override
  public SectionListBuilder get() {
    return newInstance(idGenerator.get(), submitButtonProvider, sectionRegistry.get(), summaryProvider.get());
  }

  public static SummarySectionFactory create(Provider<DataSource> idGenerator,
      Provider<SubmitButtonItem.Builder> submitButtonProvider,
      Provider<ModelValidator> sectionRegistry, Provider<ModelDataResolver> summaryProvider) {
    return new SummarySectionFactory(idGenerator, submitButtonProvider, sectionRegistry, summaryProvider);
  }

  /**
   * Does no resolving; it forwards the given values to SectionListBuilder in this order.
   */
  public static SectionListBuilder newInstance(DataSource idGenerator,
      Lazy<SubmitButtonItem.Builder> submitButtonProvider, ModelValidator sectionRegistry,
      ModelDataResolver summaryProvider) {
    return new SectionListBuilder(idGenerator, submitButtonProvider, sectionRegistry, summaryProvider);
  }
}
