/*
 * Hands out an OptionsHolder for each get(), built around the presenter the wrapped provider
 * returns. The static newInstance wraps an existing presenter directly.
 */
package orderreview.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OptionsHolderProvider implements Factory<OptionsPresenter.OptionsHolder> {
  private final Provider<OptionsPresenter> provider;

  private OptionsHolderProvider(Provider<OptionsPresenter> provider) {
    this.provider = provider;
  }

  public static OptionsHolderProvider create(Provider<OptionsPresenter> provider) {
    return new OptionsHolderProvider(provider);
  }

  public static OptionsPresenter.OptionsHolder newInstance(OptionsPresenter presenter) {
    return new OptionsPresenter.OptionsHolder(presenter);
  }

  @Override
  public OptionsPresenter.OptionsHolder get() {
    return newInstance(provider.get());
  }
}
