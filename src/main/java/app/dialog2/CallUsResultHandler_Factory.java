/*
 * Builds CallUsResultHandler instances for injection. create() captures providers for the
 * DialogResultReader and the PhoneCaller, and each get() resolves both and passes them to
 * newInstance, which calls the constructor directly.
 */
package app.dialog2;

import com.evtetra.common.interfaces.PhoneCaller;

import app.http.DialogResultReader;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallUsResultHandler_Factory implements Factory<CallUsResultHandler> {
  private final Provider<DialogResultReader> resultReaderProvider;

  private final Provider<PhoneCaller> phoneCallerProvider;

  private CallUsResultHandler_Factory(Provider<DialogResultReader> resultReaderProvider,
      Provider<PhoneCaller> phoneCallerProvider) {
    this.resultReaderProvider = resultReaderProvider;
    this.phoneCallerProvider = phoneCallerProvider;
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory; nothing is resolved
   * until get() runs.
   */
  public static CallUsResultHandler_Factory create(
      Provider<DialogResultReader> resultReaderProvider, Provider<PhoneCaller> phoneCallerProvider) {
    return new CallUsResultHandler_Factory(resultReaderProvider, phoneCallerProvider);
  }

  public static CallUsResultHandler newInstance(DialogResultReader resultReader,
      PhoneCaller phoneCaller) {
    return new CallUsResultHandler(resultReader, phoneCaller);
  }

  /**
   * Keeps no instance, so each call yields a new handler. The reader is resolved before the caller
   * because Java evaluates arguments left to right.
   */
  @Override
  public CallUsResultHandler get() {
    return newInstance(resultReaderProvider.get(), phoneCallerProvider.get());
  }
}
