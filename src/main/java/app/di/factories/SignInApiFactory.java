/*
 * Supplies a SignInApi from NetworkModule.provideSignInApi, which takes a SignInApiBuilder
 * together with an AnalyticsApiDecorator. The shipping, financing and user-attribute API factories
 * pass only a builder, but this one also supplies the decorator. Both providers are read on each
 * get(), builder first.
 */
package app.di.factories;

import app.api.factory.SignInApiBuilder;

import com.evtetra.internals.apidecorators.analytics.AnalyticsApiDecorator;
import com.evtetra.restapi.SignInApi;

public final class SignInApiFactory implements dagger.internal.Factory<SignInApi> {
  private final dagger.internal.Provider<SignInApiBuilder> retrofitProvider;

  private final dagger.internal.Provider<AnalyticsApiDecorator> analyticsProvider;

  private SignInApiFactory(dagger.internal.Provider<SignInApiBuilder> retrofitProvider,
      dagger.internal.Provider<AnalyticsApiDecorator> analyticsProvider) {
    this.retrofitProvider = retrofitProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SignInApiFactory create(dagger.internal.Provider<SignInApiBuilder> retrofitProvider,
      dagger.internal.Provider<AnalyticsApiDecorator> analyticsProvider) {
    return new SignInApiFactory(retrofitProvider, analyticsProvider);
  }

  public static SignInApi provideSignInApi(SignInApiBuilder retrofit,
      AnalyticsApiDecorator analytics) {
    // checkNotNull throws NullPointerException if no SignInApi comes back, so callers never handle
    // null.
    return dagger.internal.Preconditions.checkNotNull(NetworkModule.provideSignInApi(retrofit, analytics));
  }

  @Override
  public SignInApi get() {
    return provideSignInApi(retrofitProvider.get(), analyticsProvider.get());
  }
}
