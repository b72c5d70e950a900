package orderreview.modules;

import br0.e_2;
import br0.j_2;

/**
 * Each get() wraps the presenter from the source in a new NeedHelpHolder.
 */
public final class NeedHelpHolderProvider implements e_2<NeedHelpPresenter.NeedHelpHolder> {
  private final j_2<NeedHelpPresenter> provider;

  private NeedHelpHolderProvider(j_2<NeedHelpPresenter> provider) {
    this.provider = provider;
  }

  public static NeedHelpHolderProvider create(j_2<NeedHelpPresenter> provider) {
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
