package app.di.factories;

import app.api.factory.UserAttributesApiBuilder;

/**
 * Supplies UserAttributesApi from NetworkModule. The builder provider is held and queried only
 * inside get().
 */
public final class UserAttributesApiFactory implements injection.Factory<com.evtetra.restapi.UserAttributesApi> {
  private final injection.Provider<UserAttributesApiBuilder> retrofitProvider;

  private UserAttributesApiFactory(injection.Provider<UserAttributesApiBuilder> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static UserAttributesApiFactory create(
      injection.Provider<UserAttributesApiBuilder> retrofitProvider) {
    return new UserAttributesApiFactory(retrofitProvider);
  }

  public static com.evtetra.restapi.UserAttributesApi provideUserAttributesApi(
      UserAttributesApiBuilder retrofit) {
    return injection.NonNullChecker.checkNotNull(NetworkModule.provideUserAttributesApi(retrofit));
  }

  @Override
  public com.evtetra.restapi.UserAttributesApi get() {
    // Each call reaches NetworkModule again, and no instance is kept here.
    return provideUserAttributesApi(retrofitProvider.get());
  }
}
