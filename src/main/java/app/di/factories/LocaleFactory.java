package app.di.factories;

/**
 * Supplies a Locale through StorageModule.provideLocale from a Context. The Context is obtained on
 * each get(), and no Locale is cached here.
 */
public final class LocaleFactory implements injection.Factory<java.util.Locale> {
  private final injection.Provider<android.content.Context> contextProvider;

  private LocaleFactory(injection.Provider<android.content.Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocaleFactory create(injection.Provider<android.content.Context> contextProvider) {
    return new LocaleFactory(contextProvider);
  }

  public static java.util.Locale provideLocale(android.content.Context context) {
    return injection.NonNullChecker.checkNotNull(StorageModule.provideLocale(context));
  }

  @Override
  public java.util.Locale get() {
    return provideLocale(contextProvider.get());
  }
}
