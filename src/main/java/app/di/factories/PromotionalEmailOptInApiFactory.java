/*
 * Supplies the PromotionalEmailOptInApi: get() resolves a PromotionalEmailOptInApiProvider and
 * passes it to NetworkModule.providePromotionalEmailOptInApi, rejecting a null result. Nothing is
 * cached, so each get() resolves the input and calls NetworkModule again.
 */
package app.di.factories;

import app.api.factory.PromotionalEmailOptInApiProvider;

import com.evtetra.restapi.PromotionalEmailOptInApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PromotionalEmailOptInApiFactory implements Factory<PromotionalEmailOptInApi> {
  private final Provider<PromotionalEmailOptInApiProvider> apiProvider;

  private PromotionalEmailOptInApiFactory(
      Provider<PromotionalEmailOptInApiProvider> apiProvider
  ) {
    this.apiProvider = apiProvider;
  }

  public static PromotionalEmailOptInApiFactory create(
      Provider<PromotionalEmailOptInApiProvider> apiProvider) {
    return new PromotionalEmailOptInApiFactory(apiProvider);
  }

  public static PromotionalEmailOptInApi proxyProvidePromotionalEmailOptInApi(
      PromotionalEmailOptInApiProvider apiProvider) {
    // Throws NullPointerException instead of returning null when NetworkModule yields no API.
    return Preconditions.checkNotNullFromProvides(NetworkModule.providePromotionalEmailOptInApi(apiProvider));
  }

  @Override
  public PromotionalEmailOptInApi get() {
    return proxyProvidePromotionalEmailOptInApi(apiProvider.get());
  }
}
