/*
 * Yields a CreditPaymentHolder that wraps the presenter drawn from the wrapped provider on each
 * get(). newInstance does the wrapping and can also be called directly with a presenter already at
 * hand.
 */
package orderreview.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreditPaymentHolderProvider implements Factory<CreditPaymentPresenter.CreditPaymentHolder> {
  private final Provider<CreditPaymentPresenter> provider;

  private CreditPaymentHolderProvider(Provider<CreditPaymentPresenter> provider) {
    this.provider = provider;
  }

  public static CreditPaymentHolderProvider create(
      Provider<CreditPaymentPresenter> provider) {
    return new CreditPaymentHolderProvider(provider);
  }

  public static CreditPaymentPresenter.CreditPaymentHolder newInstance(CreditPaymentPresenter presenter) {
    return new CreditPaymentPresenter.CreditPaymentHolder(presenter);
  }

  @Override
  public CreditPaymentPresenter.CreditPaymentHolder get() {
    return newInstance(provider.get());
  }
}
