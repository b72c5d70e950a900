/*
 * Produces a NeedHelpHolder around a presenter requested from the wrapped provider on each get().
 * newInstance performs the wrap and can be used directly when a presenter is already built.
 */
package orderreview.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NeedHelpHolderProvider implements Factory<NeedHelpPresenter.NeedHelpHolder> {
  private final Provider<NeedHelpPresenter> provider;

  private NeedHelpHolderProvider(Provider<NeedHelpPresenter> provider) {
    this.provider = provider;
  }

  public static NeedHelpHolderProvider create(Provider<NeedHelpPresenter> provider) {
    return new NeedHelpHolderProvider(provider);
  }

  public static NeedHelpPresenter.NeedHelpHolder newInstance(NeedHelpPresenter presenter) {
    return new NeedHelpPresenter.NeedHelpHolder(presenter);
  }

  @Override
  public NeedHelpPresenter.NeedHelpHolder get() {
    return newInstance(provider.get());
  }
}
