/*
 * Supplies the AddressState returned by ServiceModuleProviders.provideNoneState, with no
 * dependencies. create() always returns the one instance in SingletonHolder, which the JVM builds
 * once, when that class is first used.
 */
package app.di.factories;

import address.AddressState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrencyLocaleFactory implements Factory<AddressState> {
  @Override
  public AddressState get() {
    return provide();
  }

  public static CurrencyLocaleFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static AddressState provide() {
    return Preconditions.checkNotNullFromProvides(ServiceModuleProviders.provideNoneState());
  }

  private static final class SingletonHolder {
    static final CurrencyLocaleFactory INSTANCE = new CurrencyLocaleFactory();
  }
}
