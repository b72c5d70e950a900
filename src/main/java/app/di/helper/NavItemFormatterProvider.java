/*
 * Supplies NavItemFormatter. getInstance shares one provider, created lazily through
 * SingletonHolder, while get() constructs a new NavItemFormatter each time.
 */
package app.di.helper;

import dagger.internal.Factory;

public final class NavItemFormatterProvider implements Factory<NavItemFormatter> {
  public static NavItemFormatterProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static NavItemFormatter newInstance() {
    return new NavItemFormatter();
  }

  @Override
  public NavItemFormatter get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    static final NavItemFormatterProvider INSTANCE = new NavItemFormatterProvider();
  }
}
