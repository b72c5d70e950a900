package web.nativehandler;

import br0.e_2;
import br0.i_2;
import br0.j_2;

import dateformat.DateFormatter;
import dateformat.DefaultDateFormatter;

/**
 * The module is fixed when the factory is created. Only the DefaultDateFormatter is fetched again
 * on each get().
 */
public final class DateFormatterFactory implements e_2<DateFormatter> {
  private final DateFormats module;

  private final j_2<DefaultDateFormatter> formatterProvider;

  private DateFormatterFactory(DateFormats module, j_2<DefaultDateFormatter> formatterProvider) {
    this.module = module;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public DateFormatter get() {
    return provideDateFormatter(module, formatterProvider.get());
  }

  public static DateFormatterFactory create(DateFormats module, j_2<DefaultDateFormatter> formatterProvider) {
    return new DateFormatterFactory(module, formatterProvider);
  }

  /**
   * Takes the module explicitly because its provideDateFormatter is an instance method.
   */
  public static DateFormatter provideDateFormatter(DateFormats instance, DefaultDateFormatter formatter) {
    return i_2.d(instance.provideDateFormatter(formatter));
  }
}
