package app.dialog2;

import br0.e_2;
import br0.j_2;

import com.evtetra.common.interfaces.PhoneCaller;

import app.http.DialogResultReader;

/**
 * Builds a new CallUsResultHandler on every get(); nothing is cached in this class.
 */
public final class CallUsResultHandler_Factory implements e_2<CallUsResultHandler> {
  private final j_2<DialogResultReader> resultReaderProvider;

  private final j_2<PhoneCaller> phoneCallerProvider;

  private CallUsResultHandler_Factory(j_2<DialogResultReader> resultReaderProvider,
      j_2<PhoneCaller> phoneCallerProvider) {
    this.resultReaderProvider = resultReaderProvider;
    this.phoneCallerProvider = phoneCallerProvider;
  }

  public static CallUsResultHandler_Factory create(
      j_2<DialogResultReader> resultReaderProvider, j_2<PhoneCaller> phoneCallerProvider) {
    return new CallUsResultHandler_Factory(resultReaderProvider, phoneCallerProvider);
  }

  /**
   * Builds the handler straight from dependencies that are already resolved, without using the
   * held fields.
   */
  public static CallUsResultHandler newInstance(DialogResultReader resultReader,
      PhoneCaller phoneCaller) {
    return new CallUsResultHandler(resultReader, phoneCaller);
  }

  @Override
  public CallUsResultHandler get() {
    // Each field's get() is called once per call, in constructor-parameter order.
    return newInstance(resultReaderProvider.get(), phoneCallerProvider.get());
  }
}
