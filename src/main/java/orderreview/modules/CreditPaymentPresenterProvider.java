package orderreview.modules;

import br0.e_2;
import br0.j_2;
import j01.c_2;

/**
 * Builds a CreditPaymentPresenter from the single event bus source. That constructor is
 * package-private, so code outside this package goes through here.
 */
public final class CreditPaymentPresenterProvider implements e_2<CreditPaymentPresenter> {
  private final j_2<c_2> provider;

  private CreditPaymentPresenterProvider(j_2<c_2> provider) {
    this.provider = provider;
  }

  public static CreditPaymentPresenterProvider create(j_2<c_2> provider) {
    return new CreditPaymentPresenterProvider(provider);
  }

  public static CreditPaymentPresenter newInstance(c_2 eventBus) {
    return new CreditPaymentPresenter(eventBus);
  }

  @Override
  public CreditPaymentPresenter get() {
    return newInstance(provider.get());
  }
}
