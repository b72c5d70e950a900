package orderreview.modules;

import br0.e_2;
import br0.j_2;

/**
 * Each get() wraps the WaitlistRefundModel from the source in a new WaitlistRefundModelHolder.
 */
public final class WaitlistRefundModelHolderProvider implements e_2<WaitlistRefundModel.WaitlistRefundModelHolder> {
  private final j_2<WaitlistRefundModel> provider;

  private WaitlistRefundModelHolderProvider(j_2<WaitlistRefundModel> provider) {
    this.provider = provider;
  }

  public static WaitlistRefundModelHolderProvider create(
      j_2<WaitlistRefundModel> provider) {
    return new WaitlistRefundModelHolderProvider(provider);
  }

  /**
   * Builds a holder around a model the caller already has.
   */
  public static WaitlistRefundModel.WaitlistRefundModelHolder newInstance(
      WaitlistRefundModel waitlistRefundModel) {
    return new WaitlistRefundModel.WaitlistRefundModelHolder(waitlistRefundModel);
  }

  @Override
  public WaitlistRefundModel.WaitlistRefundModelHolder get() {
    return newInstance(provider.get());
  }
}
