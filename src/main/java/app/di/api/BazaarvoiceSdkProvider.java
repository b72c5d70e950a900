package app.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bazaarvoice.bvandroidsdk.q_2;

public final class BazaarvoiceSdkProvider implements Factory<q_2> {
  public static BazaarvoiceSdkProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Holds no state; every provide calls ApiModule.Sdk again and passes the q_2 result through
   * NonNullChecker.
   */
  public static q_2 provide() {
    return Preconditions.checkNotNull(ApiModule.Sdk.provideBazaarvoiceSdk());
  }

  @Override
  public q_2 get() {
    return provide();
  }

  private static final class SingletonHolder {
    static final BazaarvoiceSdkProvider INSTANCE = new BazaarvoiceSdkProvider();
  }
}
