package app.productdetail;

import br0.e_2;
import br0.j_2;

import app.resultsource.ResultSource;

import app.responses.ResponseModel;

import app.requests.RequestModel;

/**
 * get() returns a new ProductContentRepository on each call. The source must keep RequestModel and
 * ResponseModel as its type arguments to match that constructor.
 */
public final class CachedResultSource_Factory implements e_2<ProductContentRepository> {
  private final j_2<ResultSource<RequestModel, ResponseModel>> sourceProvider;

  private CachedResultSource_Factory(
      j_2<ResultSource<RequestModel, ResponseModel>> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static CachedResultSource_Factory create(
      j_2<ResultSource<RequestModel, ResponseModel>> sourceProvider) {
    return new CachedResultSource_Factory(sourceProvider);
  }

  public static ProductContentRepository newInstance(
      ResultSource<RequestModel, ResponseModel> source) {
    return new ProductContentRepository(source);
  }

  @Override
  public ProductContentRepository get() {
    return newInstance(sourceProvider.get());
  }
}
