/*
 * Supplies the AddressState from ServiceModuleProviders.provideDefaultState, needing no inputs.
 * create() returns the single SingletonHolder instance, built the first time that holder class is
 * used.
 */
package app.di.factories;

import address.AddressState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegionLocaleFactory implements Factory<AddressState> {
  @Override
  public AddressState get() {
    return provide();
  }

  public static RegionLocaleFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static AddressState provide() {
    return Preconditions.checkNotNullFromProvides(ServiceModuleProviders.provideDefaultState());
  }

  private static final class SingletonHolder {
    static final RegionLocaleFactory INSTANCE = new RegionLocaleFactory();
  }
}
