/*
 * Turns a ProfanityApiProvider into the ProfanityApi. get() reads the provider binding, and
 * provide() passes it to NetworkModule.provideProfanityApi, throwing NullPointerException on a
 * null result. create() is the only way to construct it.
 */
package app.di.factories;

import com.evtetra.restapi.ProfanityApi;

import app.api.factory.ProfanityApiProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfanityApiFactory implements Factory<ProfanityApi> {
  private final Provider<ProfanityApiProvider> provider;

  private ProfanityApiFactory(Provider<ProfanityApiProvider> provider) {
    this.provider = provider;
  }

  @Override
  public ProfanityApi get() {
    return provide(provider.get());
  }

  public static ProfanityApiFactory create(Provider<ProfanityApiProvider> provider) {
    return new ProfanityApiFactory(provider);
  }

  public static ProfanityApi provide(ProfanityApiProvider provider) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideProfanityApi(provider));
  }
}
