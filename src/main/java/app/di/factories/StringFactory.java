/*
 * Supplies the String returned by ModuleProviders.provideApiKey, asked for again on every get()
 * and checked non-null.
 */
package app.di.factories;

public final class StringFactory implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return provideString();
  }

  public static String provideString() {
    return dagger.internal.Preconditions.checkNotNull(ModuleProviders.provideApiKey());
  }
}
