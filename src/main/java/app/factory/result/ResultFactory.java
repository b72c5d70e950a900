package app.factory.result;

import br0.e_2;
import br0.j_2;

/**
 * Builds one Wrapper around one adapter, and does so on every get().
 */
public final class ResultFactory implements e_2<RelatedItemsModuleAdapter.Wrapper> {
  private final j_2<RelatedItemsModuleAdapter> provider;

  private ResultFactory(j_2<RelatedItemsModuleAdapter> provider) {
    this.provider = provider;
  }

  public static ResultFactory create(j_2<RelatedItemsModuleAdapter> provider) {
    return new ResultFactory(provider);
  }

  public static RelatedItemsModuleAdapter.Wrapper newInstance(
      RelatedItemsModuleAdapter productDetailsAdapter) {
    return new RelatedItemsModuleAdapter.Wrapper(productDetailsAdapter);
  }

  @Override
  public RelatedItemsModuleAdapter.Wrapper get() {
    // A new Wrapper is created each call, around whatever adapter the provider returns at that
    // moment.
    return newInstance(provider.get());
  }
}
