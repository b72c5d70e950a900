package app.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bazaarvoice.bvandroidsdk.BVSDK;

public final class BazaarvoiceSdkProvider implements Factory<BVSDK> {
  public static BazaarvoiceSdkProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Holds no state; every provide calls ApiModule.Sdk again and passes the BVSDK result through
   * NonNullChecker.
   */
  public static BVSDK provide() {
    return Preconditions.checkNotNull(ApiModule.Sdk.provideBazaarvoiceSdk());
  }

  @Override
  public BVSDK get() {
    return provide();
  }

  private static final class SingletonHolder {
    static final BazaarvoiceSdkProvider INSTANCE = new BazaarvoiceSdkProvider();
  }
}
