/*
 * Supplies the AddressState from ServiceModuleProviders.provideEmptyState, taking no inputs.
 * create() hands out the single SingletonHolder instance, created when first needed. provide()
 * throws NullPointerException on a null result.
 */
package app.di.factories;

import address.AddressState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultLocaleFactory implements Factory<AddressState> {
  @Override
  public AddressState get() {
    return provide();
  }

  public static DefaultLocaleFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static AddressState provide() {
    return Preconditions.checkNotNullFromProvides(ServiceModuleProviders.provideEmptyState());
  }

  private static final class SingletonHolder {
    static final DefaultLocaleFactory INSTANCE = new DefaultLocaleFactory();
  }
}
