/*
 * Creates a ProductVideoApi from a Retrofit instance through the static
 * ApiModule.provideProductVideoApi, so no module instance is needed. get() resolves Retrofit on
 * every call, and newInstance throws a NullPointerException if the module returns null.
 */
package app.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.evtetra.v2.pdp.restapi.ProductVideoApi;

import retrofit2.Retrofit;

public final class ProductVideoApiProvider implements Factory<ProductVideoApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ProductVideoApiProvider(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ProductVideoApiProvider create(Provider<Retrofit> retrofitProvider) {
    return new ProductVideoApiProvider(retrofitProvider);
  }

  public static ProductVideoApi newInstance(Retrofit retrofit) {
    return Preconditions.checkNotNull(ApiModule.provideProductVideoApi(retrofit));
  }

  @Override
  public ProductVideoApi get() {
    return newInstance(retrofitProvider.get());
  }
}
