/*
 * Each get() takes a presenter from the wrapped provider and returns a new TotalHeaderHolder
 * around it. The static newInstance wraps an existing presenter directly.
 */
package orderreview.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TotalHeaderHolderProvider implements Factory<TotalHeaderPresenter.TotalHeaderHolder> {
  private final Provider<TotalHeaderPresenter> provider;

  private TotalHeaderHolderProvider(Provider<TotalHeaderPresenter> provider) {
    this.provider = provider;
  }

  public static TotalHeaderHolderProvider create(
      Provider<TotalHeaderPresenter> provider) {
    return new TotalHeaderHolderProvider(provider);
  }

  public static TotalHeaderPresenter.TotalHeaderHolder newInstance(TotalHeaderPresenter presenter) {
    return new TotalHeaderPresenter.TotalHeaderHolder(presenter);
  }

  @Override
  public TotalHeaderPresenter.TotalHeaderHolder get() {
    return newInstance(provider.get());
  }
}
