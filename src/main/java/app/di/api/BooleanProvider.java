/*
 * Supplies AppConfigValues.INSTANCE.booleanValue() as a Boolean; get() autoboxes the primitive
 * from provide(), so no null check is needed.
 */
package app.di.api;

import dagger.internal.Factory;

public final class BooleanProvider implements Factory<Boolean> {
  public static BooleanProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppConfigValues.INSTANCE.booleanValue();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  private static final class SingletonHolder {
    static final BooleanProvider INSTANCE = new BooleanProvider();
  }
}
