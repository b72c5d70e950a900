package orderreview.modules;

import br0.e_2;
import br0.j_2;

/**
 * Each get() wraps the presenter from the source in a new WaitlistRefundHolder.
 */
public final class WaitlistRefundHolderProvider implements e_2<WaitlistRefundPresenter.WaitlistRefundHolder> {
  private final j_2<WaitlistRefundPresenter> provider;

  private WaitlistRefundHolderProvider(j_2<WaitlistRefundPresenter> provider) {
    this.provider = provider;
  }

  public static WaitlistRefundHolderProvider create(
      j_2<WaitlistRefundPresenter> provider) {
    return new WaitlistRefundHolderProvider(provider);
  }

  /**
   * Builds a holder around a presenter the caller already has.
   */
  public static WaitlistRefundPresenter.WaitlistRefundHolder newInstance(WaitlistRefundPresenter presenter) {
    return new WaitlistRefundPresenter.WaitlistRefundHolder(presenter);
  }

  @Override
  public WaitlistRefundPresenter.WaitlistRefundHolder get() {
    return newInstance(provider.get());
  }
}
