/*
 * Supplies new CheckoutState objects, which need no dependencies, from one lazily created factory
 * instance.
 */
package app.productdetail;

import dagger.internal.Factory;

public final class SingletonInstanceFactory implements Factory<CheckoutState> {
  public static SingletonInstanceFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CheckoutState newInstance() {
    return new CheckoutState();
  }

  @Override
  public CheckoutState get() {
    return newInstance();
  }

  /**
   * Initialized only on the first getInstance call.
   */
  private static final class InstanceHolder {
    static final SingletonInstanceFactory INSTANCE = new SingletonInstanceFactory();
  }
}
