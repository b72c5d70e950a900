/*
 * Supplies FeatureFlags.INSTANCE.firstFlag() as a Boolean; the flag is read again and autoboxed on
 * every get(), and nothing is cached in between.
 */
package app.di.api;

import dagger.internal.Factory;

public final class FirstBooleanProvider implements Factory<Boolean> {
  public static FirstBooleanProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeatureFlags.INSTANCE.firstFlag();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  private static final class SingletonHolder {
    static final FirstBooleanProvider INSTANCE = new FirstBooleanProvider();
  }
}
