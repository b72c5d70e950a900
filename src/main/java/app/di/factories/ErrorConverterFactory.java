package app.di.factories;

import br0.e_2;
import br0.i_2;
import com.evtetra.common.utils.converters.Converter;
import app.providers.ExceptionMapper;

/**
 * Only the static proxy is declared here. The caller passes an ExceptionMapper that is already
 * resolved.
 */
public final class ErrorConverterFactory implements e_2<Converter<Exception, Exception>> {
  /** Proxies {@link FragmentViewModelModule.Companion#errorConverter(ExceptionMapper)}. */
  public static Converter<Exception, Exception> proxyErrorConverter(ExceptionMapper exceptionMapper) {
    return i_2.d(FragmentViewModelModule.Companion.errorConverter(exceptionMapper));
  }
}
