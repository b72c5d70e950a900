package app.di.factories;

import app.checkout3.CheckoutState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegionLocaleFactory implements Factory<CheckoutState> {
  @Override
  public CheckoutState get() {
    return provide();
  }

  public static RegionLocaleFactory create() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Returns ServiceModuleProviders.provideDefaultState with no inputs. The shared factory comes
   * from the lazy holder, and a null result throws.
   */
  public static CheckoutState provide() {
    return Preconditions.checkNotNullFromProvides(ServiceModuleProviders.provideDefaultState());
  }

  private static final class SingletonHolder {
    static final RegionLocaleFactory INSTANCE = new RegionLocaleFactory();
  }
}
