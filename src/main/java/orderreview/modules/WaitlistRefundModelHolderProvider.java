/*
 * Wraps the WaitlistRefundModel from the wrapped provider in a new WaitlistRefundModelHolder on
 * every get(). The static newInstance performs the same wrap for a model already at hand.
 */
package orderreview.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WaitlistRefundModelHolderProvider implements Factory<WaitlistRefundModel.WaitlistRefundModelHolder> {
  private final Provider<WaitlistRefundModel> provider;

  private WaitlistRefundModelHolderProvider(Provider<WaitlistRefundModel> provider) {
    this.provider = provider;
  }

  public static WaitlistRefundModelHolderProvider create(
      Provider<WaitlistRefundModel> provider) {
    return new WaitlistRefundModelHolderProvider(provider);
  }

  public static WaitlistRefundModel.WaitlistRefundModelHolder newInstance(
      WaitlistRefundModel waitlistRefundModel) {
    return new WaitlistRefundModel.WaitlistRefundModelHolder(waitlistRefundModel);
  }

  @Override
  public WaitlistRefundModel.WaitlistRefundModelHolder get() {
    return newInstance(provider.get());
  }
}
