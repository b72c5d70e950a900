/*
 * Supplies FragmentHelper. getInstance shares one provider, created on first use through
 * SingletonHolder, while get() constructs a new FragmentHelper each time.
 */
package app.di.helper;

import dagger.internal.Factory;

public final class FragmentHelperProvider implements Factory<FragmentHelper> {
  public static FragmentHelperProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static FragmentHelper newInstance() {
    return new FragmentHelper();
  }

  @Override
  public FragmentHelper get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    static final FragmentHelperProvider INSTANCE = new FragmentHelperProvider();
  }
}
