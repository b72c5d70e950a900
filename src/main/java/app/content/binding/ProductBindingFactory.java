/*
 * Supplies a Binding for injection: get() takes ProductData from its provider and returns it
 * through BindingRegistry.wrapProductBinding, which hands back the same reference typed as
 * Binding.
 */
package app.content.binding;

import bindingmodel.Binding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import moduledata.ProductData;

public final class ProductBindingFactory implements Factory<Binding> {
  private final BindingRegistry module;

  /**
   * Queried anew each time get() runs, so this class holds no value.
   */
  private final Provider<ProductData> provider;

  private ProductBindingFactory(BindingRegistry module, Provider<ProductData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProductBindingFactory create(BindingRegistry module,
      Provider<ProductData> provider) {
    return new ProductBindingFactory(module, provider);
  }

  public static Binding provideProductBinding(BindingRegistry instance, ProductData data) {
    // Throws a NullPointerException if the registry returns null.
    return Preconditions.checkNotNullFromProvides(instance.wrapProductBinding(data));
  }

  @Override
  public Binding get() {
    return provideProductBinding(module, provider.get());
  }
}
