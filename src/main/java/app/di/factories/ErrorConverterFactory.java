package app.di.factories;

import com.evtetra.common.utils.converters.Converter;
import app.providers.ExceptionMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Only the static proxy is declared here. The caller passes an ExceptionMapper that is already
 * resolved.
 */
public final class ErrorConverterFactory implements Factory<Converter<Exception, Exception>> {
  /** Proxies {@link FragmentViewModelModule.Companion#errorConverter(ExceptionMapper)}. */
  public static Converter<Exception, Exception> proxyErrorConverter(ExceptionMapper exceptionMapper) {
    return Preconditions.checkNotNullFromProvides(FragmentViewModelModule.Companion.errorConverter(exceptionMapper));
  }
}
