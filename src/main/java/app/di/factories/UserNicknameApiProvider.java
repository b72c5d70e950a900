/*
 * Supplies UserNicknameApi from NetworkModule.provideUserNicknameApi. get() resolves the
 * UserNicknameApiBuilder on each call and asks the module for the API, and the static proxy takes
 * a builder already resolved. A null result raises NullPointerException.
 */
package app.di.factories;

import com.evtetra.restapi.UserNicknameApi;
import app.api.factory.UserNicknameApiBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserNicknameApiProvider implements Factory<UserNicknameApi> {
  /**
   * Holds a builder provider despite its name; the proxy parameter of the same name is a plain
   * builder.
   */
  private final Provider<UserNicknameApiBuilder> clientProvider;

  private UserNicknameApiProvider(Provider<UserNicknameApiBuilder> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public UserNicknameApi get() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideUserNicknameApi(clientProvider.get()));
  }

  public static UserNicknameApiProvider create(
      Provider<UserNicknameApiBuilder> clientProvider) {
    return new UserNicknameApiProvider(clientProvider);
  }

  /** Proxies {@link NetworkModule#provideUserNicknameApi(UserNicknameApiBuilder)}. */
  public static UserNicknameApi proxyProvideUserNicknameApi(
      UserNicknameApiBuilder clientProvider) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideUserNicknameApi(clientProvider));
  }
}
