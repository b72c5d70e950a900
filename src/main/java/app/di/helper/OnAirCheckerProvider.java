/*
 * Supplies OnAirChecker. getInstance shares one provider, created lazily through SingletonHolder,
 * while get() constructs a new OnAirChecker on each call.
 */
package app.di.helper;

import dagger.internal.Factory;

public final class OnAirCheckerProvider implements Factory<OnAirChecker> {
  public static OnAirCheckerProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static OnAirChecker newInstance() {
    return new OnAirChecker();
  }

  @Override
  public OnAirChecker get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    static final OnAirCheckerProvider INSTANCE = new OnAirCheckerProvider();
  }
}
