/*
 * Supplies a Binding for injection: get() takes HeaderData from its provider and returns it
 * through BindingRegistry.wrapHeaderBinding, which gives back the same object as a Binding.
 */
package app.content.binding;

import bindingdata.HeaderData;
import bindingmodel.Binding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HeaderBindingFactory implements Factory<Binding> {
  private final BindingRegistry module;

  /**
   * Queried anew on each get() call, so nothing is held between calls.
   */
  private final Provider<HeaderData> provider;

  private HeaderBindingFactory(BindingRegistry module, Provider<HeaderData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static HeaderBindingFactory create(BindingRegistry module,
      Provider<HeaderData> provider) {
    return new HeaderBindingFactory(module, provider);
  }

  public static Binding provideHeaderBinding(BindingRegistry instance, HeaderData data) {
    // Throws a NullPointerException if the registry returns null.
    return Preconditions.checkNotNullFromProvides(instance.wrapHeaderBinding(data));
  }

  @Override
  public Binding get() {
    return provideHeaderBinding(module, provider.get());
  }
}
