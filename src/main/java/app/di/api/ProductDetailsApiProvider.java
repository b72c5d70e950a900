/*
 * Supplies a ProductDetailsApi created by the static ApiModule.provideProductDetailsApi from a
 * ProductDetailsDependency. get() resolves the dependency on every call, and newInstance throws a
 * NullPointerException if the module returns null. No module instance is held because the module
 * method is static.
 */
package app.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.evtetra.network.productdetail.ProductDetailsApi;

import productdetails.ProductDetailsDependency;

public final class ProductDetailsApiProvider implements Factory<ProductDetailsApi> {
  private final Provider<ProductDetailsDependency> dependencyProvider;

  private ProductDetailsApiProvider(Provider<ProductDetailsDependency> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static ProductDetailsApiProvider create(
      Provider<ProductDetailsDependency> dependencyProvider) {
    return new ProductDetailsApiProvider(dependencyProvider);
  }

  public static ProductDetailsApi newInstance(ProductDetailsDependency dependency) {
    return Preconditions.checkNotNull(ApiModule.provideProductDetailsApi(dependency));
  }

  @Override
  public ProductDetailsApi get() {
    return newInstance(dependencyProvider.get());
  }
}
