package app.di.factories;

import com.evtetra.restapi.UserNicknameApi;
import br0.e_2;
import br0.i_2;
import br0.j_2;
import app.api.factory.UserNicknameApiBuilder;

/**
 * Produces UserNicknameApi from its builder through NetworkModule. The builder is resolved, and
 * the API requested again, on each get(), so this class caches nothing.
 */
public final class UserNicknameApiProvider implements e_2<UserNicknameApi> {
  private final j_2<UserNicknameApiBuilder> clientProvider;

  private UserNicknameApiProvider(j_2<UserNicknameApiBuilder> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public UserNicknameApi get() {
    return i_2.d(NetworkModule.provideUserNicknameApi(clientProvider.get()));
  }

  public static UserNicknameApiProvider create(
      j_2<UserNicknameApiBuilder> clientProvider) {
    return new UserNicknameApiProvider(clientProvider);
  }

  /** Proxies {@link NetworkModule#provideUserNicknameApi(UserNicknameApiBuilder)}. */
  public static UserNicknameApi proxyProvideUserNicknameApi(
      UserNicknameApiBuilder clientProvider) {
    return i_2.d(NetworkModule.provideUserNicknameApi(clientProvider));
  }
}
