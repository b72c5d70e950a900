/*
 * Produces a ProductContentRepository around a ResultSource that maps RequestModel to
 * ResponseModel. get() resolves the source from its provider and builds a new repository on each
 * call.
 */
package app.productdetail;

import app.resultsource.ResultSource;

import app.responses.ResponseModel;

import app.requests.RequestModel;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CachedResultSource_Factory implements Factory<ProductContentRepository> {
  private final Provider<ResultSource<RequestModel, ResponseModel>> sourceProvider;

  private CachedResultSource_Factory(
      Provider<ResultSource<RequestModel, ResponseModel>> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static CachedResultSource_Factory create(
      Provider<ResultSource<RequestModel, ResponseModel>> sourceProvider) {
    return new CachedResultSource_Factory(sourceProvider);
  }

  /**
   * Builds from a source the caller has already resolved, bypassing the provider.
   */
  public static ProductContentRepository newInstance(
      ResultSource<RequestModel, ResponseModel> source) {
    return new ProductContentRepository(source);
  }

  @Override
  public ProductContentRepository get() {
    return newInstance(sourceProvider.get());
  }
}
