/*
 * Supplies a BillAmountHolder for injection. Each get() takes a BillAmountPresenter from the
 * wrapped provider and wraps it through newInstance, so every holder gets whatever presenter that
 * provider yields.
 */
package orderreview.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BillAmountHolderProvider implements Factory<BillAmountPresenter.BillAmountHolder> {
  private final Provider<BillAmountPresenter> provider;

  private BillAmountHolderProvider(Provider<BillAmountPresenter> provider) {
    this.provider = provider;
  }

  public static BillAmountHolderProvider create(Provider<BillAmountPresenter> provider) {
    return new BillAmountHolderProvider(provider);
  }

  /**
   * Static entry point that builds a holder around a presenter the caller already has, without
   * going through a provider.
   */
  public static BillAmountPresenter.BillAmountHolder newInstance(BillAmountPresenter presenter) {
    return new BillAmountPresenter.BillAmountHolder(presenter);
  }

  @Override
  public BillAmountPresenter.BillAmountHolder get() {
    return newInstance(provider.get());
  }
}
