/*
 * Returns a new WaitlistRefundHolder on each get(), wrapping the presenter the wrapped provider
 * supplies. newInstance wraps a presenter the caller already has without involving a provider.
 */
package orderreview.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WaitlistRefundHolderProvider implements Factory<WaitlistRefundPresenter.WaitlistRefundHolder> {
  private final Provider<WaitlistRefundPresenter> provider;

  private WaitlistRefundHolderProvider(Provider<WaitlistRefundPresenter> provider) {
    this.provider = provider;
  }

  public static WaitlistRefundHolderProvider create(
      Provider<WaitlistRefundPresenter> provider) {
    return new WaitlistRefundHolderProvider(provider);
  }

  public static WaitlistRefundPresenter.WaitlistRefundHolder newInstance(WaitlistRefundPresenter presenter) {
    return new WaitlistRefundPresenter.WaitlistRefundHolder(presenter);
  }

  @Override
  public WaitlistRefundPresenter.WaitlistRefundHolder get() {
    return newInstance(provider.get());
  }
}
