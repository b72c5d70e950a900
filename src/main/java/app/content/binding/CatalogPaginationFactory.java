/*
 * Supplies a Binding for injection: get() takes PageData from its provider and returns it through
 * BindingRegistry.wrapPageAltBinding, which gives back the same object as a Binding.
 */
package app.content.binding;

import bindingmodel.Binding;
import catalog.PageData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CatalogPaginationFactory implements Factory<Binding> {
  private final BindingRegistry module;

  /**
   * Asked for a value each time get() runs; this class holds no result of its own.
   */
  private final Provider<PageData> provider;

  private CatalogPaginationFactory(BindingRegistry module, Provider<PageData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CatalogPaginationFactory create(BindingRegistry module,
      Provider<PageData> provider) {
    return new CatalogPaginationFactory(module, provider);
  }

  public static Binding provideCatalogPagination(BindingRegistry instance, PageData data) {
    // Throws a NullPointerException if the registry returns null.
    return Preconditions.checkNotNullFromProvides(instance.wrapPageAltBinding(data));
  }

  @Override
  public Binding get() {
    return provideCatalogPagination(module, provider.get());
  }
}
