/*
 * Supplies ShippingContactWriter objects: getInstance returns one shared factory, and get and
 * create both build a fresh writer with its no-argument constructor on each call.
 */
package app.checkout.shipping;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class DefaultFactory implements Factory<ShippingContactWriter> {
  @Override
  public ShippingContactWriter get() {
    return create();
  }

  public static DefaultFactory getInstance() {
    return SingletonHolder.instance;
  }

  public static ShippingContactWriter create() {
    return new ShippingContactWriter();
  }

  private static final class SingletonHolder {
    static final DefaultFactory instance = new DefaultFactory();
  }
}
