/*
 * Builds a BazaarvoiceConfig from a BVSDK instance by calling the static
 * ApiModule.Sdk.provideBazaarvoiceConfig. get() pulls a BVSDK from the injected provider, then
 * newInstance calls the module and throws a NullPointerException if the module returns null.
 */
package app.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.bazaarvoice.bvandroidsdk.BVSDK;

import reviewsdk.BazaarvoiceConfig;

public final class BazaarvoiceConfigProvider implements Factory<BazaarvoiceConfig> {
  private final Provider<BVSDK> sdkProvider;

  private BazaarvoiceConfigProvider(Provider<BVSDK> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  public static BazaarvoiceConfigProvider create(Provider<BVSDK> sdkProvider) {
    return new BazaarvoiceConfigProvider(sdkProvider);
  }

  /**
   * ApiModule.Sdk derives the config from the BVSDK instance; the result passes through
   * NonNullChecker before it is returned.
   */
  public static BazaarvoiceConfig newInstance(BVSDK sdk) {
    return Preconditions.checkNotNull(ApiModule.Sdk.provideBazaarvoiceConfig(sdk));
  }

  /**
   * Nothing is cached here, so every call fetches a BVSDK again and asks the module again.
   */
  @Override
  public BazaarvoiceConfig get() {
    return newInstance(sdkProvider.get());
  }
}
