/*
 * Stateless factory whose get and static provide both return
 * ComposeProductDetailModule.Companion.provideApiService and reject a null result.
 */
package di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiService;

public final class ApiServiceProvider implements Factory<ApiService> {
  @Override
  public ApiService get() {
    return provide();
  }

  public static ApiServiceProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiService provide() {
    return Preconditions.checkNotNullFromProvides(ComposeProductDetailModule.Companion.provideApiService());
  }

  /**
   * Created once, when getInstance first loads this holder; all calls share it.
   */
  private static final class InstanceHolder {
    static final ApiServiceProvider INSTANCE = new ApiServiceProvider();
  }
}
