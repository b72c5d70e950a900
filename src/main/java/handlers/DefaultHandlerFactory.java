/*
 * Hands out a new DefaultHandler on every get() or newInstance() call. The factory holds no state,
 * so one shared instance from the holder class serves all callers.
 */
package handlers;

import dagger.internal.Factory;

public final class DefaultHandlerFactory implements Factory<DefaultHandler> {
  @Override
  public DefaultHandler get() {
    return newInstance();
  }

  public static DefaultHandlerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultHandler newInstance() {
    return new DefaultHandler();
  }

  private static final class InstanceHolder {
    private static final DefaultHandlerFactory INSTANCE = new DefaultHandlerFactory();
  }
}
