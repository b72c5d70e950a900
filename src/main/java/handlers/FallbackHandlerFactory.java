/*
 * Hands out a new FallbackHandler on every get() or newInstance() call. The stateless factory is a
 * single instance created lazily by its holder class.
 */
package handlers;

import dagger.internal.Factory;

public final class FallbackHandlerFactory implements Factory<FallbackHandler> {
  @Override
  public FallbackHandler get() {
    return newInstance();
  }

  public static FallbackHandlerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FallbackHandler newInstance() {
    return new FallbackHandler();
  }

  private static final class InstanceHolder {
    private static final FallbackHandlerFactory INSTANCE = new FallbackHandlerFactory();
  }
}
