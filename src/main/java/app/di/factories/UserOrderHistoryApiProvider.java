package app.di.factories;

import com.evtetra.restapi.UserOrderHistoryApi;
import br0.e_2;
import br0.i_2;
import br0.j_2;
import app.api.factory.UserOrderHistoryApiBuilder;

/**
 * Produces UserOrderHistoryApi from its builder through NetworkModule. Each get() resolves the
 * builder and requests the API again, so nothing is held between calls.
 */
public final class UserOrderHistoryApiProvider implements e_2<UserOrderHistoryApi> {
  private final j_2<UserOrderHistoryApiBuilder> clientProvider;

  private UserOrderHistoryApiProvider(
      j_2<UserOrderHistoryApiBuilder> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public UserOrderHistoryApi get() {
    return i_2.d(NetworkModule.provideUserOrderHistoryApi(clientProvider.get()));
  }

  public static UserOrderHistoryApiProvider create(
      j_2<UserOrderHistoryApiBuilder> clientProvider) {
    return new UserOrderHistoryApiProvider(clientProvider);
  }

  /** Proxies {@link NetworkModule#provideUserOrderHistoryApi(UserOrderHistoryApiBuilder)}. */
  public static UserOrderHistoryApi proxyProvideUserOrderHistoryApi(
      UserOrderHistoryApiBuilder clientProvider) {
    return i_2.d(NetworkModule.provideUserOrderHistoryApi(clientProvider));
  }
}
