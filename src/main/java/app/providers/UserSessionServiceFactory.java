/*
 * Factory for UserSessionService that stores two Providers. On each get() it resolves the
 * converter and then the helper and passes both to newInstance, which calls the service
 * constructor. Nothing is cached, so every get() builds a new service.
 */
package app.providers;

import com.evtetra.common.utils.converters.Converter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.forgerock.android.auth.t2_2;

public final class UserSessionServiceFactory implements Factory<UserSessionService> {
  private final Provider<Converter<t2_2, SignInRawResponse>> converterProvider;

  private final Provider<UserSessionHelper> helperProvider;

  private UserSessionServiceFactory(Provider<Converter<t2_2, SignInRawResponse>> converterProvider,
      Provider<UserSessionHelper> helperProvider) {
    this.converterProvider = converterProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public UserSessionService get() {
    return newInstance(converterProvider.get(), helperProvider.get());
  }

  /**
   * Wraps the Providers without calling them; because the constructor is private, this is the only
   * way to obtain a factory.
   */
  public static UserSessionServiceFactory create(
      Provider<Converter<t2_2, SignInRawResponse>> converterProvider,
      Provider<UserSessionHelper> helperProvider) {
    return new UserSessionServiceFactory(converterProvider, helperProvider);
  }

  public static UserSessionService newInstance(Converter<t2_2, SignInRawResponse> converter,
      UserSessionHelper helper) {
    return new UserSessionService(converter, helper);
  }
}
