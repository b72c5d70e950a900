/*
 * Wraps the SummaryPresenter taken from the wrapped provider in a new SummaryHolder on each get().
 * newInstance does the same for a presenter the caller already holds.
 */
package orderreview.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SummaryHolderProvider implements Factory<SummaryPresenter.SummaryHolder> {
  private final Provider<SummaryPresenter> provider;

  private SummaryHolderProvider(Provider<SummaryPresenter> provider) {
    this.provider = provider;
  }

  public static SummaryHolderProvider create(Provider<SummaryPresenter> provider) {
    return new SummaryHolderProvider(provider);
  }

  public static SummaryPresenter.SummaryHolder newInstance(SummaryPresenter presenter) {
    return new SummaryPresenter.SummaryHolder(presenter);
  }

  @Override
  public SummaryPresenter.SummaryHolder get() {
    return newInstance(provider.get());
  }
}
