/*
 * Supplies a Binding for injection: get() takes LinkData from its provider and returns it through
 * BindingRegistry.wrapLinkBinding, unchanged but typed as Binding.
 */
package app.content.binding;

import bindingdata.LinkData;
import bindingmodel.Binding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LinkBlockFactory implements Factory<Binding> {
  private final BindingRegistry module;

  /**
   * Read anew on each get(), so no value is held here.
   */
  private final Provider<LinkData> provider;

  private LinkBlockFactory(BindingRegistry module, Provider<LinkData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LinkBlockFactory create(BindingRegistry module,
      Provider<LinkData> provider) {
    return new LinkBlockFactory(module, provider);
  }

  public static Binding provideLinkBlock(BindingRegistry instance, LinkData data) {
    // Throws a NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(instance.wrapLinkBinding(data));
  }

  @Override
  public Binding get() {
    return provideLinkBlock(module, provider.get());
  }
}
