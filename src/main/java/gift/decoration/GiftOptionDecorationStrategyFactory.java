/*
 * Returns a new GiftOptionDecorationStrategy on every get() call. The factory itself is a single
 * shared instance held by a lazily initialized nested class.
 */
package gift.decoration;

import dagger.internal.Factory;

public final class GiftOptionDecorationStrategyFactory implements Factory<GiftOptionDecorationStrategy> {
  @Override
  public GiftOptionDecorationStrategy get() {
    return newInstance();
  }

  public static GiftOptionDecorationStrategyFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static path for callers that need a strategy without going through the factory. It also
   * creates a new object on each call.
   */
  public static GiftOptionDecorationStrategy newInstance() {
    return new GiftOptionDecorationStrategy();
  }

  private static final class InstanceHolder {
    private static final GiftOptionDecorationStrategyFactory INSTANCE = new GiftOptionDecorationStrategyFactory();
  }
}
