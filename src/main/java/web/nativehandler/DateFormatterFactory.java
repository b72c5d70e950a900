/*
 * Produces a DateFormatter by asking a DateFormats instance to adapt a DefaultDateFormatter. get()
 * fetches the formatter from its provider, calls provideDateFormatter on the stored module and
 * throws if the result is null. The inputs behind a provider are fetched on each call, but the
 * module object is fixed at construction and reused every time.
 */
package web.nativehandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dateformat.DateFormatter;
import dateformat.DefaultDateFormatter;

public final class DateFormatterFactory implements Factory<DateFormatter> {
  /**
   * Stored directly rather than behind a Provider. A null module makes get() throw
   * NullPointerException at the method call.
   */
  private final DateFormats module;

  private final Provider<DefaultDateFormatter> formatterProvider;

  private DateFormatterFactory(DateFormats module, Provider<DefaultDateFormatter> formatterProvider) {
    this.module = module;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public DateFormatter get() {
    return provideDateFormatter(module, formatterProvider.get());
  }

  public static DateFormatterFactory create(DateFormats module, Provider<DefaultDateFormatter> formatterProvider) {
    return new DateFormatterFactory(module, formatterProvider);
  }

  /**
   * Static form taking the module explicitly. Its null check guards only the returned formatter.
   */
  public static DateFormatter provideDateFormatter(DateFormats instance, DefaultDateFormatter formatter) {
    return Preconditions.checkNotNullFromProvides(instance.provideDateFormatter(formatter));
  }
}
