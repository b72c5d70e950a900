/*
 * Supplies a java.util.Locale from StorageModule.provideLocale, given an Android Context. The
 * Context is read from its provider on each get(), and the module method is called again each
 * time, so this class keeps no Locale of its own.
 */
package app.di.factories;

public final class LocaleFactory implements dagger.internal.Factory<java.util.Locale> {
  private final dagger.internal.Provider<android.content.Context> contextProvider;

  private LocaleFactory(dagger.internal.Provider<android.content.Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocaleFactory create(dagger.internal.Provider<android.content.Context> contextProvider) {
    return new LocaleFactory(contextProvider);
  }

  public static java.util.Locale provideLocale(android.content.Context context) {
    return dagger.internal.Preconditions.checkNotNull(StorageModule.provideLocale(context));
  }

  @Override
  public java.util.Locale get() {
    return provideLocale(contextProvider.get());
  }
}
