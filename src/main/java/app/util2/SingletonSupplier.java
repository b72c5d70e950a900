/*
 * Supplies ErrorReporter objects for Dagger through one shared factory instance, but every get()
 * or create() call builds a new ErrorReporter.
 */
package app.util2;

public final class SingletonSupplier implements dagger.internal.Factory<ErrorReporter> {

  public static SingletonSupplier getInstance() {
    return SingletonSupplier.SingletonHolder.INSTANCE;
  }

  public static ErrorReporter create() {
    return new ErrorReporter();
  }

  @Override
  public ErrorReporter get() {
    return create();
  }

  private static final class SingletonHolder {
    static final SingletonSupplier INSTANCE = new SingletonSupplier();
  }
}
