/*
 * Supplies IntentFactory. getInstance shares one provider, created lazily through SingletonHolder,
 * while get() constructs a new IntentFactory on each call.
 */
package app.di.helper;

import dagger.internal.Factory;

public final class IntentFactoryProvider implements Factory<IntentFactory> {
  public static IntentFactoryProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static IntentFactory newInstance() {
    return new IntentFactory();
  }

  @Override
  public IntentFactory get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    static final IntentFactoryProvider INSTANCE = new IntentFactoryProvider();
  }
}
