package orderreview.modules;

import br0.e_2;
import br0.j_2;

/**
 * Each get() wraps the presenter from the source in a new OptionsHolder.
 */
public final class OptionsHolderProvider implements e_2<OptionsPresenter.OptionsHolder> {
  private final j_2<OptionsPresenter> provider;

  private OptionsHolderProvider(j_2<OptionsPresenter> provider) {
    this.provider = provider;
  }

  public static OptionsHolderProvider create(j_2<OptionsPresenter> provider) {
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
