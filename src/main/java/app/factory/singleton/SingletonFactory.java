/*
 * Stateless factory for SingletonService. get() and newInstance() each build a new service, and
 * getInstance() returns one shared factory created lazily by Holder.
 */
package app.factory.singleton;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<SingletonService> {
  public static SingletonFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static SingletonService newInstance() {
    return new SingletonService();
  }

  @Override
  public SingletonService get() {
    return newInstance();
  }

  private static final class Holder {
    static final SingletonFactory INSTANCE = new SingletonFactory();
  }
}
