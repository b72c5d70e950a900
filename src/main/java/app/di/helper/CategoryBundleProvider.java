/*
 * Supplies CategoryBundleFactory. getInstance returns one provider, created on first use through
 * SingletonHolder, but get() constructs a new CategoryBundleFactory on every call.
 */
package app.di.helper;

import dagger.internal.Factory;

public final class CategoryBundleProvider implements Factory<CategoryBundleFactory> {
  public static CategoryBundleProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static CategoryBundleFactory newInstance() {
    return new CategoryBundleFactory();
  }

  @Override
  public CategoryBundleFactory get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    static final CategoryBundleProvider INSTANCE = new CategoryBundleProvider();
  }
}
