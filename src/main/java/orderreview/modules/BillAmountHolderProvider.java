package orderreview.modules;

import br0.e_2;
import br0.j_2;

/**
 * Each get() wraps the presenter from the source in a new BillAmountHolder.
 */
public final class BillAmountHolderProvider implements e_2<BillAmountPresenter.BillAmountHolder> {
  private final j_2<BillAmountPresenter> provider;

  private BillAmountHolderProvider(j_2<BillAmountPresenter> provider) {
    this.provider = provider;
  }

  public static BillAmountHolderProvider create(j_2<BillAmountPresenter> provider) {
    return new BillAmountHolderProvider(provider);
  }

  /**
   * Builds a holder around a presenter the caller already has.
   */
  public static BillAmountPresenter.BillAmountHolder newInstance(BillAmountPresenter presenter) {
    return new BillAmountPresenter.BillAmountHolder(presenter);
  }

  @Override
  public BillAmountPresenter.BillAmountHolder get() {
    return newInstance(provider.get());
  }
}
