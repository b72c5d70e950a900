/*
 * Provides the SessionTracker returned by ModuleProviders.provideDefaultTracker, the constant
 * SessionTracker.DEFAULT, through one shared, stateless factory instance.
 */
package app.di.factories;

import app.session.SessionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartObservableFactory implements Factory<SessionTracker> {
  public static SessionTracker proxyProvideDefaultTracker() {
    return Preconditions.checkNotNullFromProvides(ModuleProviders.provideDefaultTracker());
  }

  public static CartObservableFactory create() {
    return SingletonHolder.INSTANCE;
  }

  @Override
  public SessionTracker get() {
    return proxyProvideDefaultTracker();
  }

  /**
   * The JVM initializes this holder once, on the first create(), so every create() returns the
   * same INSTANCE.
   */
  private static final class SingletonHolder {
    static final CartObservableFactory INSTANCE = new CartObservableFactory();
  }
}
