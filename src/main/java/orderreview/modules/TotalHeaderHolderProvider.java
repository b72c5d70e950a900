package orderreview.modules;

import br0.e_2;
import br0.j_2;

/**
 * Each get() wraps the presenter from the source in a new TotalHeaderHolder.
 */
public final class TotalHeaderHolderProvider implements e_2<TotalHeaderPresenter.TotalHeaderHolder> {
  private final j_2<TotalHeaderPresenter> provider;

  private TotalHeaderHolderProvider(j_2<TotalHeaderPresenter> provider) {
    this.provider = provider;
  }

  public static TotalHeaderHolderProvider create(
      j_2<TotalHeaderPresenter> provider) {
    return new TotalHeaderHolderProvider(provider);
  }

  /**
   * Builds a holder around a presenter the caller already has.
   */
  public static TotalHeaderPresenter.TotalHeaderHolder newInstance(TotalHeaderPresenter presenter) {
    return new TotalHeaderPresenter.TotalHeaderHolder(presenter);
  }

  @Override
  public TotalHeaderPresenter.TotalHeaderHolder get() {
    return newInstance(provider.get());
  }
}
