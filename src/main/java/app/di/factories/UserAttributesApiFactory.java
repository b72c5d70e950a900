/*
 * Supplies a UserAttributesApi by handing a UserAttributesApiBuilder to
 * NetworkModule.provideUserAttributesApi. The builder is taken from its provider only when get()
 * runs, and every call reaches the module method again, since this class stores no API object.
 */
package app.di.factories;

import app.api.factory.UserAttributesApiBuilder;

public final class UserAttributesApiFactory implements dagger.internal.Factory<com.evtetra.restapi.UserAttributesApi> {
  private final dagger.internal.Provider<UserAttributesApiBuilder> retrofitProvider;

  private UserAttributesApiFactory(dagger.internal.Provider<UserAttributesApiBuilder> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static UserAttributesApiFactory create(
      dagger.internal.Provider<UserAttributesApiBuilder> retrofitProvider) {
    return new UserAttributesApiFactory(retrofitProvider);
  }

  public static com.evtetra.restapi.UserAttributesApi provideUserAttributesApi(
      UserAttributesApiBuilder retrofit) {
    // A null from the module makes checkNotNull throw NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(NetworkModule.provideUserAttributesApi(retrofit));
  }

  @Override
  public com.evtetra.restapi.UserAttributesApi get() {
    return provideUserAttributesApi(retrofitProvider.get());
  }
}
