/*
 * Builds RelatedItemsModuleAdapter.Wrapper objects. create() keeps a provider of the adapter, and
 * each get() resolves it and wraps the result through newInstance, so the wrapper holds whatever
 * adapter the provider returns at that moment.
 */
package app.factory.result;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResultFactory implements Factory<RelatedItemsModuleAdapter.Wrapper> {
  private final Provider<RelatedItemsModuleAdapter> provider;

  private ResultFactory(Provider<RelatedItemsModuleAdapter> provider) {
    this.provider = provider;
  }

  public static ResultFactory create(Provider<RelatedItemsModuleAdapter> provider) {
    return new ResultFactory(provider);
  }

  public static RelatedItemsModuleAdapter.Wrapper newInstance(
      RelatedItemsModuleAdapter productDetailsAdapter) {
    return new RelatedItemsModuleAdapter.Wrapper(productDetailsAdapter);
  }

  @Override
  public RelatedItemsModuleAdapter.Wrapper get() {
    return newInstance(provider.get());
  }
}
