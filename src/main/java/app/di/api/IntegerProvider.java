/*
 * Supplies AppConfigValues.INSTANCE.intValue() as an Integer, read again on every get();
 * autoboxing reuses cached Integer objects for values from -128 to 127.
 */
package app.di.api;

import dagger.internal.Factory;

public final class IntegerProvider implements Factory<Integer> {
  public static IntegerProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static int provide() {
    return AppConfigValues.INSTANCE.intValue();
  }

  @Override
  public Integer get() {
    return provide();
  }

  private static final class SingletonHolder {
    static final IntegerProvider INSTANCE = new IntegerProvider();
  }
}
