/*
 * Supplies FeatureFlags.INSTANCE.secondFlag() as a Boolean; the flag is read again and autoboxed
 * on every get(), with no caching in between.
 */
package app.di.api;

import dagger.internal.Factory;

public final class SecondBooleanProvider implements Factory<Boolean> {
  public static SecondBooleanProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeatureFlags.INSTANCE.secondFlag();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  private static final class SingletonHolder {
    static final SecondBooleanProvider INSTANCE = new SecondBooleanProvider();
  }
}
