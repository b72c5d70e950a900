package orderreview.modules;

import br0.e_2;
import br0.j_2;

/**
 * Each get() wraps whatever presenter the source yields in a new CreditPaymentHolder.
 */
public final class CreditPaymentHolderProvider implements e_2<CreditPaymentPresenter.CreditPaymentHolder> {
  private final j_2<CreditPaymentPresenter> provider;

  private CreditPaymentHolderProvider(j_2<CreditPaymentPresenter> provider) {
    this.provider = provider;
  }

  public static CreditPaymentHolderProvider create(
      j_2<CreditPaymentPresenter> provider) {
    return new CreditPaymentHolderProvider(provider);
  }

  /**
   * Builds a holder without the source; the caller supplies the presenter.
   */
  public static CreditPaymentPresenter.CreditPaymentHolder newInstance(CreditPaymentPresenter presenter) {
    return new CreditPaymentPresenter.CreditPaymentHolder(presenter);
  }

  @Override
  public CreditPaymentPresenter.CreditPaymentHolder get() {
    return newInstance(provider.get());
  }
}
