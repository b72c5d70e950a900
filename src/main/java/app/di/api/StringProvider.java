/*
 * Supplies a String from AppConfigValues.INSTANCE.stringValue() on every get(), with no caching;
 * Preconditions.checkNotNull throws a NullPointerException if the value is null.
 */
package app.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringProvider implements Factory<String> {
  public static StringProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNull(AppConfigValues.INSTANCE.stringValue());
  }

  @Override
  public String get() {
    return provide();
  }

  private static final class SingletonHolder {
    static final StringProvider INSTANCE = new StringProvider();
  }
}
