/*
 * Supplies UserOrderHistoryApi from NetworkModule.provideUserOrderHistoryApi. get() resolves the
 * UserOrderHistoryApiBuilder on each call and hands it to the module, and the static proxy takes a
 * builder already resolved. A null module result raises NullPointerException.
 */
package app.di.factories;

import com.evtetra.restapi.UserOrderHistoryApi;
import app.api.factory.UserOrderHistoryApiBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserOrderHistoryApiProvider implements Factory<UserOrderHistoryApi> {
  /**
   * Holds a builder provider despite its name; the proxy parameter of the same name is a plain
   * resolved builder.
   */
  private final Provider<UserOrderHistoryApiBuilder> clientProvider;

  private UserOrderHistoryApiProvider(
      Provider<UserOrderHistoryApiBuilder> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public UserOrderHistoryApi get() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideUserOrderHistoryApi(clientProvider.get()));
  }

  public static UserOrderHistoryApiProvider create(
      Provider<UserOrderHistoryApiBuilder> clientProvider) {
    return new UserOrderHistoryApiProvider(clientProvider);
  }

  /** Proxies {@link NetworkModule#provideUserOrderHistoryApi(UserOrderHistoryApiBuilder)}. */
  public static UserOrderHistoryApi proxyProvideUserOrderHistoryApi(
      UserOrderHistoryApiBuilder clientProvider) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideUserOrderHistoryApi(clientProvider));
  }
}
