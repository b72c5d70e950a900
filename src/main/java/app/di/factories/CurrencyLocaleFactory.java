package app.di.factories;

import app.checkout3.CheckoutState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrencyLocaleFactory implements Factory<CheckoutState> {
  @Override
  public CheckoutState get() {
    return provide();
  }

  public static CurrencyLocaleFactory create() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Has no dependencies and is backed by ServiceModuleProviders.provideNoneState. The shared
   * factory instance comes from the lazy holder below.
   */
  public static CheckoutState provide() {
    return Preconditions.checkNotNullFromProvides(ServiceModuleProviders.provideNoneState());
  }

  private static final class SingletonHolder {
    static final CurrencyLocaleFactory INSTANCE = new CurrencyLocaleFactory();
  }
}
