/*
 * Supplies a String from AppConfigValues.INSTANCE.altStringValue() on every get(), with no
 * caching; a null value makes Preconditions.checkNotNull throw a NullPointerException.
 */
package app.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AltStringProvider implements Factory<String> {
  public static AltStringProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNull(AppConfigValues.INSTANCE.altStringValue());
  }

  @Override
  public String get() {
    return provide();
  }

  private static final class SingletonHolder {
    static final AltStringProvider INSTANCE = new AltStringProvider();
  }
}
