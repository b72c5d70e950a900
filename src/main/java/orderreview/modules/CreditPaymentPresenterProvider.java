/*
 * Builds a new CreditPaymentPresenter on each get() from the EventBus that the wrapped provider
 * returns. The presenter's constructor is package-private, so this factory must stay in the same
 * package.
 */
package orderreview.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;
import org.greenrobot.eventbus.EventBus;

public final class CreditPaymentPresenterProvider implements Factory<CreditPaymentPresenter> {
  private final Provider<EventBus> provider;

  private CreditPaymentPresenterProvider(Provider<EventBus> provider) {
    this.provider = provider;
  }

  public static CreditPaymentPresenterProvider create(Provider<EventBus> provider) {
    return new CreditPaymentPresenterProvider(provider);
  }

  public static CreditPaymentPresenter newInstance(EventBus eventBus) {
    return new CreditPaymentPresenter(eventBus);
  }

  @Override
  public CreditPaymentPresenter get() {
    return newInstance(provider.get());
  }
}
