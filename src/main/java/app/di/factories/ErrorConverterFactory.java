/*
 * Wraps FragmentViewModelModule.Companion.bindExceptionConverter as a Dagger Factory of
 * Converter<Exception, Exception>. Because get() delegates to proxyErrorConverter, the module call
 * and its null check live in one place, and both routes throw NullPointerException if the module
 * returns null.
 */
package app.di.factories;

import com.evtetra.common.utils.converters.Converter;
import app.providers.ExceptionMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * get() resolves the ExceptionMapper on every call; the static proxy takes one that is already
 * resolved.
 */
public final class ErrorConverterFactory implements Factory<Converter<Exception, Exception>> {
  private final Provider<ExceptionMapper> exceptionMapperProvider;

  private ErrorConverterFactory(Provider<ExceptionMapper> exceptionMapperProvider) {
    this.exceptionMapperProvider = exceptionMapperProvider;
  }

  /**
   * The only way to build an instance, since the constructor is private.
   */
  public static ErrorConverterFactory create(Provider<ExceptionMapper> exceptionMapperProvider) {
    return new ErrorConverterFactory(exceptionMapperProvider);
  }

  @Override
  public Converter<Exception, Exception> get() {
    return proxyErrorConverter(exceptionMapperProvider.get());
  }

  /** Proxies {@link FragmentViewModelModule.Companion#bindExceptionConverter(ExceptionMapper)}. */
  public static Converter<Exception, Exception> proxyErrorConverter(ExceptionMapper exceptionMapper) {
    return Preconditions.checkNotNullFromProvides(FragmentViewModelModule.Companion.bindExceptionConverter(exceptionMapper));
  }
}
