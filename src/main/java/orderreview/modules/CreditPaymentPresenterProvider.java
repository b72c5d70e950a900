package orderreview.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;
import j01.c_2;

/**
 * Builds a CreditPaymentPresenter from the single event bus source. That constructor is
 * package-private, so code outside this package goes through here.
 */
public final class CreditPaymentPresenterProvider implements Factory<CreditPaymentPresenter> {
  private final Provider<c_2> provider;

  private CreditPaymentPresenterProvider(Provider<c_2> provider) {
    this.provider = provider;
  }

  public static CreditPaymentPresenterProvider create(Provider<c_2> provider) {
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
