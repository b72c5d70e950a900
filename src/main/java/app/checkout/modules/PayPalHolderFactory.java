/*
 * Wraps a PayPalButtonScreen from the provider in a new PayPalButtonHolder on each get call;
 * newInstance does the wrapping for a screen already in hand.
 */
package app.checkout.modules;

import app.checkout.modules.PayPalButtonScreen.PayPalButtonHolder;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PayPalHolderFactory implements Factory<PayPalButtonHolder> {
  private final Provider<PayPalButtonScreen> provider;

  private PayPalHolderFactory(Provider<PayPalButtonScreen> provider) {
    this.provider = provider;
  }

  @Override
  public PayPalButtonHolder get() {
    return newInstance(provider.get());
  }

  /**
   * Stores the provider without calling it.
   */
  public static PayPalHolderFactory create(Provider<PayPalButtonScreen> provider) {
    return new PayPalHolderFactory(provider);
  }

  public static PayPalButtonHolder newInstance(PayPalButtonScreen screen) {
    return new PayPalButtonHolder(screen);
  }
}
