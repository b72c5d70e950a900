package app.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.bazaarvoice.bvandroidsdk.q_2;

import reviewsdk.BazaarvoiceConfig;

public final class BazaarvoiceConfigProvider implements Factory<BazaarvoiceConfig> {
  private final Provider<q_2> sdkProvider;

  private BazaarvoiceConfigProvider(Provider<q_2> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  public static BazaarvoiceConfigProvider create(Provider<q_2> sdkProvider) {
    return new BazaarvoiceConfigProvider(sdkProvider);
  }

  /**
   * ApiModule.Sdk derives the config from the q_2 instance; the result passes through
   * NonNullChecker before it is returned.
   */
  public static BazaarvoiceConfig newInstance(q_2 sdk) {
    return Preconditions.checkNotNull(ApiModule.Sdk.provideBazaarvoiceConfig(sdk));
  }

  @Override
  public BazaarvoiceConfig get() {
    return newInstance(sdkProvider.get());
  }
}
