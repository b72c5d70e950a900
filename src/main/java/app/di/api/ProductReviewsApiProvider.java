/*
 * Turns a ProductReviewsService into a ProductReviewsApi through the static
 * ApiModule.Sdk.provideProductReviewsApi. get() resolves the service, and newInstance throws a
 * NullPointerException when the module returns null; nothing is cached, so every get() calls the
 * module again.
 */
package app.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.evtetra.v2.reviews.api.ProductReviewsApi;

import reviewapi.ProductReviewsService;

public final class ProductReviewsApiProvider implements Factory<ProductReviewsApi> {
  private final Provider<ProductReviewsService> dependencyProvider;

  private ProductReviewsApiProvider(Provider<ProductReviewsService> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static ProductReviewsApiProvider create(
      Provider<ProductReviewsService> dependencyProvider) {
    return new ProductReviewsApiProvider(dependencyProvider);
  }

  public static ProductReviewsApi newInstance(ProductReviewsService dependency) {
    return Preconditions.checkNotNull(ApiModule.Sdk.provideProductReviewsApi(dependency));
  }

  @Override
  public ProductReviewsApi get() {
    return newInstance(dependencyProvider.get());
  }
}
