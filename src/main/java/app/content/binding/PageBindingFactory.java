/*
 * Supplies a Binding for injection: get() takes PageData from its provider and returns it through
 * BindingRegistry.wrapPageBinding, which gives back the same object as a Binding.
 */
package app.content.binding;

import bindingmodel.Binding;
import catalog.PageData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PageBindingFactory implements Factory<Binding> {
  private final BindingRegistry module;

  /**
   * Read on every get(); nothing is cached in this class.
   */
  private final Provider<PageData> provider;

  private PageBindingFactory(BindingRegistry module, Provider<PageData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static PageBindingFactory create(BindingRegistry module,
      Provider<PageData> provider) {
    return new PageBindingFactory(module, provider);
  }

  public static Binding providePageBinding(BindingRegistry instance, PageData data) {
    // A null result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.wrapPageBinding(data));
  }

  @Override
  public Binding get() {
    return providePageBinding(module, provider.get());
  }
}
