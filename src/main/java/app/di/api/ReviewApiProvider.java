/*
 * Supplies a ReviewApi built by the static ApiModule.provideReviewApi from a ReviewService. get()
 * resolves the service on every call, and newInstance throws a NullPointerException on a null
 * module result; no instance is cached.
 */
package app.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.evtetra.productdetail.restapi.ReviewApi;

import reviewapi.ReviewService;

public final class ReviewApiProvider implements Factory<ReviewApi> {
  private final Provider<ReviewService> serviceProvider;

  private ReviewApiProvider(Provider<ReviewService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ReviewApiProvider create(Provider<ReviewService> serviceProvider) {
    return new ReviewApiProvider(serviceProvider);
  }

  public static ReviewApi newInstance(ReviewService service) {
    return Preconditions.checkNotNull(ApiModule.provideReviewApi(service));
  }

  @Override
  public ReviewApi get() {
    return newInstance(serviceProvider.get());
  }
}
